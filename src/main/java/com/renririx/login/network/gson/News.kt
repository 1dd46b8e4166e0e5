/*
 * One news item as received from the network: its texts, its links, and the dates it was created,
 * updated and deleted.
 */
package com.renririx.login.network.gson

import java.util.Date

class News {
    var newsID: Int = 0

    var title: String? = null

    var msg: String? = null

    var link: String? = null

    var imgLink: String? = null

    var shortMsg: String? = null

    var dateCreated: Date? = null

    var dateUpdated: Date? = null

    /**
     * Null while the news is visible.
     */
    var dateDeleted: Date? = null
}
