/*
 * Carries one word entry for the JSON sync payload: its text, length, language, key, weight and
 * action.
 */
package com.velrorex.dictionaries.custom;

import com.velrorex.Consts;
import com.velrorex.langs.KbdLang;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class WordModel {
    public String word = "";
    public long word_length = 0;
    public KbdLang.Lang lang = KbdLang.Lang.NONE;
    public long key = 0;
    public long weight = 0;

    public Consts.WordsAction action = Consts.WordsAction.NONE;

    /**
     * word_length is taken from _word, so a null word throws.
     */
    public WordModel(String _word, KbdLang.Lang _lang, long _key, long _weight) {
        this.word = _word;
        this.word_length = _word.length();
        this.lang = _lang;
        this.key = _key;
        this.weight = _weight;
    }

    /**
     * Requires an exact, case-sensitive text match and the same language; key, weight and action
     * are ignored.
     */
    public boolean isSimilar(WordModel word) {
        return this.word.equals(word.word) && this.lang == word.lang;
    }

    /**
     * Every value is written as a string; a JSONException is logged and yields null.
     */
    public JSONObject toJSONObject() {
        try {
            final JSONObject jsonObject = new JSONObject();

            jsonObject.put("word", String.valueOf(word));
            jsonObject.put("lang", lang.toString());
            jsonObject.put("key", lang.toString());
            jsonObject.put("weight", String.valueOf(weight));
            jsonObject.put("action", String.valueOf(action));

            return jsonObject;
        } catch	(JSONException ex) {
            Timber.e(Consts.LOG_TAG + "Can't get JSONObject from TableFirsteCredits!");
            return null;
        }
    }
}
