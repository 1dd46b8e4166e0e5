/*
 * Shows three ranked lists of supporters (gold, silver and bronze) for the page number passed in
 * through the fragment arguments. When the view is created, the fragment builds one adapter per
 * league and fetches all three lists at once from the view model. For each league it then shows
 * either the list or an empty-state view. Tapping an entry opens a detail dialog, and both the
 * title and the join button start FirstesActivity.
 */
package com.renririx.login.topsupporters.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.renririx.login.R
import com.renririx.login.databinding.FragmentTopSupportersBinding
import com.renririx.login.shop.ui.FirstesActivity
import com.renririx.login.topsupporters.adapter.TopSupportersAdapter
import com.renririx.login.topsupporters.viewmodel.TopSupportersFragmentViewModel
import com.renririx.login.utils.customviews.LoadingDialog
import com.renririx.login.utils.gone
import com.renririx.login.utils.show

class TopSupportersFragment : Fragment() {

    private var _binding: FragmentTopSupportersBinding? = null
    /**
     * Non-null accessor, valid only between onCreateView and onDestroyView; reading it outside
     * that window throws because _binding is null.
     */
    private val binding get() = _binding!!
    private val topSupportersFragmentViewModel: TopSupportersFragmentViewModel by viewModels()
    private lateinit var adapterGold: TopSupportersAdapter
    private lateinit var adapterSilver: TopSupportersAdapter
    private lateinit var adapterBronze: TopSupportersAdapter
    private var dialog: LoadingDialog? = null
    /**
     * Null items are ignored; other items open the detail dialog in childFragmentManager under a
     * fixed tag.
     */
    private var supportersClick = TopSupportersAdapter.OnSupporterClickListener { item ->
        if (item != null) {
            TopSupporterDetailDialogFragment.newInstance(item)
                .show(childFragmentManager, "top_supporter_detail_dialog_fragment")
        }
    }

    companion object {
        /**
         * Lives in the companion object, so one value is shared by every instance; onViewCreated
         * sets it just before the fetch reads it.
         */
        private var pageNumber = 0

        private const val ARGUMENT_PAGE_NUMBER = "arg_page_number"

        /**
         * Puts the page into the arguments Bundle so it can be read back in onViewCreated.
         */
        fun newInstance(page: Int): TopSupportersFragment {
            val fragment = TopSupportersFragment()
            val args = Bundle()
            args.putInt(ARGUMENT_PAGE_NUMBER, page)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onPause() {
        super.onPause()
        // Closes the loading dialog shown from the title click once the fragment pauses, for
        // example when the launched activity comes to the front.
        dialog?.dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTopSupportersBinding.inflate(inflater, container, false)
        return binding.root
    }

    private fun showDialog() {
        // Creates and shows a dialog only when the dialog field is still null; when a dialog
        // already exists, nothing happens.
        dialog.run {
            if (this == null) {
                dialog = LoadingDialog(requireContext()).apply {
                    setProgressMessage(getString(R.string.loading))
                    show()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, pageNumber keeps whatever value it already held.
        arguments?.let {
            pageNumber = it.getInt(ARGUMENT_PAGE_NUMBER)
        }
        // All three adapters share the same click listener, so a tap behaves the same in every
        // league.
        adapterGold = TopSupportersAdapter(supportersClick)
        adapterSilver = TopSupportersAdapter(supportersClick)
        adapterBronze = TopSupportersAdapter(supportersClick)

        with(binding.leagueBronzeList) {
            layoutManager = LinearLayoutManager(context)
            adapter = adapterBronze
        }
        with(binding.leagueSilverList) {
            layoutManager = LinearLayoutManager(context)
            adapter = adapterSilver
        }
        with(binding.leagueGoldList) {
            layoutManager = LinearLayoutManager(context)
            adapter = adapterGold
        }
        binding.supportersTitle.setOnClickListener {
            showDialog()
            startActivity(Intent(activity, FirstesActivity::class.java))
        }
        binding.btnJoin.setOnClickListener {
            startActivity(Intent(activity, FirstesActivity::class.java))
        }

        // The result is destructured by position into gold, silver and bronze lists, in that
        // order.
        val (goldenList, silverList, bronzeList) = topSupportersFragmentViewModel.obtainTopSupporters(pageNumber)

        // An empty list shows the empty view and leaves the adapter unchanged; otherwise the list
        // is passed in and the whole adapter is refreshed.
        if (goldenList.isEmpty()) {
            binding.leagueGoldenEmpty.show()
        } else {
            binding.leagueGoldenEmpty.gone()
            adapterGold.setTopSupportersList(goldenList)
            adapterGold.notifyDataSetChanged()
        }
        if (silverList.isEmpty()) {
            binding.leagueSilverEmpty.show()
        } else {
            binding.leagueSilverEmpty.gone()
            adapterSilver.setTopSupportersList(silverList)
            adapterSilver.notifyDataSetChanged()
        }
        if (bronzeList.isEmpty()) {
            binding.leagueBronzeEmpty.show()
        } else {
            binding.leagueBronzeEmpty.gone()
            adapterBronze.setTopSupportersList(bronzeList)
            adapterBronze.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view binding so the fragment holds no views after they are destroyed.
        _binding = null;
    }
}
