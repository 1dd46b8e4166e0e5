/*
 * Binds the shop's theme list to cards and passes taps back through OnItemClick. Each bind reads
 * the unlock state from isActivatedFeature and compares the theme's name with the default theme
 * name in userPrefs. Because of this, a purchase or a new default shows only after setThemeList or
 * a rebind redraws the cards.
 */
package com.velrorex.activity.shop.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velrorex.R
import com.velrorex.activity.shop.unlock.models.ThemeItem
import com.velrorex.databinding.ItemActivationThemesBinding
import com.renririx.login.utils.isActivatedFeature
import com.renririx.login.utils.userprefs.IUserPrefs

/**
 * Theme cards of the shop. A locked theme shows its price and buys on tap; an unlocked one can be
 * set as default; the default theme shows as applied.
 */
class ActivationsThemesAdapter(
    private val userPrefs: IUserPrefs,
    private val onItemClick: OnItemClick
) : RecyclerView.Adapter<ActivationsThemesAdapter.ViewHolder>() {

    interface OnItemClick {
        fun itemBuyClick(selectedItem: ThemeItem)
        fun itemSetAsDefaultClick(selectedItem: ThemeItem)
        fun itemDescriptionClick(selectedItem: ThemeItem)
    }

    private var themes: List<ThemeItem> = emptyList()

    fun setThemeList(themeList: List<ThemeItem>) {
        themes = themeList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemActivationThemesBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = themes[position]
        holder.binding.apply {
            itemName.text = item.name
            itemPreview.setImageResource(item.image)
            itemPrice.text = item.creditsToUnlock.toString()
            itemPreview.setOnClickListener { onItemClick.itemDescriptionClick(item) }
            // Feature rows of a theme are keyed by its name.
            val unlocked = isActivatedFeature(item.name)
            // When locked, only the price layout shows and its tap buys; when unlocked, the
            // activated layout shows in its place.
            layoutGetItem.visibility = if (unlocked) View.GONE else View.VISIBLE
            layoutActivatedItem.visibility = if (unlocked) View.VISIBLE else View.GONE
            layoutGetItem.setOnClickListener { onItemClick.itemBuyClick(item) }
            // Both branches set the title and the listener because holders are recycled. Without
            // the null listener, a card that once offered set-as-default would keep that tap after
            // its theme became the default. With default Dark, the Dark card reads applied and
            // ignores taps, while every other unlocked card offers set as default.
            if (userPrefs.getDefaultThemeName() == item.name) {
                itemActivatedItemTitle.setText(R.string.shop_item_applied)
                layoutActivatedItem.setOnClickListener(null)
            } else {
                itemActivatedItemTitle.setText(R.string.shop_item_set_default)
                layoutActivatedItem.setOnClickListener { onItemClick.itemSetAsDefaultClick(item) }
            }
        }
    }

    override fun getItemCount(): Int = themes.size

    class ViewHolder(val binding: ItemActivationThemesBinding) : RecyclerView.ViewHolder(binding.root)
}
