/*
 * In-memory list row pairing an installed keyboard language with its on/off state, which can be
 * changed.
 */
package com.velrorex.activity.mainsettings.language.model

import com.velrorex.langs.KbdLang

class ActiveLanguageModel(
    val languageInstalled: KbdLang,
    var isLanguageActive: Boolean,
)
