/*
 * Shows installed languages in a RecyclerView, one row per LanguageForDownload, with its native
 * name, a delete icon, an update label and a progress bar. Data enters only through update(),
 * which replaces the whole list and redraws every row. Taps are passed on as adapter positions to
 * the two constructor callbacks, so callers must map a position back to their own list. A loading
 * item shows only its progress bar, hiding the icon and the update label.
 */
package com.velrorex.activity.mainsettings.language.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.velrorex.R
import com.velrorex.activity.mainsettings.language.LanguageInstalledItemClick
import com.velrorex.activity.mainsettings.language.LanguageUpdateItemClick
import com.velrorex.activity.mainsettings.language.model.LanguageForDownload

class InstalledLanguagesAdapter(
    private val context: Context,
    private val installedClick: LanguageInstalledItemClick,
    private val updateClick: LanguageUpdateItemClick
) : RecyclerView.Adapter<InstalledLanguagesAdapter.ViewHolder>() {
    /**
     * The adapter owns this list; update() copies elements into it, so later changes to the
     * caller's list are not shown until update() is called again.
     */
    private val languages: MutableList<LanguageForDownload> = ArrayList()

    public override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.available_lang_row, viewGroup, false)
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val languageForDownload: LanguageForDownload = languages[position]
        viewHolder.availableLanguageTitle.text = languageForDownload.language.nameNative
        viewHolder.languageStateOption.setImageDrawable(
            ContextCompat.getDrawable(
                context,
                R.drawable.ic_language_delete
            )
        )
        // The listeners capture the bound position; because update() rebinds every row, the
        // positions stay in step with languages.
        viewHolder.updateAvailableTitle.setOnClickListener { updateClick.languageUpdateItemClick(position) }
        viewHolder.languageStateOption.setOnClickListener { installedClick.languageInstalledItemClick(position) }
        // Visibility is set in both branches because recycled holders keep whatever the previous
        // item left.
        if (languageForDownload.isUpdateAvailable) {
            viewHolder.updateAvailableTitle.setVisibility(View.VISIBLE)
        } else {
            viewHolder.updateAvailableTitle.setVisibility(View.GONE)
        }
        // Loading overrides everything: with isUpdateAvailable and isLoading both true, only the
        // progress bar shows, and return skips restoring the icon below.
        if (languageForDownload.isLoading) {
            viewHolder.availableLanguageProgressBar.setVisibility(View.VISIBLE)
            viewHolder.languageStateOption.setVisibility(View.GONE)
            viewHolder.updateAvailableTitle.setVisibility(View.GONE)
            return
        }
        // Reached only for items that are not loading, and it restores views that a recycled
        // loading row may have hidden.
        viewHolder.availableLanguageProgressBar.setVisibility(View.GONE)
        viewHolder.languageStateOption.setVisibility(View.VISIBLE)
    }

    override fun getItemCount(): Int {
        return languages.size
    }

    /**
     * Passing an empty list clears every row.
     */
    fun update(languagesUpdate: List<LanguageForDownload>) {
        languages.clear()
        languages.addAll(languagesUpdate)
        this.notifyDataSetChanged()
    }

    /**
     * Looks up the four views once per inflated row, so available_lang_row must contain all of
     * these ids.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var availableLanguageTitle: TextView
        var updateAvailableTitle: TextView
        var languageStateOption: ImageView
        var availableLanguageProgressBar: ProgressBar

        init {
            this.availableLanguageTitle = view.findViewById<TextView>(R.id.availableLanguageTitle)
            this.updateAvailableTitle = view.findViewById<TextView>(R.id.updateAvailable)
            this.languageStateOption = view.findViewById<ImageView>(R.id.imageLanguageState)
            this.availableLanguageProgressBar = view.findViewById<ProgressBar>(R.id.languageProgress)
        }
    }
}
