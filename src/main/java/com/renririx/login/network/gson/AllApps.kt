/*
 * The network form of one app entry, with the same fields as the AllAppsModel row.
 */
package com.renririx.login.network.gson

class AllApps {
    var alias: String? = null

    var name: String? = null

    var description: String? = null

    var imgUrl: String? = null

    var firstLoginCreditsReward: Int = 0

    var firstLoginGemsReward: Int = 0

    var url: String? = null
}
