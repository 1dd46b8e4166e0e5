/*
 * Contract for the signed-in user's id, e-mail and privacy-policy flag, implemented by
 * FirstePrefs.
 */
package com.renririx.login.utils.firsteprefs

interface IFirstePrefs {
    fun getCurrentUserID(): Long
    fun setCurrentUserID(userId: Long?, loggedUserEmail: String)
    val loggedUserEmail: String?
    fun getPrivacyPolicyAccepted(): Boolean
    fun setPrivacyPolicyAccepted(state: Boolean?)
}
