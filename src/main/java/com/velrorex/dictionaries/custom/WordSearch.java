/*
 * Looks up dictionary words for typed input and ranks the results. The constructor, or a later
 * replaceInput call, derives a cleaned input, a cache key and a min/max key range. loadWordsSql
 * turns these into one of two SELECT statements, and loadWords runs it in a native SQLite session
 * and parses the rows into TableWord objects. compare then orders a list by weight, by length, or
 * by a mix of both. A static map, shared by all instances, remembers per language and primary mode
 * the weight of the last row loaded for short inputs, so a repeat query with the same key adds a
 * minimum-weight condition.
 */
package com.velrorex.dictionaries.custom;

import com.velrorex.Consts;
import com.velrorex.MySQLiteNative;
import com.velrorex.T9;
import com.velrorex.langs.KbdLang;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class WordSearch implements Comparator<TableWord> {
    private String input;
    private String inputClean;
    private String inputKey;
    private Consts.Mode mode;
    /**
     * Outer key is the language plus "_" plus the primary mode, inner key is inputKey, and the
     * value is a weight; being static, it outlives any single instance.
     */
    private static HashMap<String, HashMap<String, Integer>> weightCache = new HashMap<>();
    private long minKey = 0;
    private long maxKey = Integer.MAX_VALUE;
    private KbdLang.Lang currentLang;
    private String dbPath;
    private int sortBy = LOAD_SORT_MIXED;

    public final static int LOAD_SORT_WEIGHT = 0;
    public final static int LOAD_SORT_LENGTH = 1;
    public final static int LOAD_SORT_MIXED = 2;

    public WordSearch(String input, Consts.Mode mode, KbdLang.Lang currentLang, String dbPath) {
        this.input = input;
        inputClean = input.replace("'", "");
        // In 3x4 modes the cache key is the numeric key over the cleaned input length; in other
        // modes it is the raw input text.
        inputKey = Consts.Mode.is3x4(mode) ? Long.toString(T9.generateKey(input, inputClean.length(), false)) : input;
        // minKey and maxKey differ only in the last argument, and the SQL conditions use them as
        // the inclusive lower and upper bounds of the key range.
        minKey = T9.generateKey(input, 16, false);
        maxKey = T9.generateKey(input, 16, true);
        this.mode = mode;
        this.currentLang = currentLang;
        this.dbPath = dbPath;
    }


    @Override
    public int compare(TableWord object1, TableWord object2) {
        // Apostrophes are removed before measuring, so they never count towards length.
        int currentLen = object1.word.replace("\'", "").length();
        int previousLen = object2.word.replace("\'", "").length();
        if (sortBy == LOAD_SORT_MIXED) {
            int lenDiff = currentLen - previousLen;
            // Mixed example: with weights 100 and 90 and lengths 5 and 3, the result is -10 + 2*4
            // = -2, so the heavier word stays first. With lengths 4 and 2 the multiplier is 16,
            // giving -10 + 32 = 22, so the short, lighter word wins.
            int mul = currentLen == 2 || previousLen == 2 ? 16 : 4;
            return object2.weight - object1.weight + lenDiff * mul;
        } else if (sortBy == LOAD_SORT_LENGTH) {
            int lenDiff = currentLen - previousLen;
            if (lenDiff == 0) {
                return object2.weight - object1.weight;
            }
            // Shorter words come first, and ties go to the heavier word.
            return lenDiff;
        }

        // LOAD_SORT_WEIGHT, and any unknown value, sort heaviest first.
        return object2.weight - object1.weight;
    }

    /**
     * Load Words From Database
     */
    public List<TableWord> loadWords(KbdLang.Lang lang) {
        List<TableWord> words = new ArrayList<>();
        try {
            MySQLiteNative.sessionStart(dbPath, 5000);
            List<String[]> rows = MySQLiteNative.querySelect(loadWordsSql(lang));
            for (String[] row : rows) {
                // A non-numeric weight throws here, is caught below, and leaves only the rows
                // parsed so far.
                words.add(new TableWord(row[0], Integer.parseInt(row[1]), null));
            }
            // Caches the weight of the last row; CUSTOM is excluded, and an empty result stores
            // nothing.
            if (lang != KbdLang.Lang.CUSTOM && isNeedWeightCached() && words.size() > 0) {
                weightCacheSet(lang.toString(), inputKey, words.get(words.size() - 1).weight);
            }
        } catch (Exception ex) {
            // Any failure still returns the list, which may be partial or empty.
            ex.printStackTrace();
        }

        return words;
    }

    private String loadWordsSql(KbdLang.Lang lang) {
        String table = WordFactory.getTableName(lang);
        // minWeight is 0 when the input length does not qualify for caching or no entry exists
        // yet.
        int minWeight = isNeedWeightCached() ? weightCacheGet(lang.toString(), inputKey) : 0;
        String weightCondition = lang != KbdLang.Lang.CUSTOM && minWeight > 0 ? "AND weight >= " + minWeight + " " : "";
        Timber.d("search: " + input + ", key: " + inputKey + ", minW: " + minWeight);

        // The short-input branch covers 3x4 input of at most two characters with no cached weight,
        // or other modes with at most one character.
        if ((Consts.Mode.is3x4(mode) && inputClean.length() <= 2 && minWeight == 0) || (!Consts.Mode.is3x4(mode) && inputClean.length() <= 1)) {
            //short input: exact key matches united with the best matches among the top weighted words
            return "SELECT * FROM (SELECT word, weight FROM "
                    + table + " WHERE 1=1 "
                    + loadWordsSqlConditionExact()
                    + ")"
                    + " UNION "
                    + "SELECT * FROM ("
                    + "SELECT word, weight FROM (SELECT word, word_length, weight, key FROM " + table + " ORDER BY weight DESC LIMIT 0, 1500)"
                    + " WHERE 1=1 "
                    + loadWordsSqlCondition()
                    + "LIMIT 0, 15) "
                    + "GROUP BY word";
        } else {
            //key range search, optionally limited by the cached minimum weight
            return "SELECT word, weight FROM "
                    + table
                    + " WHERE 1=1 "
                    + weightCondition
                    + loadWordsSqlCondition()
                    + "ORDER BY weight DESC LIMIT 0, 15";
        }
    }

    private String loadWordsSqlCondition() {
        if (Consts.Mode.is3x4(mode)) {
            // 3x4 results must be at least as long as the cleaned input.
            return "AND key >= " + minKey + " AND key <= " + maxKey + " AND word_length >= " + inputClean.length() + " ";
        } else {
            // Text modes also require a prefix match, either on the stored word or on the word
            // with its apostrophes removed.
            return "AND key >= " + minKey + " AND key <= " + maxKey + " AND (word LIKE '" + inputClean + "%' OR replace(word, '''', '') LIKE '" + inputClean.replace("'", "''") + "%') ";
        }
    }

    private String loadWordsSqlConditionExact() {
        if (Consts.Mode.is3x4(mode)) {
            return "AND key = " + minKey + " ";
        } else {
            return "AND key = " + minKey + " AND word LIKE '" + input.replace("'", "''") + "%' ";
        }
    }

    private boolean isNeedWeightCached() {
        // Caching applies to 3x4 input of exactly 3 characters, or to other modes with at most 2.
        return (Consts.Mode.is3x4(mode) && inputClean.length() == 3) || (!Consts.Mode.is3x4(mode) && inputClean.length() <= 2);
    }

    private HashMap<String, Integer> getWeightCache(String key) {
        // Modes sharing a primary mode share one map per language.
        key += "_" + Consts.Mode.getPrimaryMode(mode);
        HashMap<String, Integer> map = weightCache.get(key);
        if (map == null) {
            map = new HashMap<>();
            weightCache.put(key, map);
        }
        return map;
    }

    private void weightCacheSet(String lang, String key, int weight) {
        HashMap<String, Integer> map = getWeightCache(lang);
        // The first stored weight for a key is kept, and later values are ignored.
        if (map.get(key) == null) {
            map.put(key, weight);
        }
    }

    private int weightCacheGet(String lang, String key) {
        Integer weight = getWeightCache(lang).get(key);
        return weight != null ? weight : 0;
    }

    /**
     * Recomputes every input-derived field the same way as the constructor, keeping mode,
     * language, path and sort order.
     */
    public void replaceInput(String input) {
        this.input = input;
        inputClean = input.replace("'", "");
        inputKey = Consts.Mode.is3x4(mode) ? Long.toString(T9.generateKey(input, inputClean.length(), false)) : input;
        minKey = T9.generateKey(input, 16, false);
        maxKey = T9.generateKey(input, 16, true);
    }

    public void setFilterSort(int sortBy) {
        this.sortBy = sortBy;
    }
}
