/*
 * Wraps one keyboard language and derives its names and pack file name from the enum constant's
 * name. getCurrentLang reads the saved setting from KeyboardSettings and parses it with
 * Lang.getLang, so a missing or unknown setting becomes NONE. The native name comes from the
 * account library's FALang lookup, and the English name comes from java.util.Locale.
 */
package com.velrorex.langs;

import android.content.Context;

import com.renririx.login.utils.FALang;
import com.renririx.login.utils.LanguageUtilsKt;
import com.velrorex.config.KeyboardSettings;

import java.util.Locale;

public class KbdLang {

    /**
     * Version of the language packs the server serves; a pack stored with a lower version can be updated.
     */
    private static final int LANG_VERSION = 1;

    /**
     * The keyboard languages.
     */
    public enum Lang {
        EN_EU, EN_UK, EN_US, EN_AU, FR, FR_CA, ES, ES_LA, ES_US, DE, EL, HE, IT, RU, AF, SQ, AR, HY, AZ, EU, BS, BG, CA,
        HR, CS, DA, NL, ET, FI, GL, KA, HI, HI_EN, UK, TR, TH, TL, SV, SU, SL, SK, SR, RO, PT, PT_BR, PL, FA, NN, MS, MK,
        LV, KO, KK, JV, GA, ID, IS, HU, LT, UR, VI, ZH_HANS, NONE, CUSTOM;

        /**
         * The constant of that name, upper-cased; NONE for null or an unknown name.
         */
        public static Lang getLang(String name) {
            if (name != null) {
                for (Lang lang : values()) {
                    // Upper-casing with Locale.ROOT keeps the match independent of the device
                    // locale. Under a Turkish default, "hi" would upper-case with a dotted İ and
                    // miss HI.
                    if (lang.name().equals(name.toUpperCase(Locale.ROOT))) {
                        return lang;
                    }
                }
            }
            return NONE;
        }
    }

    public final Lang lang;

    public KbdLang(Lang lang) {
        this.lang = lang;
    }

    public Lang getLang() {
        return lang;
    }

    public String getNameNative() {
        // Crosses into the account library's enum by constant name, so PT_BR is looked up there as
        // "PT_BR".
        return LanguageUtilsKt.getLanguageNameNative(FALang.Lang.getLang(lang.name()));
    }

    public int getLangVersionExt() {
        return LANG_VERSION;
    }

    @Override
    public String toString() {
        return lang.toString();
    }

    public static Lang getCurrentLang(Context context) {
        return Lang.getLang(new KeyboardSettings(context).loadCurrentLanguage());
    }

    public static String getSpacebarNames(Lang lang) {
        return new KbdLang(lang).getNameNative();
    }

    public static String getZipFileName(Lang lang) {
        // The enum does not override toString, so this lower-cases the constant name: ZH_HANS
        // gives "zh_hans.zip".
        return lang.toString().toLowerCase(Locale.ROOT) + ".zip";
    }

    public static String getNameEn(Lang lang) {
        String[] parts = lang.name().split("_");
        // The part before the first underscore becomes the language and the next part the region.
        // PT_BR gives Locale("pt", "BR"), shown in English as Portuguese (Brazil), while FR has no
        // region and shows as French.
        return new Locale(parts[0].toLowerCase(Locale.ROOT), parts.length > 1 ? parts[1] : "").getDisplayName(Locale.ENGLISH);
    }
}
