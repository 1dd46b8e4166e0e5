/*
 * Lists languages not installed yet, from a list that setLanguages replaces as a whole and then
 * rebinds in full. Each bind resets the row's icon, hides updateAvailable, and shows either the
 * progress bar or the download icon according to the item's isLoading flag.
 */
package com.velrorex.activity.mainsettings.language.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velrorex.activity.mainsettings.language.LanguageItemClick
import com.velrorex.activity.mainsettings.language.model.LanguageForDownload
import com.velrorex.databinding.AvailableLangRowBinding

/**
 * Rows of languages not installed yet. Each row has a download icon, replaced by a progress bar
 * while that language is loading; a tap reports the row's position in this list.
 */
class AvailableLanguagesAdapter(
    private val context: Context,
    private val itemClick: LanguageItemClick
) : RecyclerView.Adapter<AvailableLanguagesAdapter.ViewHolder>() {

    private val languages: MutableList<LanguageForDownload> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(AvailableLangRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val language = languages[position]
        holder.binding.apply {
            availableLanguageTitle.text = language.language.nameNative
            // Set on every bind because rows are recycled and may carry another state's views.
            imageLanguageState.setImageDrawable(ContextCompat.getDrawable(context, android.R.drawable.stat_sys_download))
            updateAvailable.visibility = View.GONE
            languageProgress.visibility = if (language.isLoading) View.VISIBLE else View.GONE
            imageLanguageState.visibility = if (language.isLoading) View.GONE else View.VISIBLE
            // Row and icon report the same value, the position captured when the row was bound.
            root.setOnClickListener { itemClick.languageItemClick(position) }
            imageLanguageState.setOnClickListener { itemClick.languageItemClick(position) }
        }
    }

    override fun getItemCount(): Int = languages.size

    fun setLanguages(languagesNotInstalled: List<LanguageForDownload>) {
        // The elements are copied into this adapter's own list, so later changes to the caller's
        // list do not show until setLanguages is called again.
        languages.clear()
        languages.addAll(languagesNotInstalled)
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: AvailableLangRowBinding) : RecyclerView.ViewHolder(binding.root)
}
