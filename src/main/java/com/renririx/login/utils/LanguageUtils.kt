/*
 * Builds the list of native language names offered for selection, and maps a Lang to its position
 * in that list. getAllLanguages runs every Lang except CUSTOM and NONE through
 * getLanguageNameNative and sorts the names ignoring case. getLanguagePosition then finds a Lang
 * in such a list by comparing that same native name, so both depend on getLanguageNameNative
 * returning one fixed string per value.
 */
package com.renririx.login.utils

import com.renririx.login.utils.FALang.Lang

fun getAllLanguages(): List<String> {
    val list = ArrayList<String>()
    for (value in Lang.values()) {
        if (value == Lang.CUSTOM || value == Lang.NONE) continue
        val lang = value.getLanguageNameNative()
        if (lang.isNotEmpty()) list.add(lang)
    }
    // Ordering ignores case, so a name starting with a lowercase letter, such as "basa Jawa",
    // sorts next to "Bahasa indonesia" rather than after every capitalised name.
    list.sortWith { a: String, b: String -> a.compareTo(b, true) }
    return list
}

fun List<String>.getLanguagePosition(lang: Lang): Int {
    val langName = lang.getLanguageNameNative()
    // Returns the first matching index, or -1 when the name is not in the list; any Lang that
    // falls to the else branch matches the "English (EU)" entry.
    for (i in indices) if (langName == this[i]) return i
    return -1
}

/**
 * Values without their own branch, including CUSTOM and NONE, get "English (EU)" from the else
 * branch.
 */
fun Lang.getLanguageNameNative(): String {
    return when (this) {
        Lang.EN_EU -> "English (EU)"
        Lang.EN_UK -> "English (UK)"
        Lang.EN_US -> "English (US)"
        Lang.EN_AU -> "English (AU)"
        Lang.FR -> "Français"
        Lang.FR_CA -> "Français canadien"
        Lang.ES -> "Español"
        Lang.ES_LA -> "Español (Latin America)"
        Lang.ES_US -> "Español (US)"
        Lang.DE -> "Deutsch"
        Lang.EL -> "Ελληνικά"
        Lang.HE -> "עברית"
        Lang.IT -> "Italiano"
        Lang.RU -> "Pycc\u0138\u0438\u0439"
        Lang.AF -> "Afrikaans"
        Lang.SQ -> "Shqip"
        Lang.AR -> "العربية"
        Lang.HY -> "Հայերեն"
        Lang.AZ -> "Azərbaycan"
        Lang.EU -> "Basque"
        Lang.BS -> "Bosanski"
        Lang.BG -> "Български"
        Lang.CA -> "Català"
        Lang.HR -> "Hrvatski"
        Lang.CS -> "Čeština"
        Lang.DA -> "Dansk"
        Lang.NL -> "Nederlands"
        Lang.ET -> "Eesti"
        Lang.FI -> "Suomi"
        Lang.GL -> "Galego"
        Lang.KA -> "Georgian"
        Lang.HI -> "हिंदी"
        Lang.HI_EN -> "Hinglish"
        Lang.UK -> "Українська"
        Lang.TR -> "T\u03cbrk\u00e7e"
        Lang.TH -> "ภาษาไทย"
        Lang.TL -> "Tagalog"
        Lang.SV -> "Svenska"
        Lang.SU -> "Basa Sunda"
        Lang.SL -> "Slovenščina"
        Lang.SK -> "Slovenčina"
        Lang.SR -> "Српски"
        Lang.RO -> "Român"
        Lang.PT -> "Português"
        Lang.PT_BR -> "Português (BR)"
        Lang.PL -> "Polski"
        Lang.FA -> "\u0641\u0627\u0631\u0633\u0649"
        Lang.NN -> "Norsk"
        Lang.MS -> "Bahasa melayu"
        Lang.MK -> "Македонски"
        Lang.LV -> "Latviešu"
        Lang.KO -> "한국어"
        Lang.KK -> "Қазақ"
        Lang.JV -> "basa Jawa"
        Lang.GA -> "Gaeilge"
        Lang.ID -> "Bahasa indonesia"
        Lang.IS -> "Íslenska"
        Lang.HU -> "Magyar"
        Lang.LT -> "Lietuviškai"
        Lang.UR -> "اردو"
        Lang.VI -> "Ti\u00ea\u0301ng Vi\u00ea\u0323t"
        Lang.ZH_HANS -> "简体中文"
        else -> "English (EU)"
    }
}
