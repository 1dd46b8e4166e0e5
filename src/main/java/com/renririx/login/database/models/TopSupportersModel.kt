/*
 * ActiveAndroid row for the top_supporters table, keyed by "_id". Each property maps to the column
 * of the same name. The name fields, period and userID default to empty strings. The avatar,
 * country, type and link fields are nullable.
 */
package com.renririx.login.database.models

import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table
import com.renririx.login.database.Model

@Table(name = "top_supporters", id = "_id")
class TopSupportersModel : Model() {

    @Column(name = "avatar")
    var avatar: String? = null
    @Column(name = "firstName")
    var firstName: String = ""
    @Column(name = "position")
    var position: Int = 0
    @Column(name = "credits")
    var credits: Int = 0
    @Column(name = "lastName")
    var lastName: String = ""
    @Column(name = "nickName")
    var nickName: String = ""
    @Column(name = "period")
    var period: String = ""
    @Column(name = "country")
    var country: String? = null
    @Column(name = "type")
    var type: String? = null
    @Column(name = "gems")
    var gems: Int = 0
    /**
     * Stored as text here, while UserItemModel keeps its userID as an Int.
     */
    @Column(name = "userID")
    var userID: String = ""
    /**
     * Equal to 0f.
     */
    @Column(name = "spend")
    var spend: Float = 0.toFloat()
    @Column(name = "facebookUrl")
    var facebookUrl: String? = null
    @Column(name = "instagramUrl")
    var instagramUrl: String? = null
    @Column(name = "twitterUrl")
    var twitterUrl: String? = null
    @Column(name = "webSiteUrl")
    var webSiteUrl: String? = null
    @Column(name = "youtubeUrl")
    var youtubeUrl: String? = null

}
