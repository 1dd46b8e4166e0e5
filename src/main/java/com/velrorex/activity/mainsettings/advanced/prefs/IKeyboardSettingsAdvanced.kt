/*
 * Declares four pairs of on/off keyboard options, each saved from a nullable Boolean and loaded
 * back as a plain Boolean, so each implementation chooses the default.
 */
package com.velrorex.activity.mainsettings.advanced.prefs

/**
 * Interface to save and load advanced preferences
 *
 */
interface IKeyboardSettingsAdvanced {
    fun saveSlideState(state: Boolean?)
    fun loadSlideState(): Boolean

    fun saveAutoCorrectState(state: Boolean?)
    fun loadAutoCorrectState(): Boolean

    fun saveCapitalizeState(state: Boolean?)
    fun loadCapitalizeState(): Boolean

    fun saveDoubleTapSpaceState(state: Boolean?)
    fun loadDoubleTapSpaceState(): Boolean
}
