/*
 * Declares storage of a sound name per integer type, a vibration flag and a float volume level.
 */
package com.velrorex.activity.mainsettings.sound.prefs

interface IKeyboardSettingsSound {
    fun saveSoundName(type: Int?, sound: String?)
    fun loadSoundName(type: Int?): String?

    fun saveVibrationState(state: Boolean?)
    fun loadVibrationState(): Boolean

    fun saveVolumeLevel(level: Float?)
    fun loadVolumeLevel(): Float
}
