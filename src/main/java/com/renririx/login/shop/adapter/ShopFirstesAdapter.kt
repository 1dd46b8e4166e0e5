/*
 * Shows the credit packs in a RecyclerView, each row with a name, a price and a buy button. Items
 * are set through creditItems, which passes the list to an AsyncListDiffer. The differ works out
 * row changes off the main thread, and the adapter always reads back the differ's current list.
 * Tapping buy sends that row's sku to the listener given at construction.
 */
package com.renririx.login.shop.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.renririx.login.databinding.ItemShopFirstesBinding
import com.renririx.login.shop.model.BillingItem

class ShopFirstesAdapter (
    private val onItemClickListener: OnItemClickListener
): RecyclerView.Adapter<ShopFirstesAdapter.CreditItemViewHolder>() {

    inner class CreditItemViewHolder(val binding: ItemShopFirstesBinding):
            RecyclerView.ViewHolder(binding.root)

    /**
     * Rows are matched by their name resource and count as unchanged when the sku is equal, so a
     * new price under the same sku does not make the diff redraw that row.
     */
    private val diffCallback = object : DiffUtil.ItemCallback<BillingItem>() {
        override fun areItemsTheSame(
            oldItem: BillingItem,
            newItem: BillingItem
        ): Boolean {
            return oldItem.itemNameRes == newItem.itemNameRes
        }

        override fun areContentsTheSame(
            oldItem: BillingItem,
            newItem: BillingItem
        ): Boolean {
            return oldItem.sku == newItem.sku
        }
    }

    private val differ = AsyncListDiffer(this, diffCallback)

    /**
     * The getter returns the differ's last applied list, so right after a set it can still return
     * the old list until the diff finishes.
     */
    var creditItems: List<BillingItem>
        get() = differ.currentList
        set(value) {
            differ.submitList(value)
        }

    override fun getItemCount() = creditItems.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CreditItemViewHolder {
        val binding = ItemShopFirstesBinding.inflate(
            LayoutInflater.from(parent.context),parent,false)
        return CreditItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CreditItemViewHolder, position: Int) {
        holder.binding.apply {
            val billingItem = creditItems[position]
            itemName.setText(billingItem.itemNameRes)
            cashPrice.setText(billingItem.price)
            // The sku is captured at bind time, so a recycled holder reports the item it currently
            // shows.
            btnBuy.setOnClickListener { onItemClickListener.onItemClick(billingItem.sku) }
        }
    }

    fun interface OnItemClickListener {
        fun onItemClick(selectedItemSku: String?)
    }
}
