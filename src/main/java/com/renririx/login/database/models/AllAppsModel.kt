/*
 * A database table row named all_apps, keyed by the _id column, that stores one app entry; each
 * property maps to a column of the same name, and the fields match those of the network AllApps
 * class.
 */
package com.renririx.login.database.models

import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table
import com.renririx.login.database.Model

@Table(name = "all_apps", id = "_id")
class AllAppsModel : Model() {

    @Column(name = "alias")
    var alias: String? = null

    @Column(name = "name")
    var name: String? = null

    @Column(name = "description")
    var description: String? = null

    @Column(name = "imgUrl")
    var imgUrl: String? = null

    @Column(name = "firstLoginCreditsReward")
    var firstLoginCreditsReward: Int = 0

    @Column(name = "firstLoginGemsReward")
    var firstLoginGemsReward: Int = 0

    @Column(name = "url")
    var url: String? = null
}
