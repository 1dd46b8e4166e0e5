/*
 * Holds a user's profile as Gson reads it from JSON, each field bound to the key in its
 * @SerializedName. The class has a no-argument constructor, so field initializers run first and
 * any key missing from the response keeps its default. Names, email and country default to empty
 * strings, counters to zero, and the rest to null.
 */
package com.renririx.login.network.gson

import com.google.gson.annotations.SerializedName
import java.util.Date

class User {
    @SerializedName("email")
    var email: String = ""

    @SerializedName("loginName")
    var loginName: String = ""

    /**
     * A missing key leaves 0 here, so 0 cannot be told apart from an absent ID.
     */
    @SerializedName("userID")
    var userID = 0

    @SerializedName("googleUid")
    var googleUid: String? = null

    @SerializedName("facebookUid")
    var facebookUid: String? = null

    @SerializedName("twitterUid")
    var twitterUid: String? = null

    @SerializedName("firstName")
    var firstName: String = ""

    @SerializedName("lastName")
    var lastName: String = ""

    @SerializedName("nickName")
    var nickName: String = ""

    @SerializedName("country")
    var country: String = ""

    @SerializedName("language")
    var language: String? = null

    @SerializedName("avatar")
    var avatar: String? = null

    /**
     * These three Date fields parse only if the Gson instance's date format matches the server's
     * strings; a mismatch makes Gson throw while parsing.
     */
    @SerializedName("dateCreated")
    var dateCreated: Date? = null

    @SerializedName("dateLastLogin")
    var dateLastLogin: Date? = null

    @SerializedName("dateModified")
    var dateModified: Date? = null

    @SerializedName("uniqueID")
    var uniqueID: String? = null

    @SerializedName("phoneLandline")
    var phoneLandline: String? = null

    @SerializedName("phone")
    var phone: String? = null

    /**
     * The Kotlin name keeps the key's underscore so it matches the JSON key.
     */
    @SerializedName("web_site")
    var web_site: String? = null

    @SerializedName("facebook")
    var facebook: String? = null

    @SerializedName("instagram")
    var instagram: String? = null

    @SerializedName("youtube")
    var youtube: String? = null

    @SerializedName("twitter")
    var twitter: String? = null

    @SerializedName("avatarUrl")
    var avatarUrl: String? = null

    /**
     * If the response omits these counters, they stay at 0.
     */
    @SerializedName("installedAppsCount")
    var installedAppsCount = 0

    @SerializedName("gems")
    var gems = 0

    @SerializedName("credits")
    var credits = 0

    @SerializedName("invitedContactsCount")
    var invitedContactsCount = 0
}
