/*
 * Declares the stored user keyboard preferences: flags, action keys, per-scroll-key icon, label
 * and abbreviation, dictionary progress and sync dates. Most are exposed as a read-only property
 * paired with a setter that takes a nullable value.
 */
package com.velrorex.utils

import com.velrorex.Consts
import java.util.Date

interface IUserKeyboardPrefs {

    val firstLaunchState: Boolean
    fun setFirstLaunchState(state: Boolean?)
    val firstKeyboardCustomizeState: Boolean
    fun setFirstKeyboardCustomizeState(state: Boolean?)
    var currentLanguageString: String?
    fun getLanguageVersionKey(lang: String?): Int
    fun setLanguageVersionKey(langVer: Int?, lang: String?)
    val autoCapitalizationNowState: Boolean
    fun setAutoCapitalizationNowState(state: Boolean?)
    /**
     * This flag has both a mutable property and an explicit setter with a nullable argument.
     */
    var reloadKeyboardState: Boolean
    fun setReloadKeyboardState(state: Boolean?)
    var isPopupShownState: Boolean
    val defaultLandscapeActionKey: Int
    fun setDefaultLandscapeActionKey(key: Int?)
    val defaultActionKey: Int
    fun setDefaultActionKey(key: Int?)
    /**
     * Per-key customization is keyed by Consts.ScrollKey. Only getUserKeyLabel takes a non-null
     * key and returns a non-null String.
     */
    fun getUserKey(key: Consts.ScrollKey?): Consts.KeyIcons?
    fun setUserKey(key: Consts.ScrollKey?, keyIcon: Consts.KeyIcons?)
    fun getUserKeyLabel(key: Consts.ScrollKey): String
    fun setUserKeyLabel(key: Consts.ScrollKey?, keyLabel: String?)
    fun getUserKeyAbbr(key: Consts.ScrollKey?): String?
    fun setUserKeyAbbr(key: Consts.ScrollKey?, abbr: String?)
    fun getResId(icon: Consts.KeyIcons?): Int
    val dictionaryProgress: Int
    fun setDictionaryProgress(progress: Int?)
    val keyInitializationStep: Int
    fun setKeyInitializationStep(step: Int?)
    /**
     * Only a setter is declared for the last device change time, given in seconds since the epoch.
     */
    fun setLastDeviceChangeSec(timeSecSinceEpoch: Long?)
    val lastSyncSQLDate: String?
    fun setLastSyncSQLDate(date: String?)
    val customDicUpdate: Date?
    fun setCustomDicUpdate(date: Date?)
}
