/*
 * Holds the app-wide, mutable list of credit packs that the shop shows and prices.
 * initBillingItems appends five packs, each with its sku, name resource and credit count.
 * BillingRepository later fills in prices and hands the list back through updateItems.
 * firstesListSku supplies the skus for the store query.
 */
package com.renririx.login.shop.billing

import com.renririx.login.R
import com.renririx.login.shop.model.BillingItem

object BillingItemsHelper {

    var billingItems: MutableList<BillingItem> = ArrayList()

    /**
     * Appends without clearing, so each extra call adds all five packs again.
     */
    fun initBillingItems() {
        initList()
    }

    fun updateItems(billingItemsNew: List<BillingItem>){
        billingItems = billingItemsNew as MutableList<BillingItem>
    }

    private fun initList() {
        billingItems.apply {
            add(BillingItem(SKU_3_FIRSTE_CREDIT,R.string.firste_credit_3_name,SKU_3_FIRSTE_COUNT))
            add(BillingItem(SKU_5_FIRSTE_CREDIT,R.string.firste_credit_5_name,SKU_5_FIRSTE_COUNT))
            add(BillingItem(SKU_10_FIRSTE_CREDIT,R.string.firste_credit_10_name,SKU_10_FIRSTE_COUNT))
            add(BillingItem(SKU_20_FIRSTE_CREDIT,R.string.firste_credit_20_name,SKU_20_FIRSTE_COUNT))
            add(BillingItem(SKU_100_FIRSTE_CREDIT,R.string.firste_credit_100_name,SKU_100_FIRSTE_COUNT))
        }
    }

    val firstesListSku: List<String?>
        get() {
            return billingItems.map { it.sku }
        }
}
