/*
 * Shows exactly one row holding the text passed to the constructor. There is no setter, so the
 * text stays fixed for the adapter's lifetime.
 */
package com.velrorex.activity.mainsettings.language.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrorex.R

class SeparatorAdapter(private val SeparatorText: String) :
    RecyclerView.Adapter<SeparatorAdapter.ViewHolder>() {
    public override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.separator_lang_row, viewGroup, false)
        )
    }

    public override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.separatorTitle.text = SeparatorText
    }

    public override fun getItemCount(): Int {
        // The count is fixed at one, so the separator row always shows, whatever the text.
        return 1
    }

    /**
     * Caches the title view so binding only has to set its text.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var separatorTitle: TextView

        init {
            this.separatorTitle = view.findViewById<TextView>(R.id.separatorTitle)
        }
    }
}
