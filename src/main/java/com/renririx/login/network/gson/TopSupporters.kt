/*
 * Holds one entry of the top-supporters list, from get-top-supporters or from
 * SyncAll.topSupporters. Each field is mapped by @SerializedName to a JSON key equal to its own
 * name, so renaming a property keeps the wire key unchanged.
 */
package com.renririx.login.network.gson

import com.google.gson.annotations.SerializedName

class TopSupporters {
    @SerializedName("firstName")
    var firstName: String = ""

    @SerializedName("lastName")
    var lastName: String = ""

    /**
     * Nullable, but it starts as an empty string, so it stays empty when the key is missing from
     * the JSON.
     */
    @SerializedName("nickName")
    var nickName: String? = ""

    @SerializedName("avatar")
    var avatar: String? = null

    @SerializedName("facebook")
    var facebook: String? = null

    @SerializedName("twitter")
    var twitter: String? = null

    @SerializedName("instagram")
    var instagram: String? = null

    @SerializedName("web_site")
    var web_site: String? = null

    @SerializedName("youtube")
    var youtube: String? = null

    @SerializedName("country")
    var country: String? = null

    @SerializedName("credits")
    var credits: Int = 0

    @SerializedName("gems")
    var gems: Int = 0

    @SerializedName("period")
    var period: String = ""

    @SerializedName("userID")
    var userID: String = ""

    @SerializedName("type")
    var type: String? = null

    @SerializedName("position")
    var position: Int = 0

    @SerializedName("spend")
    var spend: Float = 0F

    /**
     * Joins all fields with single spaces, starting with position, type, period and spend, and
     * ends with a trailing space; a null value prints as null.
     */
    override fun toString(): String {
        return "$position $type $period $spend $firstName $lastName $nickName $credits $gems $country $avatar $userID $web_site $instagram $facebook $twitter $youtube "
    }
}
