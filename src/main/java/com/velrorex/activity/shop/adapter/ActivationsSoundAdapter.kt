/*
 * Binds the shop's key-sound list to cards and passes taps back through OnItemClick. setSoundList
 * swaps in the whole list and redraws every card. Each bind reads the unlock state from
 * isActivatedFeature, so a purchase shows once the list is set again or the row is rebound.
 */
package com.velrorex.activity.shop.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrorex.R
import com.velrorex.activity.shop.unlock.models.SoundItem
import com.velrorex.databinding.ItemActivationSoundsBinding
import com.renririx.login.utils.isActivatedFeature

/**
 * Key-sound cards of the shop: a locked sound shows its price and buys on tap, an unlocked one is
 * marked as activated.
 */
class ActivationsSoundAdapter(private val onItemClick: OnItemClick) :
    RecyclerView.Adapter<ActivationsSoundAdapter.ViewHolder>() {

    interface OnItemClick {
        fun itemBuyClick(selectedItem: SoundItem)
        fun itemDescriptionClick(selectedItem: SoundItem)
    }

    private var sounds: List<SoundItem> = emptyList()

    fun setSoundList(soundList: List<SoundItem>) {
        sounds = soundList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemActivationSoundsBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = sounds[position]
        holder.binding.apply {
            // A sound's features string is its name and its feature key.
            itemName.text = item.features
            itemPreview.setImageResource(R.drawable.ic_img_sound_play)
            itemPrice.text = item.creditsToUnlock.toString()
            itemPreview.setOnClickListener { onItemClick.itemDescriptionClick(item) }
            // The lock state is looked up on each bind rather than stored in the item. Only one of
            // the two layouts is visible, so a locked card's tap buys and an unlocked card's tap
            // opens the description, as a tap on the preview always does.
            val unlocked = isActivatedFeature(item.features)
            layoutGetItem.visibility = if (unlocked) View.GONE else View.VISIBLE
            layoutActivatedItem.visibility = if (unlocked) View.VISIBLE else View.GONE
            layoutGetItem.setOnClickListener { onItemClick.itemBuyClick(item) }
            layoutActivatedItem.setOnClickListener { onItemClick.itemDescriptionClick(item) }
        }
    }

    override fun getItemCount(): Int = sounds.size

    class ViewHolder(val binding: ItemActivationSoundsBinding) : RecyclerView.ViewHolder(binding.root)
}
