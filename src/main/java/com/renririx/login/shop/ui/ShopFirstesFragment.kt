/*
 * Shows a shop screen with two lists of purchasable credit items and a header with up to two daily
 * top supporters. A click on any item hands it, together with the host activity, to the view
 * model's buy. Purchase progress comes back through purchaseUpdateState, which drives a loading
 * dialog, a no-connection toast and a balance update. Values from itemPurchasedUpdateState are
 * passed straight back to updateBilling. The view binding exists only between onCreateView and
 * onDestroyView, and every observer is tied to viewLifecycleOwner so it stops when the view is
 * destroyed.
 */
package com.renririx.login.shop.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.work.WorkInfo
import com.renririx.login.R
import com.renririx.login.database.models.TopSupportersModel
import com.renririx.login.databinding.FragmentShopFirstesBinding
import com.renririx.login.network.ResourceStatus
import com.renririx.login.shop.adapter.ShopFirstesAdapter
import com.renririx.login.shop.billing.BillingItemsHelper
import com.renririx.login.shop.billing.asBillingTopDials
import com.renririx.login.shop.viewmodel.ShopFirsteViewModel
import com.renririx.login.topsupporters.ui.TopSupporterDetailDialogFragment
import com.renririx.login.topsupporters.ui.TopSupportersActivity
import com.renririx.login.topsupporters.utils.getSupporterBalance
import com.renririx.login.topsupporters.utils.getSupporterName
import com.renririx.login.topsupporters.utils.loadFlagWithAssets
import com.renririx.login.utils.findTopSupportersDailyTop
import com.renririx.login.utils.gone
import com.renririx.login.utils.show
import com.renririx.login.utils.showErrorToastLongIfCan
import com.renririx.login.utils.updateUserBalance
import com.renririx.login.utils.customviews.LoadingDialog
import java.util.Locale

class ShopFirstesFragment : Fragment() {

    private var _binding: FragmentShopFirstesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because both of those leave
     * _binding null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToRoot is false because the fragment manager itself adds the returned root to the
        // container.
        _binding = FragmentShopFirstesBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * These lateinit fields are assigned in onViewCreated, and reading them any earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var shopTopCreditsAdapter: ShopFirstesAdapter
    private lateinit var shopCreditsAdapter: ShopFirstesAdapter
    private lateinit var loadingDialog: LoadingDialog
    /**
     * viewModels() scopes the view model to this fragment, so it survives configuration changes
     * while the binding does not.
     */
    private val shopFirsteViewModel: ShopFirsteViewModel by viewModels()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // One listener is shared by both adapters, and a null item is ignored, so buy only ever
        // receives a non-null item.
        val listener = ShopFirstesAdapter.OnItemClickListener {
            it?.let {
                shopFirsteViewModel.buy(requireActivity(), it)
            }
        }
        loadingDialog = LoadingDialog(requireContext())
        shopTopCreditsAdapter = ShopFirstesAdapter(listener)
        shopCreditsAdapter = ShopFirstesAdapter(listener)
        binding.rlButtonView.setOnClickListener {
            val intent = Intent(context, TopSupportersActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }

        binding.firsteList.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = shopCreditsAdapter
        }

        binding.topDealsList.apply {
            layoutManager = LinearLayoutManager(requireActivity())
            adapter = shopTopCreditsAdapter
        }

        // Each value emitted here is fed back into the view model's billing update.
        shopFirsteViewModel.itemPurchasedUpdateState.observe(viewLifecycleOwner) {
            shopFirsteViewModel.updateBilling(it)
        }

