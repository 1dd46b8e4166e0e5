/*
 * Callback that receives a user's first and last name.
 */
package com.renririx.login.utils

fun interface OnGetUserProfile {

    fun onGetUserName(firstName: String, lastName: String)
}
