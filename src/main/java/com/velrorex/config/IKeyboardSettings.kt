/*
 * Declares a persisted store for keyboard preferences as matched save and load pairs. Every save
 * method accepts a nullable value, every loader that returns a string may return null, and the
 * loaders of flags, numbers and the activated-language list return non-null values.
 * KeyboardConfigurationImpl reads it only through load methods.
 */
package com.velrorex.config

import com.velrorex.activity.mainsettings.language.model.ActiveLanguageJsonModel

/**
 * KeyboardConfigurationImpl builds a new implementation over its Context on each property read
 * rather than keeping one.
 */
internal interface IKeyboardSettings {

    fun saveCurrentLanguage(language: String?)

    /**
     * A non-null result must exactly match a Lang constant name, because KeyboardConfigurationImpl
     * passes it to Lang.valueOf; null becomes Lang.NONE there.
     */
    fun loadCurrentLanguage(): String?

    fun saveActivatedLanguages(languages: List<ActiveLanguageJsonModel>?)

    fun loadActivatedLanguages(): List<ActiveLanguageJsonModel>

    fun savePortraitLayoutType(type: String?)

    fun loadPortraitLayoutType(): String?

    fun saveT9State(state: Boolean?)

    fun loadT9State(): Boolean

    fun saveVolumeLevel(level: Float?)

    fun loadVolumeLevel(): Float

    fun saveVibrationState(state: Boolean?)

    fun loadVibrationState(): Boolean

    fun saveSoundName(type: Int?, sound: String?)

    /**
     * type selects which tone is read; KeyboardConfigurationImpl asks for
     * SettingsKeys.TYPE_SOUND_ONE and TYPE_SOUND_TWO and turns null into an empty string.
     */
    fun loadSoundName(type: Int?): String?

    fun saveConnectionSyncType(type: Int?)

    fun loadConnectionSyncType(): Int

    fun loadConnectionSyncTypeSummary(): String?

    fun saveConnectionFrequencyType(type: Int?)

    fun loadConnectionFrequencyType(): Int

    fun loadConnectionFrequencyTypeSummary(): String?

    fun loadConnectionFrequencyInterval(): Int

    fun saveAutoCorrectState(state: Boolean?)

    fun loadAutoCorrectState(): Boolean

    fun saveSlideState(state: Boolean?)

    fun loadSlideState(): Boolean

    fun saveCapitalizeState(state: Boolean?)

    fun loadCapitalizeState(): Boolean

    fun saveDoubleTapSpaceState(state: Boolean?)

    fun loadDoubleTapSpaceState(): Boolean

    fun saveTopRowSwipeState(state: Boolean?)

    fun loadTopRowSwipeState(): Boolean

    fun saveTopRowType(type: String?)

    fun loadTopRowType(): String?

    fun saveKeyHeightValue(value: String?)

    /**
     * A non-null result must be a KeyHeight constant name such as "MEDIUM"; null falls back to
     * KeyHeight.MEDIUM in KeyboardConfigurationImpl.
     */
    fun loadKeyHeightValue(): String?

    fun saveThemeName(name: String?)

    fun loadThemeName(): String?

    fun saveTransparencyValue(value: Int?)

    fun loadTransparencyValue(): Int

    fun resetToDefaults()

}
