/*
 * Single-method callback that reports the position where an update label was tapped.
 */
package com.velrorex.activity.mainsettings.language

fun interface LanguageUpdateItemClick {
    fun languageUpdateItemClick(position: Int)
}
