/*
 * ActiveAndroid row for the news table, keyed by "_id". The dates are stored as Date values.
 */
package com.renririx.login.database.models

import com.activeandroid.annotation.Column
import com.activeandroid.annotation.Table
import com.renririx.login.database.Model
import java.util.Date

@Table(name = "news", id = "_id")
class NewsModel : Model() {

    /**
     * This column is unique. Saving a row whose newsID already exists replaces the older row
     * instead of failing. The default of -1 is used until a value is set.
     */
    @Column(name = "newsID", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE)
    var newsID: Int = -1
    @JvmField
    @Column(name = "link")
    var link: String? = null
    @JvmField
    @Column(name = "shortMsg")
    var shortMsg: String? = null
    @JvmField
    @Column(name = "dateCreated")
    var dateCreated: Date? = null
    @Column(name = "dateUpdated")
    var dateUpdated: Date? = null
    @JvmField
    @Column(name = "dateDeleted")
    var dateDeleted: Date? = null
    @JvmField
    @Column(name = "imgLink")
    var imgLink: String? = null
    @JvmField
    @Column(name = "title")
    var title: String? = null
    @JvmField
    @Column(name = "msg")
    var msg: String? = null
}
