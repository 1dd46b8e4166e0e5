/*
 * Shows ActivationItem rows in a RecyclerView and passes button and description taps to the
 * caller's OnItemClickListener. The list is held by an AsyncListDiffer. Assigning activationItems
 * computes the diff off the main thread and then dispatches the updates, so the getter and
 * getItemCount keep returning the old list until that diff has finished.
 */
package com.velrorex.activity.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.velrorex.R
import com.velrorex.activity.shop.unlock.models.ActivationItem
import com.velrorex.databinding.ItemActivationBinding

class ShopPurchasingAdapter(
    private val onItemClickListener: OnItemClickListener
) : RecyclerView.Adapter<ShopPurchasingAdapter.ActivationItemViewHolder>() {

    private val diffCallback = object : DiffUtil.ItemCallback<ActivationItem>() {
        // Rows are matched by activateName; two items with the same name are treated as the same
        // row and may be animated as a move or change.
        override fun areItemsTheSame(oldItem: ActivationItem, newItem: ActivationItem): Boolean {
            return oldItem.activateName == newItem.activateName
        }

        override fun areContentsTheSame(oldItem: ActivationItem, newItem: ActivationItem): Boolean {
            // Only the SKU is compared, so an item whose price or description changes under the
            // same SKU is not rebound.
            return oldItem.sku == newItem.sku
        }
    }

    private val differ = AsyncListDiffer(this, diffCallback)

    var activationItems: List<ActivationItem>
        get() = differ.currentList
        set(value) = differ.submitList(value)

    override fun getItemCount(): Int {
        return activationItems.size
    }

    inner class ActivationItemViewHolder(val binding: ItemActivationBinding) : RecyclerView.ViewHolder(binding.root)

    interface OnItemClickListener {
        fun onActivationClick(selectedItem: ActivationItem)
        fun onDescriptionClick(selectedItem: ActivationItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActivationItemViewHolder {
        val binding = ItemActivationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return  ActivationItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ActivationItemViewHolder, position: Int) {
        holder.binding.apply {
            val item = activationItems[position]
            // activateName and activateDescription are string resource ids that are resolved with
            // the row's context.
            activationTitle.text = root.context.getString(item.activateName)
            activationDescription.text = root.context.getString(item.activateDescription)
            // The credit count is followed by a space and a localized label; for example, 50
            // credits gives "50 " plus that label.
            activationPrice.text = "${item.creditsToUnlock} ${root.context.getString(R.string.title_firste)}"

            // The listeners are set again on every bind, so a recycled holder always reports the
            // item it currently shows.
            btnActivation.setOnClickListener {
                onItemClickListener.onActivationClick(item)
            }
            activationDescription.setOnClickListener {
                onItemClickListener.onDescriptionClick(item)
            }
        }
    }
}
