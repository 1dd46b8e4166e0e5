/*
 * Stores four keyboard switches in the app's default shared preferences, with one entry per switch
 * and per signed-in account. Each save does nothing for null and otherwise writes under the key
 * that getAccountNameKey returns for the base key and the account email. Each load reads the same
 * kind of key and falls back to a fixed default when nothing is stored.
 */
package com.velrorex.activity.mainsettings.advanced.prefs

import android.content.Context

import androidx.core.content.edit
import androidx.preference.PreferenceManager

import com.renririx.login.utils.getAccountNameKey
import com.renririx.login.utils.firsteprefs.FirstePrefs

/**
 * Save and load advanced user pref status using {@link PreferenceManager}
 */
class KeyboardSettingsAdvanced(private val context: Context) : IKeyboardSettingsAdvanced {
    private val keyboardPreferences =
        PreferenceManager.getDefaultSharedPreferences(
            context
        )

    private val keySlide = "keyboard_preferences_slide_up_key"
    private val keyAutoCorrect = "keyboard_preferences_auto_correct_key"
    private val keyCapitalize = "keyboard_preferences_auto_capitalization_key"
    private val keyDoubleSpace = "keyboard_preferences_double_tap_space_key"

    /**
     * Read once at construction and used by every save, whereas each load asks FirstePrefs again
     * on every call. Saves and loads therefore reach the same entry only while the logged-in email
     * stays unchanged.
     */
    private val userEmail = FirstePrefs(context).loggedUserEmail

    /**
     * The androidx edit block defaults to commit = false, so the change is applied asynchronously.
     */
    override fun saveSlideState(state: Boolean?) {
        if (state != null) {
            keyboardPreferences.edit { putBoolean(getAccountNameKey(keySlide, userEmail), state) }
        }
    }

    /**
     * Defaults to true when nothing is stored for this account, unlike the other three switches,
     * which default to false.
     */
    override fun loadSlideState() = keyboardPreferences.getBoolean(
        getAccountNameKey(keySlide, FirstePrefs(context).loggedUserEmail),
        true
    )


    override fun saveAutoCorrectState(state: Boolean?) {
        if (state != null) {
            keyboardPreferences.edit {
                putBoolean(
                    getAccountNameKey(keyAutoCorrect, userEmail),
                    state
                )
            }
        }
    }

    override fun loadAutoCorrectState() = keyboardPreferences.getBoolean(
        getAccountNameKey(keyAutoCorrect, FirstePrefs(context).loggedUserEmail),
        false
    )

    override fun saveCapitalizeState(state: Boolean?) {
        if (state != null) {
            keyboardPreferences.edit {
                putBoolean(
                    getAccountNameKey(keyCapitalize, userEmail),
                    state
                )
            }
        }
    }

    override fun loadCapitalizeState() = keyboardPreferences.getBoolean(
        getAccountNameKey(keyCapitalize, FirstePrefs(context).loggedUserEmail),
        false
    )

    override fun saveDoubleTapSpaceState(state: Boolean?) {
        if (state != null) {
            keyboardPreferences.edit {
                putBoolean(
                    getAccountNameKey(keyDoubleSpace, userEmail),
                    state
                )
            }
        }
    }

    override fun loadDoubleTapSpaceState() = keyboardPreferences.getBoolean(
        getAccountNameKey(keyDoubleSpace, FirstePrefs(context).loggedUserEmail),
        false
    )
}
