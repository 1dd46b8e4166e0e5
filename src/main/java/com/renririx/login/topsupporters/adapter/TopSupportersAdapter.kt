/*
 * Shows the top supporters list. Each row has a name, a balance, a country flag and an avatar, and
 * a tap on the profile area passes that supporter to the listener.
 */
package com.renririx.login.topsupporters.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.renririx.login.R
import com.renririx.login.database.models.TopSupportersModel
import com.renririx.login.databinding.ItemListTopSupportersBinding
import com.renririx.login.topsupporters.utils.getSupporterBalance
import com.renririx.login.topsupporters.utils.getSupporterName
import com.renririx.login.topsupporters.utils.loadFlagWithAssets
import java.util.Locale

class TopSupportersAdapter(private val listener: OnSupporterClickListener) :
    RecyclerView.Adapter<TopSupportersAdapter.SupporterViewHolder>() {

    private var supporters: List<TopSupportersModel> = listOf()

    inner class SupporterViewHolder(val binding: ItemListTopSupportersBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Keeps the list without notifying the view.
     */
    fun setTopSupportersList(list: List<TopSupportersModel>) {
        supporters = list
    }

    override fun getItemCount() = supporters.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SupporterViewHolder {
        return SupporterViewHolder(ItemListTopSupportersBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: SupporterViewHolder, position: Int) {
        val supporter = supporters[position]
        holder.binding.apply {
            // A supporter without a name shows the without_name string.
            tvName.text = getSupporterName(supporter) ?: root.context.getString(R.string.without_name)
            tvCount.text = getSupporterBalance(supporter)
            // The country code is lowercased with the root locale, so a device locale such as
            // Turkish can't change letters like I. With no country, no flag is loaded.
            supporter.country?.let { ivFlag.loadFlagWithAssets(root.context, it.lowercase(Locale.ROOT)) }
            // The avatar field is a path appended to the image host.
            ivUserIcon.load("http://app-host.example${supporter.avatar}")
            // The whole supporter model is handed over, not just its id.
            rlUserProfile.setOnClickListener { listener.onSupporterClick(supporter) }
        }
    }

    fun interface OnSupporterClickListener {
        fun onSupporterClick(item: TopSupportersModel?)
    }
}