        // The status checks are separate ifs, and only LOADING opens the dialog, while ERROR and
        // SUCCESS close it later through the sync work observer.
        shopFirsteViewModel.purchaseUpdateState.observe(viewLifecycleOwner) {
            if (it.status == ResourceStatus.NOCONNECTION) {
                showErrorToastLongIfCan(
                    getString(R.string.msg_error_connection_no_internet)
                )
            }
            if (it.status == ResourceStatus.LOADING) {
                loadingDialog.setProgressMessage(getString(R.string.dialog_update_balance))
                loadingDialog.show()
            }
            if (it.status == ResourceStatus.ERROR) {
                it.errorCode
                // Keep the dialog until the sync work has finished (or none is running)
                shopFirsteViewModel.syncingWorkInfo.removeObservers(viewLifecycleOwner)
                shopFirsteViewModel.syncingWorkInfo.observe(viewLifecycleOwner) {
                    // Only the first WorkInfo is checked. A null or empty list dismisses at once,
                    // and [RUNNING] keeps the dialog until that entry reaches SUCCEEDED.
                    if (it.isNullOrEmpty()) {
                        loadingDialog.dismiss()
                    } else if (it[0].state == WorkInfo.State.SUCCEEDED) {
                        loadingDialog.dismiss()
                    }
                }
            }
            if (it.status == ResourceStatus.SUCCESS) {
                // The balance update and the sync watch both run only when the result carries
                // data.
                it.data?.let { data ->
                    updateUserBalance(
                        data.credits,
                        data.gems,
                        requireContext()
                    )
                    // The same replace-then-observe pattern as the ERROR branch, so only one sync
                    // observer is ever registered.
                    shopFirsteViewModel.syncingWorkInfo.removeObservers(viewLifecycleOwner)
                    shopFirsteViewModel.syncingWorkInfo.observe(viewLifecycleOwner) {
                        if (it.isNullOrEmpty()) {
                            loadingDialog.dismiss()
                        } else if (it[0].state == WorkInfo.State.SUCCEEDED) {
                            loadingDialog.dismiss()
                        }
                    }
                }
            }
        }
        // The lower list gets the full billing item list, and the top deals list gets what
        // asBillingTopDials returns from that same list.
        shopCreditsAdapter.creditItems = BillingItemsHelper.billingItems
        BillingItemsHelper.billingItems.asBillingTopDials().let {
            // With an empty deal list, both the list and its title are hidden rather than left
            // blank.
            if (it.isNotEmpty()) {
                shopTopCreditsAdapter.creditItems = it
                binding.topDealsList.show()
                binding.topDealsTitle.show()
            } else {
                binding.topDealsList.gone()
                binding.topDealsTitle.gone()
            }
        }
        // A null result leaves both supporter layouts in whatever state the layout file gives
        // them.
        val topTwoList = findTopSupportersDailyTop()
        if (topTwoList != null) {
            // A size of 1 fills slot one and hides slot two, and a size of 2 fills both slots. Any
            // other size, such as 0 or 3, hides both.
            when (topTwoList.size) {
                1 -> {
                    val model = topTwoList[0]
                    setDataOneItem(model)
                    binding.topSupporterTwoLayout.show()
                    binding.topSupporterTwoLayout.gone()
                }

                2 -> {
                    val model = topTwoList[0]
                    binding.topSupporterOneLayout.show()
                    setDataOneItem(model)
                    binding.topSupporterOneLayout.show()
                    setDataTwoItem(topTwoList[1])
                }

                else -> {
                    binding.topSupporterTwoLayout.gone()
                    binding.topSupporterOneLayout.gone()
                }
            }
        }
    }

    private fun setDataOneItem(model: TopSupportersModel?) {
        // A null model leaves the slot's views and click listener unchanged.
        if (model != null) {
            // Falls back to the without_name string when getSupporterName returns null.
            binding.topSupporterNameOne.text = getSupporterName(model) ?:
                    getString(R.string.without_name)
            binding.topSupporterBalanceCountOne.text = getSupporterBalance(model)

            // The country code is lowercased with the default locale before the flag lookup, for
            // example "DE" becomes "de", and a null country leaves the flag view as it was.
            model.country?.let {
                binding.topSupporterOneFlag.loadFlagWithAssets(
                    requireActivity(), it.lowercase(Locale.getDefault())
                )
            }
            binding.topSupporterOneLayout.setOnClickListener {
                val fragment = TopSupporterDetailDialogFragment.newInstance(model)
                // Using childFragmentManager ties the dialog to this fragment rather than to the
                // activity.
                fragment.show(childFragmentManager, "top_supporter_detail_dialog_fragment")
            }
        }
    }

    /**
     * This mirrors setDataOneItem for the second slot, and both slots open the detail dialog under
     * the same tag.
     */
    private fun setDataTwoItem(model: TopSupportersModel?) {
        // The slot is filled only when the model is non-null, so the second entry of the list is
        // otherwise left as laid out.
        if (model != null) {
            binding.topSupporterNameTwo.text = getSupporterName(model) ?:
                    getString(R.string.without_name)
            binding.topSupporterBalanceCountTwo.text = getSupporterBalance(model)

            model.country?.let {
                binding.topSupporterTwoFlag.loadFlagWithAssets(
                    requireActivity(), it.lowercase(Locale.getDefault())
                )
            }
            binding.topSupporterTwoLayout.setOnClickListener {
                val fragment = TopSupporterDetailDialogFragment.newInstance(model)
                fragment.show(childFragmentManager, "top_supporter_detail_dialog_fragment")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the view hierarchy be released, since the fragment instance
        // can outlive its view.
        _binding = null
    }
}
