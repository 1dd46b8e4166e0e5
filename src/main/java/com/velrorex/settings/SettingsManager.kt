package com.velrorex.settings

import android.content.Context
import com.velrorex.Consts
import com.velrorex.activity.mainsettings.language.model.ActiveLanguageJsonModel
import com.velrorex.config.KeyboardSettings
import com.velrorex.config.KeyboardSettingsBackUp

/**
 * Wraps KeyboardSettings. Every save except the current language also pushes a full settings
 * snapshot to KeyboardSettingsBackUp.
 */
class SettingsManager(context: Context) {
    private val keyboardSettings = KeyboardSettings(context)
    private val keyboardSettingsBackUp = KeyboardSettingsBackUp(context)

    // Update user data settings
    fun updateSettingsForAccount() {
        // The !! throws if no key height or sound name is stored, which aborts the whole backup
        // update.
        val keyHeightName = keyboardSettings.loadKeyHeightValue()!!
        // The backup gets the toString() of the Consts.KeyHeight lookup, not the raw stored
        // string.
        val keyHeight = Consts.KeyHeight.valueOf(keyHeightName)
        val firstSound = keyboardSettings.loadSoundName(SettingsKeys.TYPE_SOUND_ONE)!!
        val secondSound = keyboardSettings.loadSoundName(SettingsKeys.TYPE_SOUND_TWO)!!

        // The whole map is always rebuilt and sent, not just the changed entry. Nullable loaders
        // such as loadThemeName become the text "null" through toString(). The current language
        // and the activated language list are not included.
        val settings: Map<String, String> = mapOf(
            SettingsKeys.KEY_HEIGHT to keyHeight.toString(),
            SettingsKeys.PORTRAIT_LAYOUT to keyboardSettings.loadPortraitLayoutType().toString(),
            SettingsKeys.TRANSPARENCY to keyboardSettings.loadTransparencyValue().toString(),
            SettingsKeys.ENABLE_T9_STATE to keyboardSettings.loadT9State().toString(),
            SettingsKeys.FIRST_SOUND to firstSound,
            SettingsKeys.SECOND_SOUND to secondSound,
            SettingsKeys.ENABLE_VIBRATION_STATE to keyboardSettings.loadVibrationState()
                .toString(),
            SettingsKeys.VOLUME to keyboardSettings.loadVolumeLevel().toString(),
            SettingsKeys.AUTO_CORRECTION_STATE to keyboardSettings.loadAutoCorrectState()
                .toString(),
            SettingsKeys.SLIDE_STATE to keyboardSettings.loadSlideState().toString(),
            SettingsKeys.CAPITALIZE_STATE to keyboardSettings.loadCapitalizeState().toString(),
            SettingsKeys.DOUBLE_TAP_SPACE_STATE to keyboardSettings.loadDoubleTapSpaceState()
                .toString(),
            SettingsKeys.TOP_ROW_STATE to keyboardSettings.loadTopRowSwipeState().toString(),
            SettingsKeys.TOP_ROW_TYPE to keyboardSettings.loadTopRowType().toString(),
            SettingsKeys.THEME_NAME to keyboardSettings.loadThemeName().toString(),

            )
        // Runs synchronously on every save, so each setter costs a full read of all settings.
        keyboardSettingsBackUp.updateAccountSettings(settings)
    }

    // Save set enable t9 button status
    fun saveT9State(state: Boolean?) {
        keyboardSettings.saveT9State(state)
        // Saving locally comes first so the snapshot reads back the new value. The other setters
        // rely on the same order.
        updateSettingsForAccount()
    }

    // Load enable tap to t9 state
    fun loadT9State(): Boolean {
        return keyboardSettings.loadT9State()
    }

    // Save set slide keys state
    fun saveSlideState(state: Boolean?) {
        keyboardSettings.saveSlideState(state)
        updateSettingsForAccount()
    }

    // Load slide keys state
    fun loadSlideState(): Boolean {
        return keyboardSettings.loadSlideState()
    }

    // Save set auto correct button
    fun saveAutoCorrectState(state: Boolean?) {
        keyboardSettings.saveAutoCorrectState(state)
        updateSettingsForAccount()
    }

    // Load auto correct state
    fun loadAutoCorrectState(): Boolean {
        return keyboardSettings.loadAutoCorrectState()
    }

