/*
 * Persists two sound choices, the vibration flag and the volume level in default shared
 * preferences under per-account keys from getAccountNameKey. The type argument picks the sound
 * slot: SettingsKeys.TYPE_SOUND_TWO selects the second, and anything else selects the first. Saves
 * use the email captured at construction, while loads re-read the logged-in email on each call.
 */
package com.velrorex.activity.mainsettings.sound.prefs

import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import com.renririx.login.utils.getAccountNameKey
import com.renririx.login.utils.firsteprefs.FirstePrefs
import com.velrorex.settings.SettingsKeys

internal class KeyboardSettingsSound(private val context: Context) : IKeyboardSettingsSound {
    private val keyboardPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    private val keySoundOne = "keyboard_preferences_select_sound_key"
    private val keySoundTwo = "keyboard_preferences_select_second_sound_key"
    private val keyVibration = "keyboard_preferences_vibrate_enable_key"
    private val keyVolumeLevel = "keyboard_preferences_sound_volume_key"
    private val userEmail = FirstePrefs(context).loggedUserEmail

    override fun saveSoundName(type: Int?, sound: String?) {
        // Both arguments must be non-null, or nothing is written.
        if (type == null || sound == null) return
        with(keyboardPreferences.edit()) {
            // Any type other than TYPE_SOUND_TWO, whatever its value, writes the first sound slot.
            if (type == SettingsKeys.TYPE_SOUND_TWO) {
                putString(getAccountNameKey(keySoundTwo, userEmail), sound)
            } else {
                putString(getAccountNameKey(keySoundOne, userEmail), sound)
            }
            apply()
        }
    }

    override fun loadSoundName(type: Int?): String? {
        // A null type reads the first slot, matching the save's fallback, and either slot returns
        // "NOT_SET" when unset.
        return if (type != null && type == SettingsKeys.TYPE_SOUND_TWO)
            keyboardPreferences.getString(
                getAccountNameKey(keySoundTwo, FirstePrefs(context).loggedUserEmail),
                "NOT_SET"
            )
        else keyboardPreferences.getString(
            getAccountNameKey(keySoundOne, FirstePrefs(context).loggedUserEmail),
            "NOT_SET"
        )
    }

    override fun saveVibrationState(state: Boolean?) {
        if (state == null) return
        with(keyboardPreferences.edit()) {
            putBoolean(getAccountNameKey(keyVibration, userEmail), state)
            apply()
        }
    }

    /**
     * Vibration defaults to on when it was never saved.
     */
    override fun loadVibrationState(): Boolean {
        return keyboardPreferences.getBoolean(
            getAccountNameKey(keyVibration, FirstePrefs(context).loggedUserEmail),
            true
        )
    }

    override fun saveVolumeLevel(level: Float?) {
        // No range check is made on the level, and the load default comes from
        // SettingsKeys.DEFAULT_SOUND_VOLUME.
        if (level == null) return
        with(keyboardPreferences.edit()) {
            putFloat(getAccountNameKey(keyVolumeLevel, userEmail), level)
            apply()
        }
    }

    override fun loadVolumeLevel(): Float {
        return keyboardPreferences.getFloat(
            getAccountNameKey(keyVolumeLevel, FirstePrefs(context).loggedUserEmail),
            SettingsKeys.DEFAULT_SOUND_VOLUME
        )
    }
}
