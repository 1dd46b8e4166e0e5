package com.renririx.login.network.utils

/**
 * Error body of a failed call: field names the value at fault.
 */
class ResponseError {
    var field: String? = null

    var message: String? = null
}