    // Save set capitalize button state
    fun saveCapitalizeState(state: Boolean?) {
        keyboardSettings.saveCapitalizeState(state)
        updateSettingsForAccount()
    }

    // Load capitalize state
    fun loadCapitalizeState(): Boolean {
        return keyboardSettings.loadCapitalizeState()
    }

    // Save set double tap to instert space state
    fun saveDoubleTapSpaceState(state: Boolean?) {
        keyboardSettings.saveDoubleTapSpaceState(state)
        updateSettingsForAccount()
    }

    // Load double space state
    fun loadDoubleTapSpaceState(): Boolean {
        return keyboardSettings.loadDoubleTapSpaceState()
    }

    // Save portrait layout type for keyboard
    fun savePortraitLayoutType(type: String?) {
        keyboardSettings.savePortraitLayoutType(type)
        updateSettingsForAccount()
    }

    // Load portrait layout type
    fun loadPortraitLayoutType(): String? {
        return keyboardSettings.loadPortraitLayoutType()
    }

    // Save transparency value
    fun saveTransparencyValue(value: Int?) {
        keyboardSettings.saveTransparencyValue(value)
        updateSettingsForAccount()
    }

    // Load transparency value
    fun loadTransparencyValue(): Int {
        return keyboardSettings.loadTransparencyValue()
    }

    // Save skin theme name
    fun saveThemeName(name: String?) {
        keyboardSettings.saveThemeName(name)
        updateSettingsForAccount()
    }

    // Load skin theme name
    fun loadThemeName(): String? {
        return keyboardSettings.loadThemeName()
    }

    // Save key height measure unit
    fun saveKeyHeightValue(value: String?) {
        keyboardSettings.saveKeyHeightValue(value)
        updateSettingsForAccount()
    }

    // Load key height measure unit
    fun loadKeyHeightValue(): String? {
        return keyboardSettings.loadKeyHeightValue()
    }

    // Save sound name
    fun saveSoundName(type: Int?, sound: String?) {
        // type picks the slot, SettingsKeys.TYPE_SOUND_ONE or TYPE_SOUND_TWO.
        keyboardSettings.saveSoundName(type, sound)
        updateSettingsForAccount()
    }

    // Load sound name
    fun loadSoundName(type: Int?): String? {
        return keyboardSettings.loadSoundName(type)
    }

    // Save vibration state
    fun saveVibrationState(state: Boolean?) {
        keyboardSettings.saveVibrationState(state)
        updateSettingsForAccount()
    }

    // Load vibration state
    fun loadVibrationState(): Boolean {
        return keyboardSettings.loadVibrationState()
    }

    // Save volume level
    fun saveVolumeLevel(level: Float?) {
        keyboardSettings.saveVolumeLevel(level)
        updateSettingsForAccount()
    }

    // Load volume level
    fun loadVolumeLevel(): Float {
        return keyboardSettings.loadVolumeLevel()
    }

    // Save top row type
    fun saveTopRowType(type: String?) {
        keyboardSettings.saveTopRowType(type)
        updateSettingsForAccount()
    }

    // Load top row type
    fun loadTopRowType(): String? {
        return keyboardSettings.loadTopRowType()
    }

    // Save top row swipe state
    fun saveTopRowSwipeState(state: Boolean?) {
        keyboardSettings.saveTopRowSwipeState(state)
        updateSettingsForAccount()
    }

    // Load top row swipe state
    fun loadTopRowSwipeState(): Boolean {
        return keyboardSettings.loadTopRowSwipeState()
    }

    // Save current language
    fun saveCurrentLanguage(language: String?) {
        // No updateSettingsForAccount call here, so a language change stays local.
        keyboardSettings.saveCurrentLanguage(language)
    }

    // Load current language
    fun loadCurrentLanguage(): String? {
        return keyboardSettings.loadCurrentLanguage()
    }

    // Save activated languages
    fun saveActivatedLanguages(languages: List<ActiveLanguageJsonModel>?) {
        // Triggers the account snapshot like the other setters, although the language list itself
        // is not part of that map.
        keyboardSettings.saveActivatedLanguages(languages)
        updateSettingsForAccount()
    }

    // Load activated languages
    fun loadActivatedLanguages(): List<ActiveLanguageJsonModel?>? {
        return keyboardSettings.loadActivatedLanguages()
    }
}
