/*
 * Keeps the signed-in user's id, e-mail and privacy-policy acceptance in the app's default
 * SharedPreferences. Setters ignore null input and save with apply, while getters fall back to 0,
 * an empty string or false when nothing is stored. UserPrefs reads loggedUserEmail from here when
 * it is constructed to scope its own keys, so the e-mail must be stored before that.
 */
package com.renririx.login.utils.firsteprefs

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

class FirstePrefs(context: Context) : IFirstePrefs {
    private val firstePreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    private val USER_ID_KEY = "KEY_USER_ID"
    private val LOGGED_USER_EMAIL_KEY = "LOGGED_KEY_USER_ID"
    private val PRIVACY_POLICY_KEY = "PRIVACY_POLICY_KEY"

    override fun getCurrentUserID(): Long {
        return firstePreferences.getLong(USER_ID_KEY, 0L)
    }

    override fun setCurrentUserID(userId: Long?, loggedUserEmail: String) {
        // A null id skips the write entirely, so the e-mail is left unchanged too; id and e-mail
        // are only ever stored together.
        if (userId != null) {
            val editor = firstePreferences.edit()
            editor.putLong(USER_ID_KEY, userId)
            editor.putString(LOGGED_USER_EMAIL_KEY, loggedUserEmail)
            editor.apply()
        }
    }

    // Local part of the stored e-mail, with dots replaced by underscores
    override val loggedUserEmail: String?
        get() = firstePreferences.getString(LOGGED_USER_EMAIL_KEY, "")?.split("@")?.get(0)?.replace(".","_")

    override fun getPrivacyPolicyAccepted(): Boolean {
        return firstePreferences.getBoolean(PRIVACY_POLICY_KEY, false)
    }

    override fun setPrivacyPolicyAccepted(state: Boolean?) {
        if (state != null) {
            val editor = firstePreferences.edit()
            editor.putBoolean(PRIVACY_POLICY_KEY, state)
            editor.apply()
        }
    }
}
