/*
 * Declares save and load pairs for portrait layout type, key transparency, theme name and key
 * height, where saves take nullable values.
 */
package com.velrorex.activity.mainsettings.layout.prefs

interface IKeyboardSettingsLayout {
    fun savePortraitLayoutType(type: String?)
    fun loadPortraitLayoutType(): String?

    fun saveTransparencyValue(value: Int?)
    fun loadTransparencyValue(): Int

    fun saveThemeName(name: String?)
    fun loadThemeName(): String?

    fun saveKeyHeightValue(value: String?)
    fun loadKeyHeightValue(): String?
}
