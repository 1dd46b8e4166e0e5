/*
 * Persists the portrait layout type, key transparency, theme name and key height in default shared
 * preferences, each under a per-account key that getAccountNameKey builds from a fixed base key
 * and the user's email. Saves skip null input and use the email captured at construction. Loads
 * read the current logged-in email again and return a fixed default when no entry exists.
 */
package com.velrorex.activity.mainsettings.layout.prefs

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.velrorex.Consts
import com.velrorex.activity.themes.ThemeUtils
import com.velrorex.settings.SettingsKeys
import com.renririx.login.utils.getAccountNameKey
import com.renririx.login.utils.firsteprefs.FirstePrefs

internal class KeyboardSettingsLayout(private val context: Context) : IKeyboardSettingsLayout {
    private val keyboardPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Fixed at construction, so saves keep writing under this account even if the logged-in user
     * later changes.
     */
    private val userEmail = FirstePrefs(context).loggedUserEmail
    private val keyPortraitLayout = "keyboard_preferences_portrait_keyboard_types_key"
    private val keyTransparency = "keyboard_preferences_select_keys_transparency_key"
    private val keyThemeName = "THEME_KEY"
    private val keyHeight = "keyboard_preferences_key_height_key"

    override fun savePortraitLayoutType(type: String?) {
        if (type == null) return
        with(keyboardPreferences.edit()) {
            // Only the exact strings "QWERTY", "3x4" and "3x4 with big space" are stored. Any
            // other value, such as "qwerty", puts nothing, so the earlier choice stays, though
            // apply still runs on the empty edit.
            when (type) {
                "QWERTY" -> putString(
                    getAccountNameKey(keyPortraitLayout, userEmail),
                    "QWERTY"
                )
                "3x4" -> putString(
                    getAccountNameKey(keyPortraitLayout, userEmail),
                    "3x4"
                )
                "3x4 with big space" -> putString(
                    getAccountNameKey(keyPortraitLayout, userEmail),
                    "3x4 with big space"
                )
            }
            apply()
        }
    }

    /**
     * Defaults to "QWERTY", one of the three values the save accepts.
     */
    override fun loadPortraitLayoutType(): String? {
        return keyboardPreferences.getString(
            getAccountNameKey(keyPortraitLayout, FirstePrefs(context).loggedUserEmail),
            "QWERTY"
        )
    }

    override fun saveTransparencyValue(value: Int?) {
        // No range check is made, so any Int is stored as given.
        if (value == null) return
        with(keyboardPreferences.edit()) {
            putInt(getAccountNameKey(keyTransparency, userEmail), value)
            apply()
        }
    }

    override fun loadTransparencyValue(): Int {
        return keyboardPreferences.getInt(
            getAccountNameKey(keyTransparency, FirstePrefs(context).loggedUserEmail),
            SettingsKeys.DEFAULT_TRANSPARENCY
        )
    }

    override fun saveThemeName(name: String?) {
        if (name == null) return
        with(keyboardPreferences.edit()) {
            putString(getAccountNameKey(keyThemeName, userEmail), name)
            apply()
        }
    }

    override fun loadThemeName(): String? {
        return keyboardPreferences.getString(
            getAccountNameKey(keyThemeName, FirstePrefs(context).loggedUserEmail),
            ThemeUtils.Theme.Default.themeName
        )
    }

    override fun saveKeyHeightValue(value: String?) {
        if (value == null) return
        with(keyboardPreferences.edit()) {
            putString(getAccountNameKey(keyHeight, userEmail), value)
            apply()
        }
    }

    /**
     * Key height is kept as a string, and the default is the toString form of
     * Consts.KeyHeight.TALL.
     */
    override fun loadKeyHeightValue(): String? {
        return keyboardPreferences.getString(
            getAccountNameKey(keyHeight, FirstePrefs(context).loggedUserEmail),
            Consts.KeyHeight.TALL.toString()
        )
    }

}
