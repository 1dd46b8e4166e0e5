/*
 * Keeps one shared, in-memory list of credit purchase items for the whole app process.
 * initBillingItems fills it with five defaults, updateItems swaps in another list, and
 * getFirstesListSku reads the product ids back out. The list starts empty, so readers see nothing
 * until one of the two fillers has run.
 */
package com.renririx.login.shop.billing

import com.renririx.login.R
import com.renririx.login.shop.model.BillingItem

object BillingHelper {

    /* Firste Credit item */

    var billingItems: MutableList<BillingItem> = ArrayList()

    fun initBillingItems() {
        initList()
    }

    /**
     * Returns the sku strings in list order, for example five ids after one init call, or an empty
     * list before any init.
     */
    fun getFirstesListSku() = billingItems.map { it.sku }


    /**
     * Replaces the Firste Credit items with the given list
     */
    fun updateItems(billingItemsNew: List<BillingItem>) {
        // Keeps a reference to the caller's list rather than a copy, so later edits to that list
        // appear here.
        billingItems = billingItemsNew as MutableList<BillingItem>
    }

    /* Private Methods */

    /**
     * Adds the default Firste Credit items to the list
     */
    private fun initList() {
        // Appends to the current list without clearing it, so each further call adds all five
        // items again.
        billingItems.apply {

            add(
                BillingItem(
                    sku = "firste_credits_003",
                    itemNameRes = R.string.firste_credit_3_name,
                    creditCount = 3
                )
            )

            add(
                BillingItem(
                    sku = "firste_credits_005",
                    itemNameRes = R.string.firste_credit_5_name,
                    creditCount = 5
                )
            )

            add(
                BillingItem(
                    sku = "firste_credits_010",
                    itemNameRes = R.string.firste_credit_10_name,
                    creditCount = 10
                )
            )

            add(
                BillingItem(
                    sku = "firste_credits_020",
                    itemNameRes = R.string.firste_credit_20_name,
                    creditCount = 20
                )
            )

            add(
                BillingItem(
                    sku = "firste_credits_100",
                    itemNameRes = R.string.firste_credit_100_name,
                    creditCount = 100
                )
            )
        }
    }
}
