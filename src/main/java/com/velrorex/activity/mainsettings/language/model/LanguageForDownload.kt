/*
 * Row for a keyboard language offered for download, with changeable flags for whether it is
 * loading and whether an update is available.
 */
package com.velrorex.activity.mainsettings.language.model

import com.velrorex.langs.KbdLang

data class LanguageForDownload(
    val index: Int,
    val language: KbdLang,
    var isLoading: Boolean = false,
    var isUpdateAvailable: Boolean = false,
)
