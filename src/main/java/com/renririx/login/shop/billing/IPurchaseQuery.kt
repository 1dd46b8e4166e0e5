/*
 * Callback that receives the purchase once a purchase query finishes.
 */
package com.renririx.login.shop.billing

fun interface IPurchaseQuery {
    fun afterPurchaseQuery(purchaseItem: ItemPurchase)
}
