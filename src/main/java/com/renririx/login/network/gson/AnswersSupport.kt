package com.renririx.login.network.gson

/**
 * An answer to a support message; its parentID is the question's supportID.
 */
class AnswersSupport {

    var supportID: String? = null

    var type: String? = null

    var userID: String? = null

    var msg: String? = null

    var parentID: String? = null

    var dateCreated: String? = null
}
