/*
 * Single-method callback that passes the position of a tapped language item.
 */
package com.velrorex.activity.mainsettings.language

fun interface LanguageItemClick {
    fun languageItemClick(position: Int)
}
