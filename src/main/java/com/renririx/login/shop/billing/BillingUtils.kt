/*
 * Defines each consumable credit pack's sku next to the number of credits it grants, plus a filter
 * that keeps only the packs marked as top deals.
 */
package com.renririx.login.shop.billing

import com.android.billingclient.api.BillingClient
import com.renririx.login.shop.model.BillingItem

/** SKU <=> firste credit math */
//consumable 3
const val SKU_3_FIRSTE_CREDIT = "firste_credits_003"
const val SKU_3_FIRSTE_COUNT = 3

//consumable 5
const val SKU_5_FIRSTE_CREDIT = "firste_credits_005"
const val SKU_5_FIRSTE_COUNT = 5

//consumable 10
const val SKU_10_FIRSTE_CREDIT = "firste_credits_010"
const val SKU_10_FIRSTE_COUNT = 10

//consumable 20
const val SKU_20_FIRSTE_CREDIT = "firste_credits_020"
const val SKU_20_FIRSTE_COUNT = 20

//consumable 100
const val SKU_100_FIRSTE_CREDIT = "firste_credits_100"
const val SKU_100_FIRSTE_COUNT = 100


const val ITEM_CONSUMED = BillingClient.BillingResponseCode.OK

const val ITEM_TO_BUY_KEY = "ITEM_TO_BUY_KEY"

/**
 * The filter keeps the input list's order, so on the helper's list it returns the 5 pack and then
 * the 20 pack.
 */
val topDeals = listOf(SKU_5_FIRSTE_CREDIT, SKU_20_FIRSTE_CREDIT)

fun List<BillingItem>.asBillingTopDials(): List<BillingItem> = filter { topDeals.contains(it.sku) }
