/*
 * Wraps the app's default SharedPreferences and exposes the latest wrapper through a companion
 * field.
 */
package com.velrorex.utils

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

class PrefsSwitch(private val context: Context) {

    val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    companion object {

        var instance: PrefsSwitch? = null
            private set

        @JvmStatic
        fun init(context: Context): PrefsSwitch {
            val prefsSwitch = PrefsSwitch(context)
            instance = prefsSwitch
            return prefsSwitch
        }

    }

    init {
        // Runs on every construction, so a direct constructor call also replaces the shared
        // instance, not only init.
        instance = this
    }


}
