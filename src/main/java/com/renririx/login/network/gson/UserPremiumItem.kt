/*
 * One premium item held by the user, as received from the network: its id, SKU, source and dates.
 */
package com.renririx.login.network.gson

import java.util.Date

class UserPremiumItem {
    var premiumItemID: Int = 0

    var sku: String? = null

    /**
     * "PremiumActivation" or "PremiumSubscription"; see UserItemModel.Source.parse.
     */
    var source: String? = null

    var dateCreated: Date? = null

    var dateExpire: Date? = null

    var dateExpired: Date? = null
}
