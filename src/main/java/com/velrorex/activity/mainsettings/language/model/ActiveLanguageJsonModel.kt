/*
 * Serializable record of one active language, holding the installed language as a plain string.
 */
package com.velrorex.activity.mainsettings.language.model

import kotlinx.serialization.Serializable

@Serializable
data class ActiveLanguageJsonModel(
    val languageInstalled: String,
)
