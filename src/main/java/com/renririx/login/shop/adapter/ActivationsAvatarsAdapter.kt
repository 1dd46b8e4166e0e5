/*
 * Binds avatar unlock items into a RecyclerView grid and shows, for each item, whether the user
 * owns it and whether it is the avatar now applied. The list comes in through setAvatarList. Taps
 * go to the OnItemClick listener as buy, set-as-default or description requests.
 */
package com.renririx.login.shop.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.renririx.login.R
import com.renririx.login.database.models.UserModel
import com.renririx.login.databinding.ItemActivationAvatarsBinding
import com.renririx.login.unlock.models.ItemAvatarUnlockModel
import com.renririx.login.utils.getCurrentUser
import com.renririx.login.utils.isActivatedFeature

/**
 * Avatars grid. Owned state and the applied avatar are read again at every bind, since screens
 * only call notifyDataSetChanged after a sync.
 */
class ActivationsAvatarsAdapter(private val listener: OnItemClick, private var user: UserModel) :
    RecyclerView.Adapter<ActivationsAvatarsAdapter.AvatarViewHolder>() {

    /**
     * Replaced whole by setAvatarList, and empty until the first call.
     */
    private var avatarList: List<ItemAvatarUnlockModel> = listOf()

    inner class AvatarViewHolder(val binding: ItemActivationAvatarsBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Stores the list only; the caller must call notifyDataSetChanged for the grid to show it.
     */
    fun setAvatarList(list: List<ItemAvatarUnlockModel>) {
        avatarList = list
    }

    override fun getItemCount() = avatarList.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvatarViewHolder {
        return AvatarViewHolder(ItemActivationAvatarsBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
        val item = avatarList[position]
        // Replaces the constructor's user, so the value passed at construction is used only until
        // the first bind.
        user = getCurrentUser(holder.itemView.context)
        val owned = isActivatedFeature(item.sku)
        // An avatar counts as applied only when it is owned and its image path equals the user's
        // avatar path. For example, an owned item with image "/a/7.png" while user.avatar is
        // "/a/3.png" shows as owned but not applied.
        val applied = owned && user.avatar == item.image
        holder.binding.apply {
            itemName.text = item.name
            itemPrice.text = item.credits
            itemPreview.load("http://images.example${item.image}")
            // Owned items hide the buy row and the download icon and show the activated row
            // instead.
            layoutGetItem.visibility = if (owned) View.GONE else View.VISIBLE
            imageDownload.visibility = if (owned) View.GONE else View.VISIBLE
            layoutActivatedItem.visibility = if (owned) View.VISIBLE else View.GONE
            imageActivatedItem.visibility = if (applied) View.VISIBLE else View.GONE
            // The activated row either reads as applied or offers to set the avatar as the
            // default.
            itemActivatedItemTitle.setText(if (applied) R.string.activated else R.string.avatar_set_as_default)
            layoutGetItem.setOnClickListener { listener.itemBuyClick(item) }
            // A tap on the row of the applied avatar does nothing, so the same avatar is not set
            // again.
            layoutActivatedItem.setOnClickListener { if (!applied) listener.itemSetAsDefaultClick(item) }
            itemLayout.setOnClickListener { listener.itemDescriptionClick(item) }
        }
    }

    interface OnItemClick {
        fun itemSetAsDefaultClick(selectedItem: ItemAvatarUnlockModel)
        fun itemDescriptionClick(selectedItem: ItemAvatarUnlockModel)
        fun itemBuyClick(selectedItem: ItemAvatarUnlockModel)
    }
}
