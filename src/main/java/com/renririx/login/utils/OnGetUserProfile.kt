package com.renririx.login.utils

/**
 * Callback that receives a user's first and last name.
 */
interface OnGetUserProfile {

    fun onGetUserName(firstName: String, lastName: String)
}
