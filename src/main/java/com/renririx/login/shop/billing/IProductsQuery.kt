/*
 * Callback with no arguments, run after a product query finishes.
 */
package com.renririx.login.shop.billing

fun interface IProductsQuery {
    fun afterProductsQuery()
}
