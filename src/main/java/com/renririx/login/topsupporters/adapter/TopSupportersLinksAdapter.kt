/*
 * Lists a supporter's social links, each with an icon and a title, and hands the link's URL to the
 * listener when its row is tapped.
 */
package com.renririx.login.topsupporters.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renririx.login.databinding.ItemTopSupportersLinkBinding
import com.renririx.login.topsupporters.model.SupporterSocial

class TopSupportersLinksAdapter(private val listener: OnSupporterClickListener) :
    RecyclerView.Adapter<TopSupportersLinksAdapter.LinkViewHolder>() {

    /**
     * Replaced whole by setSupporterSocialList.
     */
    private var links: ArrayList<SupporterSocial> = ArrayList()

    inner class LinkViewHolder(val binding: ItemTopSupportersLinkBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Keeps the given list itself rather than a copy, and doesn't notify the view.
     */
    fun setSupporterSocialList(list: ArrayList<SupporterSocial>) {
        links = list
    }

    override fun getItemCount() = links.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LinkViewHolder {
        return LinkViewHolder(ItemTopSupportersLinkBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: LinkViewHolder, position: Int) {
        val link = links[position]
        holder.binding.apply {
            // socialIcon is used as a drawable resource id.
            linkIcon.setImageResource(link.socialIcon)
            linkTitle.text = link.socialTitle
            // The listener gets only the URL, not the SupporterSocial item.
            root.setOnClickListener { listener.onLinkClick(link.socialUrl) }
        }
    }

    fun interface OnSupporterClickListener {
        fun onLinkClick(link: String)
    }
}
