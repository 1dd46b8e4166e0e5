package com.velrorex.activity.mainsettings.toprow

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrorex.databinding.ScrollKeyItemBinding

/**
 * One row per scroll key: its number, its name, its icon or else its label. Rows of keys that
 * are not activated are dimmed but still report clicks, so the screen can show the lock.
 */
class ScrollKeysAdapter(private val listener: OnScrollKeyItemClickListener) :
    RecyclerView.Adapter<ScrollKeysAdapter.ViewHolder>() {

    interface OnScrollKeyItemClickListener {
        fun onItemClicked(position: Int)
    }

    private var items: List<ScrollKeyItem> = emptyList()

    fun setScrollKeyItems(scrollKeyItems: List<ScrollKeyItem>) {
        items = scrollKeyItems
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ScrollKeyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.apply {
            scrollKeyItemIndex.text = (position + 1).toString()
            scrollKeyItemName.text = item.key.name
            scrollKeyItemValue.text = item.label
            scrollKeyItemIcon.setImageDrawable(item.image)
            scrollKeyItemIcon.visibility = if (item.image != null) View.VISIBLE else View.GONE
            scrollKeyRow.alpha = if (item.isActivated) 1f else 0.4f
            scrollKeyRow.setOnClickListener { listener.onItemClicked(holder.bindingAdapterPosition) }
            scrollKeyItemIcon.setOnClickListener { listener.onItemClicked(holder.bindingAdapterPosition) }
        }
    }

    override fun getItemCount(): Int = items.size

    // The key's ordinal is a stable id: each key has exactly one row.
    override fun getItemId(position: Int): Long = items[position].key.ordinal.toLong()

    class ViewHolder(val binding: ScrollKeyItemBinding) : RecyclerView.ViewHolder(binding.root)
}
