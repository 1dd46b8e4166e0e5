/*
 * Keeps the keyboard top row type and swipe flag per account in the default SharedPreferences,
 * each under a key built by getAccountNameKey from a fixed base key and the logged user email. The
 * save methods use the email read once at construction, while the load methods read it again from
 * FirstePrefs on every call. Null arguments to either save method leave the stored value
 * unchanged.
 */
package com.velrorex.activity.mainsettings.toprow.prefs

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.renririx.login.utils.getAccountNameKey
import com.renririx.login.utils.firsteprefs.FirstePrefs

class KeyboardSettingsTopRow(
    private val context: Context
) : IKeyboardSettingsTopRow {

    private val keyboardPreferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)
    private val keyTopRow = "keyboard_preferences_top_row_scroll_keys_key"
    private val keyTopRowSwipe = "keyboard_preferences_top_row_swipe_key"
    private val userEmail = FirstePrefs(context).loggedUserEmail


    override fun saveTopRowType(type: String?) {
        type?.let {

            val editor = keyboardPreferences.edit()

            // Only the known top row types are stored
            when (type) {
                "Number keys" -> {
                    editor.putString(
                        getAccountNameKey(keyTopRow, userEmail),
                        "Number keys"
                    )
                }
                "Scroll keys" -> {
                    editor.putString(
                        getAccountNameKey(keyTopRow, userEmail),
                        "Scroll keys"
                    )
                }
                "None" -> {
                    editor.putString(
                        getAccountNameKey(keyTopRow, userEmail),
                        "None"
                    )
                }
            }

            editor.apply()
        }
    }

    override fun loadTopRowType(): String? {

        // With no value stored under this account's key, the type defaults to "Scroll keys".
        return keyboardPreferences.getString(
            getAccountNameKey(keyTopRow, 
                FirstePrefs(context).loggedUserEmail),
            "Scroll keys")
    }

    override fun saveTopRowSwipeState(state: Boolean?) {
        state?.let {
            val editor = keyboardPreferences.edit()
            editor.putBoolean(getAccountNameKey(keyTopRowSwipe, userEmail), state)
            editor.apply()
        }
    }

    override fun loadTopRowSwipeState(): Boolean {

        // Defaults to false when this account has never saved a swipe state.
        return keyboardPreferences.getBoolean(
            getAccountNameKey(keyTopRowSwipe, 
                FirstePrefs(context).loggedUserEmail
            ), false
        )

    }
}
