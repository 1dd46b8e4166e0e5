/*
 * Holds one support report decoded from get-reports, with its replies in answers, which starts as
 * an empty list.
 */
package com.renririx.login.network.gson

class MessageSupport {

    var supportID: String? = null

    var type: String? = null

    var userID: String? = null

    var msg: String? = null

    var parentID: String? = null

    var dateCreated: String? = null

    var dateUpdated: String? = null

    var dateDeleted: String? = null

    var answers: List<AnswersSupport> = listOf()
}
