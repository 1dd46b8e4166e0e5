/*
 * Pairs a Play Billing purchase with its price and currency code.
 */
package com.renririx.login.shop.billing

import com.android.billingclient.api.Purchase

class ItemPurchase(val purchase: Purchase, val price: Double, val currencyCode: String)
