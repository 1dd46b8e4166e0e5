package com.renririx.login.utils

object FALang {

    /**
     * The account's languages; the same constants, in the same order, as the keyboard's KbdLang.Lang.
     */
    enum class Lang {
        EN_EU, EN_UK, EN_US, EN_AU, FR, FR_CA, ES, ES_LA, ES_US, DE, EL, HE, IT, RU, AF, SQ, AR, HY, AZ, EU, BS, BG, CA,
        HR, CS, DA, NL, ET, FI, GL, KA, HI, HI_EN, UK, TR, TH, TL, SV, SU, SL, SK, SR, RO, PT, PT_BR, PL, FA, NN, MS, MK,
        LV, KO, KK, JV, GA, ID, IS, HU, LT, UR, VI, ZH_HANS, NONE, CUSTOM;

        companion object {
            /**
             * The constant of that name, upper-cased; NONE for null or an unknown name.
             */
            @JvmStatic
            fun getLang(name: String?): Lang = entries.firstOrNull { it.name == name?.uppercase() } ?: NONE

            /**
             * The constant named by a server value such as "en_us"; EN_EU when it names none.
             */
            @JvmStatic
            fun findLang(name: String): Lang = getLang(name).let { if (it == NONE) EN_EU else it }

            /**
             * The constant whose native name is the given string; NONE when none has it.
             */
            @JvmStatic
            fun findByString(nameNative: String): Lang =
                entries.firstOrNull { it != NONE && it != CUSTOM && it.getLanguageNameNative() == nameNative } ?: NONE
        }
    }
}
