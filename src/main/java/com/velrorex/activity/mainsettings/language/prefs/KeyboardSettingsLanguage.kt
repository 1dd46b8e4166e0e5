/*
 * Persists the current language name and the activated-language list in default shared
 * preferences, each under a per-account key from getAccountNameKey. The list is stored as a JSON
 * string through kotlinx serialization, and reads fall back to fixed defaults instead of failing.
 */
package com.velrorex.activity.mainsettings.language.prefs

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.velrorex.activity.mainsettings.language.model.ActiveLanguageJsonModel
import com.renririx.login.utils.getAccountNameKey
import com.renririx.login.utils.firsteprefs.FirstePrefs

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

internal class KeyboardSettingsLanguage(private val context: Context) : IKeyboardSettingsLanguage {
    private val keyboardPreferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Captured once for saves, while loads fetch the logged-in email again on each call.
     */
    private val userEmail = FirstePrefs(context).loggedUserEmail

    companion object {
        const val CURRENT_LANGUAGE = "key_current_language"
        const val CURRENT_LANGUAGE_STATE = "key_current_language_state"
    }

    override fun saveCurrentLanguage(language: String?) {
        if (language == null) return
        with(keyboardPreferences.edit()) {
            putString(getAccountNameKey(CURRENT_LANGUAGE, userEmail), language)
            apply()
        }
    }

    override fun loadCurrentLanguage(): String? {
        // Returns "NONE" when this account has no stored language.
        return keyboardPreferences.getString(
            getAccountNameKey(CURRENT_LANGUAGE, FirstePrefs(context).loggedUserEmail),
            "NONE"
        )
    }

    override fun saveActivatedLanguages(languages: List<ActiveLanguageJsonModel>?) {
        // A null list writes nothing, and an empty list is stored as "[]".
        if (languages == null) return
        with(keyboardPreferences.edit()) {
            putString(
                getAccountNameKey(CURRENT_LANGUAGE_STATE, userEmail),
                Json.encodeToString(languages)
            )
            apply()
        }
    }

    override fun loadActivatedLanguages(): List<ActiveLanguageJsonModel> {
        val json = keyboardPreferences.getString(
            getAccountNameKey(CURRENT_LANGUAGE_STATE, FirstePrefs(context).loggedUserEmail),
            ""
        ) ?: ""
        // An absent entry yields an empty string, which fails to decode just like malformed JSON,
        // so both cases return an empty mutable list.
        return try {
            Json.decodeFromString(json)
        } catch (e: Exception) {
            mutableListOf()
        }
    }
}
