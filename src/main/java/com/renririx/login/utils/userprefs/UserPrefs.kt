/*
 * Stores per-account settings in the same default SharedPreferences as FirstePrefs, building each
 * key from a base name plus the logged-in user's e-mail through getAccountNameKey. The e-mail is
 * read once when the object is created, so an instance keeps using the account that was active
 * then, and a new one is needed after the user changes. All setters except setDateLastSync skip
 * null input. setDateLastSync stores 0 for a missing date, which getDateLastSync turns back into
 * null.
 */
package com.renririx.login.utils.userprefs

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.renririx.login.utils.convertDateToLong
import com.renririx.login.utils.convertLongToDate
import com.renririx.login.utils.firsteprefs.FirstePrefs
import com.renririx.login.utils.getAccountNameKey

import java.util.Date

class UserPrefs(context: Context) : IUserPrefs {
    private val firstePreferences: SharedPreferences =
        PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Fixed at construction; later calls to setCurrentUserID do not change the keys this instance
     * uses.
     */
    private val userEmail = FirstePrefs(context).loggedUserEmail
    private val BACKUP_INFO_KEY = "BACKUP_INFO_KEY"
    private val THEME_KEY = "THEME_KEY"
    private val CONNECTION_KEY = "main_preferences_connection_with_key"
    private val MARKET_RATE_KEY = "KEY_IS_MARKET_RATE_REQUESTED"
    private val DATE_KEY = "KEY_DATE_LAST_SYNC"

    override fun getBackupInfoKey(): Int {
        return firstePreferences.getInt(getAccountNameKey(BACKUP_INFO_KEY, userEmail), 0)
    }

    override fun setBackupInfoKey(key: Int?) {
        if (key != null) {
            val editor = firstePreferences.edit()
            editor.putInt(getAccountNameKey(BACKUP_INFO_KEY, userEmail), key)
            editor.apply()
        }
    }

    override fun getDefaultThemeName(): String? {
        // Returns an empty string, not null, when no theme has been stored for this account.
        return firstePreferences.getString(getAccountNameKey(THEME_KEY, userEmail), "")
    }

    override fun setDefaultThemeName(name: String?) {
        if (name != null) {
            val editor = firstePreferences.edit()
            editor.putString(getAccountNameKey(THEME_KEY, userEmail), name)
            editor.apply()
        }
    }

    override fun getConnectionType(): String? {
        // Falls back to "All" when this account has no stored connection type.
        return firstePreferences.getString(getAccountNameKey(CONNECTION_KEY, userEmail), "All")
    }

    // Stores the connection type
    override fun setConnectionType(type: String?) {
        if (type != null) {
            val editor = firstePreferences.edit()
            editor.putString(getAccountNameKey(CONNECTION_KEY, userEmail), type)
            editor.apply()
        }
    }

    override fun getMarketRateRequested(): Boolean {
        return firstePreferences.getBoolean(getAccountNameKey(MARKET_RATE_KEY, userEmail), false)
    }

    override fun setMarketRateRequested(state: Boolean?) {
        if (state != null) {
            val editor = firstePreferences.edit()
            editor.putBoolean(getAccountNameKey(MARKET_RATE_KEY, userEmail), state)
            editor.apply()
        }
    }

    override fun getDateLastSync(): Date? {
        val date = firstePreferences.getLong(getAccountNameKey(DATE_KEY, userEmail), 0L)
        // Any value that is not above 0 counts as "never synced", so the 0 written by
        // setDateLastSync reads back as null.
        return if (date > 0L) convertLongToDate(date) else null
    }

    override fun setDateLastSync(date: Date?) {
        val dateLong = convertDateToLong(date)
        val editor = firstePreferences.edit()
        // Writing 0 instead of removing the key still makes getDateLastSync return null after a
        // null date or a failed conversion.
        if (dateLong != null) editor.putLong(getAccountNameKey(DATE_KEY, userEmail), dateLong)
        else editor.putLong(getAccountNameKey(DATE_KEY, userEmail), 0L)
        editor.apply()
    }

}
