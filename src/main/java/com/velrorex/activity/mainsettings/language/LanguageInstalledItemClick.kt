package com.velrorex.activity.mainsettings.language

/**
 * Tap on an installed language's state icon, with adapter position.
 */
interface LanguageInstalledItemClick {
    fun languageInstalledItemClick(position: Int)
}
