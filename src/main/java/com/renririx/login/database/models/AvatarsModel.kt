/*
 * ActiveAndroid row for the avatars table, keyed by an "_id" column. Each property maps to the
 * column named in its annotation. Price, gems, credits and the dates are kept as text, and the
 * enabled flag as an integer.
 */
package com.renririx.login.database.models

import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table
import com.renririx.login.database.Model

@Table(name = "avatars", id = "_id")
class AvatarsModel : Model() {

    @Column(name = "avatarID")
    var avatarID: Int = 0
    @Column(name = "name")
    var name: String = ""
    @Column(name = "description")
    var description: String? = null
    /**
     * The property is limit, but the column is "limits".
     */
    @Column(name = "limits")
    var limit: String? = null
    @Column(name = "period")
    var period: String? = null
    @Column(name = "price")
    var price: String? = null
    @Column(name = "dateCreated")
    var dateCreated: String? = null
    @Column(name = "dateUpdated")
    var dateUpdated: String? = null
    @Column(name = "dateDeleted")
    var dateDeleted: String? = null
    /**
     * Kept as an Int, not a Boolean.
     */
    @Column(name = "isEnabled")
    var isEnabled: Int = 0
    @Column(name = "appID")
    var appID: Int = 0
    @Column(name = "image")
    var image: String = ""
    @Column(name = "gems")
    var gems: String? = null
    @Column(name = "sku")
    var sku: String = ""
    @Column(name = "credits")
    var credits: String = ""
    @Column(name = "premiumItemID")
    var premiumItemID: Int = 0

}
