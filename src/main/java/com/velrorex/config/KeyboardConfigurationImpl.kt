/*
 * Holds keyboard preferences in memory, so the keyboard can query them without reading storage on
 * each call. Construction and every SharedPreferences change run loadAllSettings. That method
 * pulls each value through freshly built settings objects and converts stored strings into Lang
 * and KeyHeight constants. The getters only return these cached fields, so they reflect the state
 * as of the last reload.
 */
package com.velrorex.config

import android.content.Context
import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import com.velrorex.Consts.KeyHeight
import com.velrorex.langs.KbdLang.Lang
import com.velrorex.settings.SettingsKeys
import com.velrorex.utils.IUserKeyboardPrefs
import com.velrorex.utils.UserKeyboardPrefs
import timber.log.Timber

/**
 * The constructor is private, so instances come only from the companion init, and each call to it
 * creates and fully loads a new instance.
 */
internal class KeyboardConfigurationImpl private constructor(private val context: Context) : KeyboardConfiguration,
    OnSharedPreferenceChangeListener {

    /*settings instances, made anew on each read so they key by the account logged in now*/
    private val keyboardSettings: IKeyboardSettings get() = KeyboardSettings(context)
    private val userKeyboardPrefs: IUserKeyboardPrefs get() = UserKeyboardPrefs(context)

    /*cached settings values*/
    private var currentLanguage: Lang = Lang.NONE
    /**
     * Copied from IUserKeyboardPrefs rather than IKeyboardSettings, and refreshed on every reload
     * like the rest.
     */
    private var isFirstLaunch = false
    private var mHeightMode: KeyHeight = KeyHeight.MEDIUM
    private var mIsAutoCorrection = false
    private var mIsVibrationOn = false
    private var mSoundVolume = 0f
    private var mIsAutoCapsOn = false
    private var mIsGesturesOn = false
    private var mIsTrGesturesOn = false
    private var mIsAutoDotOn = false
    private var mFirstTone = ""
    private var mSecondTone = ""
    private var mIsT9Enabled: Boolean = false

    /**
     * This block must stay below the property declarations: Kotlin runs initializers in order, and
     * the cached fields' defaults would otherwise overwrite what it loads.
     */
    init {
        loadAllSettings()
    }

    /*Reloads all settings whenever a preference changes*/
    override fun onSharedPreferenceChanged(prefs: SharedPreferences?, key: String?) {
        Timber.d("prefs onSharedPreferenceChanged - $key ")
        // Every key, including a null one, triggers a full reload of all cached fields, not only
        // the one that changed.
        loadAllSettings()
    }

    private fun loadAllSettings() {
        Timber.d("KeyboardConfigurationImpl - Loading all settings on init")
        
        // A stored string that names no Lang constant makes valueOf throw
        // IllegalArgumentException, which escapes from the constructor or the listener callback.
        currentLanguage = keyboardSettings.loadCurrentLanguage()?.let {
            Lang.valueOf(it)
        } ?: Lang.NONE

        isFirstLaunch = userKeyboardPrefs.firstLaunchState

        // For example, a stored "MEDIUM" maps to KeyHeight.MEDIUM, and a missing value also yields
        // MEDIUM; an unknown name throws as with the language.
        mHeightMode = keyboardSettings.loadKeyHeightValue()?.let {
            KeyHeight.valueOf(it)
        } ?: KeyHeight.MEDIUM

        // Each keyboardSettings reference calls its getter and builds a new KeyboardSettings, so
        // one reload constructs twelve of them.
        mIsT9Enabled = keyboardSettings.loadT9State()

        // Null tones are stored as empty strings, so getFirstKeyTone and getSecondKeyTone never
        // return null.
        mFirstTone = keyboardSettings.loadSoundName(SettingsKeys.TYPE_SOUND_ONE) ?: ""
        mSecondTone = keyboardSettings.loadSoundName(SettingsKeys.TYPE_SOUND_TWO) ?: ""

        mIsVibrationOn = keyboardSettings.loadVibrationState()
        mSoundVolume = keyboardSettings.loadVolumeLevel()
        mIsTrGesturesOn = keyboardSettings.loadTopRowSwipeState()
        mIsAutoCorrection = keyboardSettings.loadAutoCorrectState()
        mIsGesturesOn = keyboardSettings.loadSlideState()
        mIsAutoCapsOn = keyboardSettings.loadCapitalizeState()
        mIsAutoDotOn = keyboardSettings.loadDoubleTapSpaceState()
    }

    /**
     * Returns the cached value only; a change made in storage shows here only after the listener
     * callback or a new instance reloads it.
     */
    override fun getCurrentLang(): Lang = currentLanguage

    override fun isFirstLaunch(): Boolean = isFirstLaunch

    override fun getKeyHeight(): KeyHeight = mHeightMode

    override fun isAutoCorrection(): Boolean = mIsAutoCorrection

    override fun isVibrationOn(): Boolean = mIsVibrationOn

    override fun getSoundVolume(): Float = mSoundVolume

    override fun isGesturesOn(): Boolean = mIsGesturesOn

    override fun isTrGesturesOn(): Boolean = mIsTrGesturesOn

    override fun isAutoCapOn(): Boolean = mIsAutoCapsOn

    override fun isAutoDot(): Boolean = mIsAutoDotOn

    override fun isT9Enabled(): Boolean = mIsT9Enabled

    override fun getFirstKeyTone(): String = mFirstTone

    override fun getSecondKeyTone(): String = mSecondTone

    companion object {
        /**
         * Exposes init as a static method, so Java callers can write
         * KeyboardConfigurationImpl.init(context) without naming Companion.
         */
        @JvmStatic
        fun init(context: Context) = KeyboardConfigurationImpl(context)
    }
}
