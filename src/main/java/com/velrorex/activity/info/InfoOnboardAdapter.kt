/*
 * Feeds the onboarding pager: each page inflates info_onboard_item_layout, and its holder caches
 * the title, description and image views. Binding copies one InfoOnboardItem into those views by
 * position. The item count is the size of the list given at construction, which the activity also
 * uses to build its dot indicators and to detect the last page.
 */
package com.velrorex.activity.info

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.velrorex.R

class InfoOnboardAdapter(
    private val onboardItems : List<InfoOnboardItem>,
) : RecyclerView.Adapter<InfoOnboardAdapter.InfoOnboardItemViewHolder>(){

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoOnboardItemViewHolder {
        // attachToRoot is false because the RecyclerView adds the view itself; passing parent
        // still lets the layout params of the item root apply.
        return InfoOnboardItemViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.info_onboard_item_layout,
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: InfoOnboardItemViewHolder, position: Int) {
        holder.bind(onboardItems[position])
    }

    override fun getItemCount(): Int {
        return onboardItems.size
    }

    inner class InfoOnboardItemViewHolder(view: View) : RecyclerView.ViewHolder(view){
        /**
         * The views are looked up once per holder and reused each time the holder is rebound to
         * another page.
         */
        private val itemTitle: TextView = view.findViewById(R.id.onboardTitle)
        private val itemDescription: TextView = view.findViewById(R.id.onboardDescription)
        private val itemImage: ImageView = view.findViewById(R.id.onboardImage)

        fun bind (onboardItem: InfoOnboardItem) {
            // onboardImage must be a drawable resource id, not a bitmap or a URL.
            itemImage.setImageResource(onboardItem.onboardImage)
            itemTitle.text = onboardItem.onboardTitle
            itemDescription.text = onboardItem.onboardDescription
        }
    }
}
