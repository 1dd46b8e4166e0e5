/*
 * Holds one premium item decoded from JSON, for example as RestAvatars.premiumItem; non-null
 * fields start at 0 or an empty string, the others at null.
 */
package com.renririx.login.network.gson

class PremiumItem {
    var premiumItemID: Int = 0

    var sku: String = ""

    var isEnabled: Int = 0

    var credits: String = ""

    var gems: String? = null

    var name: String? = null

    var description: String? = null

    var period: String? = null

    var price: String? = null

    var limit: String? = null

    var appID: Int = 0

    var dateCreated: String? = null

    var dateUpdated: String? = null

    var dateDeleted: String? = null
}
