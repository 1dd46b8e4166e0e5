/*
 * Persists the T9 flag in default shared preferences under a per-account key that
 * getAccountNameKey builds from a fixed base key and the logged-in email.
 */
package com.velrorex.activity.mainsettings.dictionary.prefs

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.renririx.login.utils.getAccountNameKey
import com.renririx.login.utils.firsteprefs.FirstePrefs

internal class KeyboardSettingsDictionary(private val context: Context) : IKeyboardSettingsDictionary {
    private val keyboardPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    private val keyT9 = "keyboard_preferences_t9_enable_key"
    /**
     * Read once at construction and used only by the save, while the load re-reads the email, so a
     * user change after construction sends the two to different keys.
     */
    private val userEmail = FirstePrefs(context).loggedUserEmail

    override fun saveT9State(state: Boolean?) {
        if (state == null) return
        with(keyboardPreferences.edit()) {
            putBoolean(getAccountNameKey(keyT9, userEmail), state)
            apply()
        }
    }

    override fun loadT9State(): Boolean {
        return keyboardPreferences.getBoolean(getAccountNameKey(keyT9, FirstePrefs(context).loggedUserEmail), false)
    }
}
