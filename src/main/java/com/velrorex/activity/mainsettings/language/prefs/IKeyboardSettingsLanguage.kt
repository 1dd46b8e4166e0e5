/*
 * Declares storage of the current language name and of the list of activated languages, with saves
 * accepting null.
 */
package com.velrorex.activity.mainsettings.language.prefs

import com.velrorex.activity.mainsettings.language.model.ActiveLanguageJsonModel

interface IKeyboardSettingsLanguage {
    fun saveCurrentLanguage(language: String?)
    fun loadCurrentLanguage(): String?
    fun saveActivatedLanguages(languages: List<ActiveLanguageJsonModel>?)
    fun loadActivatedLanguages(): List<ActiveLanguageJsonModel>
}
