/*
 * Shop entry with SKU, name resource and credit count; price fields start empty.
 */
package com.renririx.login.shop.model

class BillingItem(val sku: String?, val itemNameRes: Int, val creditCount: Int) {
    var priceAmount: Double = 0.0
    var priceCode: String? = null
    var price: String = ""
}
