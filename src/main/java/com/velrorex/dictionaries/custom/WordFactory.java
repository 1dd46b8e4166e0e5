/*
 * Maps a language to its table name and row class. Word lookups try the requested language's table
 * first and fall back to the custom table. Each result records in factoryLang which table it came
 * from. incrementWordWeight follows the same order and writes a log entry only for custom words.
 */
package com.velrorex.dictionaries.custom;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velrorex.Consts;
import com.velrorex.MySQLiteHelper;
import com.velrorex.langs.KbdLang;

public class WordFactory {

    /**
     * E.g. a language printing as EN maps to dictionary_en; CUSTOM always maps to
     * dictionary_custom.
     */
    public static String getTableName(KbdLang.Lang lang) {
        if (lang == KbdLang.Lang.CUSTOM) {
            return "dictionary_custom";
        }

        return "dictionary_" + lang.toString().toLowerCase();
    }

    public static TableWord getInstance(Context context, KbdLang.Lang lang) {
        if (lang == KbdLang.Lang.CUSTOM) {
            return new TableCustomWord(context);
        }

        return new TableWord(context);
    }

    public static TableWord getInstance(Context context, String word, int weight, KbdLang.Lang lang) {
        if (lang == KbdLang.Lang.CUSTOM) {
            return new TableCustomWord(word, weight, context);
        }

        return new TableWord(word, weight, context);
    }

    /**
     * Any exception, including one from a null langCode, gives defaultLang.
     */
    public static KbdLang.Lang getLang(String langCode, KbdLang.Lang defaultLang) {
        try {
            return KbdLang.Lang.getLang(langCode.toUpperCase());
        } catch (Exception ex) {
            return defaultLang;
        }
    }

    /**
     * A word present in the requested table is returned from there even if it is also custom.
     */
    public static TableWord loadWord(Context context, String word, KbdLang.Lang factoryLang) {
        TableWord tw = TableWord.loadWord(context, word, factoryLang);

        if (tw != null) {
            tw.factoryLang = factoryLang;
            return tw;
        }

        tw = TableWord.loadWord(context, word, KbdLang.Lang.CUSTOM);

        if (tw != null) {
            tw.factoryLang = KbdLang.Lang.CUSTOM;
        }

        return tw;
    }

    /**
     * Same fallback as loadWord, but the returned object carries only id and word.
     */
    public static TableWord wordExists(Context context, String word, KbdLang.Lang factoryLang) {
        TableWord tw = TableWord.wordExists(context, word, factoryLang);

        if (tw != null) {
            tw.factoryLang = factoryLang;
            return tw;
        }

        tw = TableWord.wordExists(context, word, KbdLang.Lang.CUSTOM);

        if (tw != null) {
            tw.factoryLang = KbdLang.Lang.CUSTOM;
        }

        return tw;
    }

    /**
     * A word in neither table changes nothing and logs nothing. The log entry records the
     * requested language rather than CUSTOM, uses the weight delta as its value, and starts
     * unsynced.
     */
    public static void incrementWordWeight(Context context, String word, int weight, KbdLang.Lang factoryLang) {
        TableWord wordNative = TableWord.wordExists(context, word, factoryLang);
        boolean isCustom = false;

        if (wordNative != null) {
            TableWord.incrementWordWeight(context, word, weight, factoryLang);
        } else {
            wordNative = TableWord.wordExists(context, word, KbdLang.Lang.CUSTOM);

            if (wordNative != null) {
                isCustom = true;
                TableWord.incrementWordWeight(context, word, weight, KbdLang.Lang.CUSTOM);
            }
        }
        //Save for log if custom
        if (isCustom) {
            SQLiteDatabase db = MySQLiteHelper.getHelper(context).getWritableDatabase();

            new TableWordLog(
                    word,
                    factoryLang,
                    Consts.WordsAction.CHANGED_VALUE,
                    String.valueOf(weight),
                    false,
                    isCustom,
                    Consts.getCurrentDateSec(true),
                    context
            ).commit(db);
        }
    }
}
