package com.velrorex.activity.mainsettings.language.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrorex.activity.mainsettings.language.model.ActiveLanguageModel
import com.velrorex.databinding.ActiveLangRowBinding

/**
 * Rows of installed languages, each with a checkbox that reports its position and new state.
 */
class ActiveLanguagesAdapter(private val itemClick: LanguageItemClick) :
    RecyclerView.Adapter<ActiveLanguagesAdapter.ViewHolder>() {

    fun interface LanguageItemClick {
        fun onLanguageItemClick(index: Int, value: Boolean)
    }

    var activeLanguages: List<ActiveLanguageModel?> = ArrayList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ActiveLangRowBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = activeLanguages[position] ?: return
        holder.binding.activeLanguageTitle.text = item.languageInstalled.nameNative
        // The listener is cleared first so that setting the checked state of a recycled row does
        // not report a click.
        holder.binding.activeLanguageCheck.setOnCheckedChangeListener(null)
        holder.binding.activeLanguageCheck.isChecked = item.isLanguageActive
        holder.binding.activeLanguageCheck.setOnCheckedChangeListener { _, isChecked ->
            itemClick.onLanguageItemClick(holder.bindingAdapterPosition, isChecked)
        }
        holder.binding.activeLanguage.setOnClickListener { holder.binding.activeLanguageCheck.toggle() }
    }

    override fun getItemCount(): Int = activeLanguages.size

    class ViewHolder(val binding: ActiveLangRowBinding) : RecyclerView.ViewHolder(binding.root)
}
