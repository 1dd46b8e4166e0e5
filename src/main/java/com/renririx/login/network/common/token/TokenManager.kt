/*
 * Keeps both tokens in the app's default SharedPreferences, so every TokenManager instance sees
 * the same values; a getter returns an empty string when nothing is stored.
 */
package com.renririx.login.network.common.token

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

class TokenManager(context: Context) : ITokenManager {
    private val sharedPreferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    private val ACCESS_TOKEN_KEY = "ACCESS_TOKEN_KEY"
    private val REFRESH_TOKEN_KEY = "REFRESH_TOKEN_KEY"

    override var accessToken: String
        get() = sharedPreferences.getString(ACCESS_TOKEN_KEY, "") ?: ""
        set(token) {
            // apply() writes to disk in the background but updates the in-memory copy at once, so
            // the next read already sees the new token.
            sharedPreferences.edit().putString(ACCESS_TOKEN_KEY, token).apply()
        }

    override var refreshToken: String
        get() = sharedPreferences.getString(REFRESH_TOKEN_KEY, "") ?: ""
        set(token) {
            sharedPreferences.edit().putString(REFRESH_TOKEN_KEY, token).apply()
        }
}
