/*
 * Single-method callback that reports the list position of a tapped installed-language icon.
 */
package com.velrorex.activity.mainsettings.language

fun interface LanguageInstalledItemClick {
    fun languageInstalledItemClick(position: Int)
}
