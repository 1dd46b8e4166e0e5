/*
 * Names four HTTP status values as compile-time constants.
 */
package com.renririx.login.network.utils

object ResponseCode {
    const val OK = 200
    const val CREATED = 201
    const val UNAUTHORIZED = 401
    const val PAYMENT_REQUIRED = 402
}
