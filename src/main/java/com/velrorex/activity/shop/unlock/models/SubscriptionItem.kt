/*
 * Describes a subscription by its SKU, a string resource for its name, a lifetime in seconds and a
 * gem cost. Its type defaults to FullHouse.
 */
package com.velrorex.activity.shop.unlock.models

import androidx.annotation.StringRes
import com.renririx.login.unlock.ItemTypes
import com.renririx.login.unlock.models.UnlockItem

class SubscriptionItem (
    override val sku: String,
    @StringRes val subscriptionName: Int,
    val secondsForExpire: Int,
    val gemsToUnlock: Int,
    override val itemType: ItemTypes = ItemTypes.FullHouse
) : UnlockItem
