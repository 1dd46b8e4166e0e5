/*
 * Represents one row of a per-language word table (id, word, length, numeric key, weight), plus
 * static SQL helpers that create, index, query and update those tables. Table names come from
 * WordFactory.getTableName and loaded rows from WordFactory.getInstance, so the custom language
 * yields its subclass. createTableIfNotExists can drop the indexes and the table first. After
 * that, indexes exist again only if recreateIndex is set or indexesCreate is called.
 */
package com.velrorex.dictionaries.custom;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.velrorex.MySQLiteHelper;
import com.velrorex.MySQLiteNative;
import com.velrorex.T9;
import com.velrorex.langs.KbdLang;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class TableWord {

    public static final String COLUMN_ID = "_id"; //autoincrement
    public static final String COLUMN_WORD = "word";
    public static final String COLUMN_WORD_LENGTH = "word_length";
    public static final String COLUMN_KEY = "key";
    public static final String COLUMN_WEIGHT = "weight";

    protected static final String DEFAULT_SORT_ORDER = COLUMN_WORD + " ASC";

    public long id = -1;
    public String word = "";
    public long word_length = 0;
    public long key = 0;
    public int weight = 100;

    /**
     * Set by WordFactory lookups to the language whose table held the word, which may be CUSTOM
     * rather than the language asked for.
     */
    public KbdLang.Lang factoryLang;

    protected Context context = null;

    public TableWord(Context ctx) {
        this.context = ctx;
        initEmpty();
    }

    /**
     * Leaves id, key and factoryLang untouched.
     */
    protected void initEmpty() {
        word = "";
        word_length = 0;
        weight = 100;
    }

    /**
     * word_length and key are derived from the word, so they always match it, and id stays -1. A
     * null word throws.
     */
    public TableWord(String word, int weight, Context ctx) {
        this.word = word;
        this.word_length = word.length();
        this.key = T9.generateKey(word, 16, false);
        this.weight = weight;
        this.context = ctx;
    }

    /**
     * Only the first prediction is used: it is lowercased and stripped of apostrophes so it fits
     * the quoted literal, e.g. "Don't" is looked up as 'dont'. The given list is cleared, refilled
     * with the matches and returned as the same object, empty if nothing matched. An empty input
     * list throws on get(0).
     */
    public static List<TableWord> getCorrectWeight(List<TableWord> prediction, SQLiteDatabase dbase, KbdLang.Lang factoryLang, Context ctx) {

        String sqlCondition = "'" + prediction.get(0).word.toLowerCase().replace("'", "") + "'";

        MySQLiteNative.sessionStart(dbase.getPath(), 5000);

        ArrayList<String[]> fixedPrediction = MySQLiteNative.querySelect(
                "SELECT word, weight FROM " + WordFactory.getTableName(factoryLang) +
                        " WHERE word IN ( " + sqlCondition + " );"
        );

        prediction.clear();

        for (String[] pred : fixedPrediction) {
            // Rows are rebuilt through the word constructor, so key is recomputed and id stays -1.
            // A weight that is not an integer throws NumberFormatException.
            prediction.add(new TableWord(pred[0], Integer.valueOf(pred[1]), ctx));
        }

        return prediction;
    }

    /**
     * The cursor must sit on a row holding all five columns; a missing column gives index -1 and
     * the getter fails.
     */
    public void loadCursor(Cursor c) {
        id = c.getInt(c.getColumnIndex(COLUMN_ID));
        word = c.getString(c.getColumnIndex(COLUMN_WORD));
        word_length = c.getInt(c.getColumnIndex(COLUMN_WORD_LENGTH));
        key = c.getLong(c.getColumnIndex(COLUMN_KEY));
        weight = c.getInt(c.getColumnIndex(COLUMN_WEIGHT));
    }

    /**
     * E.g. "EN" gives "dictionary_en", the same pattern WordFactory uses for non-custom languages.
     */
    public static String getTableFromLocale(String lang) {
        return "dictionary_" + lang.toLowerCase();
    }

    /**
     * Matches the trimmed word exactly under the column's default case-sensitive collation and
     * loads the first hit, or returns null. factoryLang is left unset.
     */
    public static TableWord loadWord(Context context, String word, KbdLang.Lang factoryLang) {
        SQLiteDatabase db = MySQLiteHelper.getHelper(context).getWritableDatabase();

        String tableName = WordFactory.getTableName(factoryLang);

        String where = COLUMN_WORD + " = ?";

        String[] whereArgs = new String[]{
                word.trim()
        };

        Cursor c = db.rawQuery(
                "SELECT * FROM " + tableName + " WHERE " + where,
                whereArgs
        );

        if (c.moveToFirst()) {
            TableWord tw = WordFactory.getInstance(context, factoryLang);
            tw.loadCursor(c);
            c.close();
            return tw;
        }

        c.close();
        return null;
    }

    /**
     * Only _id is selected, so the result carries the row id and the untrimmed input word while
     * the other fields keep their defaults. A query error, such as a missing table, is logged and
     * returned as null, the same as no match.
     */
    public static TableWord wordExists(Context context, String word, KbdLang.Lang factoryLang) {
        TableWord tw = null;
        SQLiteDatabase db = MySQLiteHelper.getHelper(context).getWritableDatabase();
        String where = COLUMN_WORD + " = ?";
        String[] whereArgs = new String[]{word.trim()};

        try {
            Cursor c = db.query(
                    WordFactory.getTableName(factoryLang),
                    new String[]{COLUMN_ID},
                    where,
                    whereArgs,
                    null,
                    null,
                    DEFAULT_SORT_ORDER
            );

            if (c.moveToFirst()) {
                tw = WordFactory.getInstance(context, factoryLang);
                tw.id = c.getInt(c.getColumnIndex(COLUMN_ID));
                tw.word = word;
            }

            c.close();
        } catch (Exception e) {
            Timber.e(e + " ");
        }

        return tw;
    }

    /**
     * Adds weight to every row whose word equals the untrimmed argument exactly. A negative weight
     * lowers the stored value, and no match changes nothing.
     */
    public static void incrementWordWeight(Context context, String word, int weight,
                                           KbdLang.Lang factoryLang) {

        SQLiteDatabase db = MySQLiteHelper.getHelper(context).getWritableDatabase();

        String tableName = WordFactory.getTableName(factoryLang);

        String query = "UPDATE " +
                tableName +
                " SET " + COLUMN_WEIGHT + " = " +
                COLUMN_WEIGHT + " + " + weight +
                " WHERE " + COLUMN_WORD + " = ?";

        long startAt = System.currentTimeMillis();

        db.execSQL(query, new String[]{word});

        Timber.d("incrementWordWeight: " + word + ", " +
                (System.currentTimeMillis() - startAt) + "ms in " + tableName);
    }


    /**
     * dropTable loses all rows; otherwise IF NOT EXISTS keeps an existing table as it is. Index
     * names carry the lowercased language, e.g. pIndex1_en.
     */
    public static void createTableIfNotExists(SQLiteDatabase db, KbdLang.Lang lang, boolean dropTable,
                                              boolean recreateIndex) {
        String tableName = WordFactory.getTableName(lang);

        if (dropTable) {
            indexesDrop(db, tableName, lang.toString().toLowerCase());
            db.execSQL("DROP TABLE IF EXISTS " + tableName + ";");
        }

        String query = "CREATE TABLE IF NOT EXISTS " + tableName + " (" +
                COLUMN_ID +
                " INTEGER PRIMARY KEY AUTOINCREMENT, " +
                COLUMN_WORD + " TEXT, " +
                COLUMN_WORD_LENGTH + " INTEGER, " +
                COLUMN_KEY + " INTEGER, " +
                COLUMN_WEIGHT + " INTEGER " +
                ");";

        db.execSQL(query);
        db.execSQL("PRAGMA encoding='UTF-8'");

        if (recreateIndex) {
            indexesCreate(db, tableName, lang.toString().toLowerCase());
        }
    }

    /**
     * IF EXISTS makes each absent name a no-op; tableName is not used.
     */
    public static void indexesDrop(SQLiteDatabase db, String tableName, String lang) {
        db.execSQL("DROP INDEX IF EXISTS pIndex1_" + lang + ";");
        db.execSQL("DROP INDEX IF EXISTS pIndex2_" + lang + ";");
        db.execSQL("DROP INDEX IF EXISTS pIndex3_" + lang + ";");
        db.execSQL("DROP INDEX IF EXISTS pIndex4_" + lang + ";");
        db.execSQL("DROP INDEX IF EXISTS pIndex5_" + lang + ";");
        db.execSQL("DROP INDEX IF EXISTS pIndex6_" + lang + ";");
    }

    /**
     * The indexes cover key, word with NOCASE, weight descending and word length. The first
     * SQLException is printed and skips the remaining statements, keeping the indexes already
     * made.
     */
    public static void indexesCreate(SQLiteDatabase db, String tableName, String lang) {
        String index1 = "CREATE INDEX IF NOT EXISTS pIndex1_" + lang + " ON " + tableName +
                "(" + COLUMN_KEY + ");";
        String index2 = "CREATE INDEX IF NOT EXISTS pIndex2_" + lang + " ON " + tableName +
                "(" + COLUMN_WORD + " COLLATE NOCASE);";
        String index3 = "CREATE INDEX IF NOT EXISTS pIndex3_" + lang + " ON " + tableName +
                "(" + COLUMN_WEIGHT + " DESC);";
        String index4 = "CREATE INDEX IF NOT EXISTS pIndex4_" + lang + " ON " + tableName +
                "(" + COLUMN_WORD_LENGTH + ");";

        try {
            db.execSQL(index1);
            db.execSQL(index2);
            db.execSQL(index3);
            db.execSQL(index4);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
