/*
 * Shows one supporter's details in a bottom sheet: the name, the credit count, the league title,
 * the avatar and a horizontal row of social links. newInstance copies the supporter model into an
 * argument Bundle under string keys, and onViewCreated reads the values back by the same keys, so
 * the two sets of keys must stay in step. Each link with a non-empty URL becomes a SupporterSocial
 * entry for TopSupportersLinksAdapter, whose click callback opens the URL in an app that can view
 * it. The view binding is valid only between onCreateView and onDestroyView.
 */
package com.renririx.login.topsupporters.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import coil.Coil
import coil.request.ImageRequest
import com.renririx.login.R
import com.renririx.login.database.models.TopSupportersModel
import com.renririx.login.databinding.ItemTopSupportersDetailBinding
import com.renririx.login.topsupporters.adapter.TopSupportersLinksAdapter
import com.renririx.login.topsupporters.model.SupporterSocial
import com.renririx.login.topsupporters.utils.getLeagueTitle
import com.renririx.login.topsupporters.utils.getLeagueTitleColor
import com.renririx.login.topsupporters.utils.getLeagueTitleDrawable
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TopSupporterDetailDialogFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Plain values go into the arguments Bundle instead of the model itself, so they come back
         * when the fragment is recreated; every key written here must match a key read in
         * onViewCreated.
         */
        fun newInstance(
            supporter: TopSupportersModel
        ): TopSupporterDetailDialogFragment {
            val fragment = TopSupporterDetailDialogFragment()
            val args = Bundle()
            args.putString("firstName", supporter.firstName)
            args.putString("lastName", supporter.lastName)
            args.putString("nickName", supporter.nickName)
            args.putString("avatar", supporter.avatar)
            // Credits are stored under the "balance" key; getInt on the reading side returns 0 if
            // the key is absent.
            args.putInt("balance", supporter.credits)
            args.putString("Website", supporter.webSiteUrl)
            args.putString("Facebook", supporter.facebookUrl)
            args.putString("Twitter", supporter.twitterUrl)
            args.putString("Instagram", supporter.instagramUrl)
            args.putString("YouTube", supporter.youtubeUrl)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: ItemTopSupportersDetailBinding? = null
    /**
     * This non-null accessor throws if it is used before onCreateView or after onDestroyView has
     * cleared the backing field.
     */
    private val binding: ItemTopSupportersDetailBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The false argument leaves attaching to the dialog framework, which adds the returned
        // root view itself.
        _binding = ItemTopSupportersDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments nothing is bound, and the layout keeps its default contents.
        val args = arguments ?: return
        val firstName = args.getString("firstName")
        val lastName = args.getString("lastName")
        val nickName = args.getString("nickName")
        val avatar = args.getString("avatar")
        val supporterCredits = args.getInt("balance")
        val webSiteUrl = args.getString("Website")
        val facebookUrl = args.getString("Facebook")
        val twitterUrl = args.getString("Twitter")
        val instagramUrl = args.getString("Instagram")
        val youTubeUrl = args.getString("YouTube")

        // Empty links are ignored; the resolveActivity check means nothing starts when no
        // installed app handles the URI, which avoids an ActivityNotFoundException.
        val listener =
            TopSupportersLinksAdapter.OnSupporterClickListener { supporterLink ->
                if (supporterLink.isNotEmpty()) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(supporterLink))
                    if (intent.resolveActivity(requireActivity().packageManager) != null) {
                        this@TopSupporterDetailDialogFragment.startActivity(intent)
                    }
                }
            }

        // The order of the checks below fixes the order of the icons: Instagram, Facebook,
        // Twitter, YouTube, then Website; null or empty URLs are skipped.
        val supporterSocialList: ArrayList<SupporterSocial> = ArrayList()

        if (!instagramUrl.isNullOrEmpty()) {
            val supporterSocial = SupporterSocial(
                R.drawable.ic_instagram,
                "Instagram",
                instagramUrl
            )
            supporterSocialList.add(supporterSocial)
        }
        if (!facebookUrl.isNullOrEmpty()) {
            val supporterSocial =
                SupporterSocial(R.drawable.ic_facebook, "Facebook", facebookUrl)
            supporterSocialList.add(supporterSocial)
        }
        if (!twitterUrl.isNullOrEmpty()) {
            val supporterSocial =
                SupporterSocial(R.drawable.ic_twitter, "Twitter", twitterUrl)
            supporterSocialList.add(supporterSocial)
        }
        if (!youTubeUrl.isNullOrEmpty()) {
            val supporterSocial =
                SupporterSocial(R.drawable.ic_youtube, "YouTube", youTubeUrl)
            supporterSocialList.add(supporterSocial)
        }
        if (!webSiteUrl.isNullOrEmpty()) {
            val supporterSocial =
                SupporterSocial(R.drawable.ic_website, "Website", webSiteUrl)
            supporterSocialList.add(supporterSocial)
        }
        binding.apply {
            // A full name needs both parts; for example, a first name "Ann" with an empty last
            // name falls through to the nickname, and then to the without_name string.
            if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()) {
                tvName.text = "$firstName $lastName"
            } else if (!nickName.isNullOrEmpty()) {
                tvName.text = nickName
            } else {
                tvName.text = getString(R.string.without_name)
            }
            tvCount.text = supporterCredits.toString()
            // When no link is left, the whole link holder is hidden instead of showing an empty
            // list.
            if (supporterSocialList.size > 0) {
                linksList.setHasFixedSize(true)
                linksList.layoutManager =
                    LinearLayoutManager(linksList.context, LinearLayoutManager.HORIZONTAL, false)
                val adapter = TopSupportersLinksAdapter(listener)
                adapter.setSupporterSocialList(supporterSocialList)
                linksList.adapter = adapter
            } else {
                linkHolder.visibility = View.GONE
            }
            // The league colour, icon and title are all derived from the same credit count through
            // the utils helpers, so the three stay consistent with each other.
            tvLeague.apply {
                setTextColor(
                    ContextCompat.getColor(
                        this@TopSupporterDetailDialogFragment.requireContext(),
                        getLeagueTitleColor(supporterCredits)
                    )
                )
                // The icon is set as the start (relative) drawable, so it moves to the right side
                // in right-to-left layouts.
                setCompoundDrawablesRelativeWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(
                        resources,
                        getLeagueTitleDrawable(supporterCredits), null
                    ),
                    null, null, null
                )
                text = getString(getLeagueTitle(supporterCredits))
            }
            // The avatar is a path appended to a fixed host; when it is empty, no request is made
            // and the image view keeps its layout default.
            if (!avatar.isNullOrEmpty()) {
                val avatarUrl = "http://app-host.example" + avatar
                ivUserIcon.let {
                    val loader = Coil.imageLoader(it.context)
                    // The request targets the ImageView directly and is queued on Coil's loader;
                    // enqueue returns at once and the image arrives later.
                    val request = ImageRequest.Builder(it.context).data(avatarUrl).apply {
                        // Configure the request
                        crossfade(true)
                        target(it)
                    }.build()
                    loader.enqueue(request)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the dialog from holding the destroyed view hierarchy, since
        // the fragment can outlive its view.
        _binding = null
    }
}
