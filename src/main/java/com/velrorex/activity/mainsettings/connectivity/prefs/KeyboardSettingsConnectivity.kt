/*
 * Persists two integer codes per account in the default shared preferences: a connection frequency
 * and a sync connection type. Saves accept only the codes defined in the companion object and drop
 * null or unknown values. Loads return the raw code, convert the frequency into hours, or pick a
 * string resource for display. Every key comes from getAccountNameKey applied to a base key and
 * the account email, and TYPE_NEVER and TYPE_CONNECTION_WIFI are the defaults when nothing is
 * stored.
 */
package com.velrorex.activity.mainsettings.connectivity.prefs

import android.content.Context

import androidx.core.content.edit
import androidx.preference.PreferenceManager

import com.velrorex.R
import com.renririx.login.utils.getAccountNameKey
import com.renririx.login.utils.firsteprefs.FirstePrefs

/**
 * Save and load connectivity user pref status using {@link PreferenceManager}
 */
class KeyboardSettingsConnectivity(private val context: Context) :
    IKeyboardSettingsConnectivity {
    private val keyboardPreferences =
        PreferenceManager.getDefaultSharedPreferences(
            context
        )
    private val keyConnectionFrequency = "keyboard_preferences_frequency_connection_key"
    private val keyConnectionType = "keyboard_preferences_connection_with_key"
    /**
     * Captured at construction and used by the saves and by loadConnectionFrequencyInterval, while
     * the other loads fetch the email again on each call.
     */
    private val userEmail = FirstePrefs(context).loggedUserEmail

    /**
     * Each branch writes back the same code it matched. The net effect is to store type when it
     * lies from TYPE_3_HOURS to TYPE_NEVER (0 to 7) and to leave the previous entry untouched for
     * null or any other number.
     */
    override fun saveConnectionFrequencyType(type: Int?) {
        if (type != null) {
            when (type) {
                TYPE_3_HOURS -> {
                    keyboardPreferences.edit { putInt(getAccountNameKey(keyConnectionFrequency, userEmail), TYPE_3_HOURS) }
                }
                TYPE_6_HOURS -> {
                    keyboardPreferences.edit { putInt(getAccountNameKey(keyConnectionFrequency, userEmail), TYPE_6_HOURS) }
                }
                TYPE_12_HOURS -> {
                    keyboardPreferences.edit { putInt(getAccountNameKey(keyConnectionFrequency, userEmail), TYPE_12_HOURS) }
                }
                TYPE_24_HOURS -> {
                    keyboardPreferences.edit { putInt(getAccountNameKey(keyConnectionFrequency, userEmail), TYPE_24_HOURS) }
                }

                TYPE_2_DAYS -> {
                    keyboardPreferences.edit { putInt(getAccountNameKey(keyConnectionFrequency, userEmail), TYPE_2_DAYS) }
                }
                TYPE_3_DAYS -> {
                    keyboardPreferences.edit { putInt(getAccountNameKey(keyConnectionFrequency, userEmail), TYPE_3_DAYS) }
                }
                TYPE_WEEK -> {
                    keyboardPreferences.edit { putInt(getAccountNameKey(keyConnectionFrequency, userEmail), TYPE_WEEK) }
                }
                TYPE_NEVER -> {
                    keyboardPreferences.edit { putInt(getAccountNameKey(keyConnectionFrequency, userEmail), TYPE_NEVER) }
                }
            }
        }
    }

    override fun loadConnectionFrequencyType() = keyboardPreferences.getInt(
        getAccountNameKey(keyConnectionFrequency, FirstePrefs(context).loggedUserEmail),
        TYPE_NEVER
    )

    /**
     * Converts the stored code into hours. For example, a stored 4 (TYPE_2_DAYS) gives 48 and 6
     * (TYPE_WEEK) gives 168, while TYPE_NEVER, a missing entry or any unknown code gives 0.
     */
    override fun loadConnectionFrequencyInterval() =
        when (keyboardPreferences.getInt(getAccountNameKey(keyConnectionFrequency, userEmail), TYPE_NEVER)) {
            TYPE_3_HOURS -> 3
            TYPE_6_HOURS -> 6
            TYPE_12_HOURS -> 12
            TYPE_24_HOURS -> 24
            TYPE_2_DAYS -> 48
            TYPE_3_DAYS -> 72
            TYPE_WEEK -> 168
            else -> 0 // TYPE_NEVER
        }

    /**
     * Missing or unknown codes fall through to the never text, which matches the TYPE_NEVER
     * default used for the lookup.
     */
    override fun loadConnectionFrequencyTypeSummary(): String =
        when (keyboardPreferences.getInt(
            getAccountNameKey(keyConnectionFrequency, 
                FirstePrefs(context).loggedUserEmail
            ), TYPE_NEVER
        )) {
            TYPE_3_HOURS -> context.getString(R.string.connection_freq_3_hours)
            TYPE_6_HOURS -> context.getString(R.string.connection_freq_6_hours)
            TYPE_12_HOURS -> context.getString(R.string.connection_freq_12_hours)
            TYPE_24_HOURS -> context.getString(R.string.connection_freq_24_hours)
            TYPE_2_DAYS -> context.getString(R.string.connection_freq_2_days)
            TYPE_3_DAYS -> context.getString(R.string.connection_freq_3_days)
            TYPE_WEEK -> context.getString(R.string.connection_freq_1_week)
            else -> context.getString(R.string.connection_freq_never)
        }

    /**
     * Only TYPE_CONNECTION_ALL (0) or TYPE_CONNECTION_WIFI (1) is stored, and any other value or
     * null is ignored.
     */
    override fun saveConnectionSyncType(type: Int?) {
        if (type != null) {
            when (type) {
                TYPE_CONNECTION_ALL -> {
                    keyboardPreferences.edit { putInt(getAccountNameKey(keyConnectionType, userEmail), TYPE_CONNECTION_ALL) }
                }
                TYPE_CONNECTION_WIFI -> {
                    keyboardPreferences.edit { putInt(getAccountNameKey(keyConnectionType, userEmail), TYPE_CONNECTION_WIFI) }
                }
            }
        }
    }

    override fun loadConnectionSyncType() =
        keyboardPreferences.getInt(
            getAccountNameKey(keyConnectionType, FirstePrefs(context).loggedUserEmail),
            TYPE_CONNECTION_WIFI
        )

    /**
     * Only a stored TYPE_CONNECTION_ALL selects the all text, so a missing entry or any other
     * number yields the Wi-Fi text, consistent with the TYPE_CONNECTION_WIFI default.
     */
    override fun loadConnectionSyncTypeSummary() =
        if (keyboardPreferences.getInt(
                getAccountNameKey(keyConnectionType, FirstePrefs(context).loggedUserEmail),
                TYPE_CONNECTION_WIFI
            ) == TYPE_CONNECTION_ALL
        ) {
            context.getString(R.string.connection_sync_all)!!
        } else {
            context.getString(R.string.connection_sync_wifi)
        }

    /**
     * The connection codes 0 and 1 share their numbers with TYPE_3_HOURS and TYPE_6_HOURS. That is
     * harmless only because the two kinds of code are stored under different base keys.
     */
    companion object {
        const val TYPE_CONNECTION_ALL = 0
        const val TYPE_CONNECTION_WIFI = 1

        private const val TYPE_3_HOURS = 0
        private const val TYPE_6_HOURS = 1
        private const val TYPE_12_HOURS = 2
        private const val TYPE_24_HOURS = 3
        private const val TYPE_2_DAYS = 4
        private const val TYPE_3_DAYS = 5
        private const val TYPE_WEEK = 6
        /**
         * Public, unlike the other frequency codes, so callers can compare a loaded frequency
         * against the default.
         */
        const val TYPE_NEVER = 7
    }
}
