/*
 * One avatar from get-avatars, optionally carrying its linked PremiumItem.
 */
package com.renririx.login.network.gson

class RestAvatars {

    var avatarID: Int = 0

    var premiumItemID: Int = 0

    var name: String = ""

    var image: String = ""

    var premiumItem: PremiumItem? = null
}
