/*
 * Persists a log of actions on words in the words_logs table, one row per action. Each row holds
 * the word, language code, action, value, a synced flag, a custom-word flag and a modification
 * time in seconds. commit inserts a row when id is -1 and otherwise updates the row with that id,
 * replacing null fields with defaults first. Readers return entries newest first: getAllNotSynced
 * picks the unsent ones, deleteAllAboveLimit trims the table to the newest 1000, and
 * getWordLogsAsJson reduces a list to one entry per word and language and serialises it as a JSON
 * array of strings.
 */
package com.velrorex.dictionaries.custom;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.velrorex.Consts;
import com.velrorex.MySQLiteHelper;
import com.velrorex.db.InterfaceTable;
import com.velrorex.langs.FileLangsHelper;
import com.velrorex.langs.KbdLang;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;

import timber.log.Timber;

/**
 * Logs table to keep actions on custom words
 */
public class TableWordLog implements BaseColumns, InterfaceTable {

    private static final String TABLE_NAME = "words_logs";
    private static final String ID = "id";
    private static final String WORD = "word";
    private static final String LANG_CODE = "lang_code";
    private static final String ACTION = "action";
    private static final String VALUE = "value";
    private static final String WAS_SYNCED = "was_synced";
    private static final String IS_CUSTOM_WORD = "is_custom_word";
    private static final String MODIF_DATE = "modif_date";

    /**
     * -1 means not stored yet; commit then inserts the row and keeps the new row id.
     */
    public long id = -1;
    public String word;
    public KbdLang.Lang langCode;
    public Consts.WordsAction action;
    public String value;
    public boolean wasSynced;
    public boolean isCustomWord;
    /**
     * Seconds since the epoch, not milliseconds, as set by initEmpty.
     */
    public long modifDate;

    private Context ctx;

    private static final String CREATE_TABLE =
            "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (" +
                    ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    WORD + " TEXT," +
                    LANG_CODE + " TEXT," +
                    ACTION + " TEXT," +
                    VALUE + " TEXT," +
                    WAS_SYNCED + " INTEGER," +
                    IS_CUSTOM_WORD + " INTEGER," +
                    MODIF_DATE + " INTEGER" +
                    ")";

    public static String[] PROJECTION = new String[]{
            ID,
            WORD,
            LANG_CODE,
            ACTION,
            VALUE,
            WAS_SYNCED,
            IS_CUSTOM_WORD,
            MODIF_DATE
    } ;

    public static final String DEFAULT_SORT_ORDER = MODIF_DATE + " DESC";

    /**
     * Defaults for a new entry: an unsynced ADD of a custom word, with no language, stamped with
     * the current time.
     */
    private void initEmpty() {
        id = -1;
        word = "";
        langCode = KbdLang.Lang.NONE;
        action = Consts.WordsAction.ADD;
        value = "";
        wasSynced = false;
        isCustomWord = true;
        modifDate = new Date().getTime() / 1000;
    }

    /**
     * Booleans are stored as integers and read back as true for any value above 0. The cursor must
     * include every PROJECTION column.
     */
    @Override
    public void loadCursor(Cursor c) {
        id = c.getInt(c.getColumnIndex(ID));
        word = c.getString(c.getColumnIndex(WORD));
        langCode = KbdLang.Lang.getLang(c.getString(c.getColumnIndex(LANG_CODE)));
        action = Consts.WordsAction.parse(c.getString(c.getColumnIndex(ACTION)));
        value = c.getString(c.getColumnIndex(VALUE));
        wasSynced = (c.getInt(c.getColumnIndex(WAS_SYNCED)) > 0);
        isCustomWord = (c.getInt(c.getColumnIndex(IS_CUSTOM_WORD)) > 0);
        modifDate = c.getLong(c.getColumnIndex(MODIF_DATE));
    }

    public TableWordLog(Context ctx) {
        this.ctx = ctx;
        initEmpty();
    }

    public TableWordLog(String word, KbdLang.Lang _lang, Consts.WordsAction action, String value, boolean wasSynced,
                        boolean isCustomWord, long modifDate, Context ctx) {

        this.ctx = ctx;

        this.id = -1;
        this.word = word;
        this.langCode = _lang;
        this.action = action;
        this.value = value;
        this.wasSynced = wasSynced;
        this.isCustomWord = isCustomWord;
        this.modifDate = modifDate;
    }

    /**
     * id is set first so a failing load leaves it at -1. The other fields then keep Java defaults
     * (null, false, 0) rather than initEmpty values, and a later commit would insert them as a new
     * row after checkData replaces the nulls.
     */
    public TableWordLog(Cursor c, Context ctx) {

        this.ctx = ctx;
        this.id = -1;

        try {
            loadCursor(c);
        } catch (Exception ex) {
            ex.printStackTrace();
            Timber.e(Consts.LOG_TAG + "Can't get user table!");
        }
    }

    /**
     * If no row has that id, loadRow leaves every field at its Java default and id stays -1.
     */
    public TableWordLog(SQLiteDatabase dbase, int id, Context ctx) {
        this.id = -1;

        try {
            this.ctx = ctx;
            loadRow(dbase, id);
        } catch (Exception ex) {
            ex.printStackTrace();
            Timber.e(Consts.LOG_TAG + "Can't get user table 1!");
        }
    }

    public static final String CONTENT_TYPE =
            "vnd.android.cursor.dir/vnd.reptilemobile.RenriRix.words_logs";

    public static final String CONTENT_ITEM_TYPE =
            "vnd.android.cursor.item/vnd.reptilemobile.RenriRix.words_logs";

    public static void createTableIfNotExists(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public long commit(SQLiteDatabase dbase) {
        // 11 is only the initial capacity; at most eight values are put.
        ContentValues cv = new ContentValues(11);

        if (id != -1) {
            cv.put(ID, id);
        }

        checkLogsLimit();
        // Runs before the values are copied, so langCode.toString() and action.toString() never
        // see null.
        checkData();

        cv.put(WORD, word);
        cv.put(LANG_CODE, langCode.toString());
        cv.put(ACTION, action.toString());
        cv.put(VALUE, value);
        cv.put(WAS_SYNCED, wasSynced ? 1 : 0);
        cv.put(IS_CUSTOM_WORD, isCustomWord ? 1 : 0);
        cv.put(MODIF_DATE, modifDate);

        // An id that no longer exists updates zero rows, and nothing is inserted.
        if (id != -1) {
            dbase.update(
                    TABLE_NAME,
                    cv,
                    ID + " = ?",
                    new String[]{String.valueOf(id)}
            );
        } else {
            // insert returns -1 on failure, so id stays -1 and the next commit tries to insert
            // again.
            id = (int) dbase.insert(TABLE_NAME, null, cv);
        }

        return id;
    }

    /**
     * Replaces null fields with neutral values; a null action becomes NONE, not the ADD used by
     * initEmpty.
     */
    public void checkData() {
        if (word == null) {
            word = "";
        }

        if (langCode == null) {
            langCode = KbdLang.Lang.NONE;
        }

        if (action == null) {
            action = Consts.WordsAction.NONE;
        }

        if (value == null) {
            value = "";
        }
    }

    public void checkLogsLimit() {
    }

    /**
     * Returns the number of rows removed, which is 0 or 1 because id is the primary key.
     */
    @Override
    public int deleteRow(SQLiteDatabase dbase, long rowId) {
        return dbase.delete(// Deleting Row
                TABLE_NAME,
                ID + " = ?",
                new String[]{
                        String.valueOf(rowId)
                }
        );
    }

    /**
     * Counts all rows, synced or not, using the ctx argument rather than the stored one.
     */
    public long getCount(Context ctx) {
        SQLiteDatabase dbase = MySQLiteHelper.getHelper(ctx).getReadableDatabase();
        return DatabaseUtils.queryNumEntries(dbase, TABLE_NAME);
    }

    /**
     * Returns false only when the query throws; a missing id still returns true with the fields
     * unchanged. The sort order has no effect on a single-id match.
     */
    @Override
    public boolean loadRow(SQLiteDatabase dbase, long id) {
        Cursor c;

        try {
            c = dbase.query(
                    // The table to query
                    TABLE_NAME,
                    // The columns to return
                    PROJECTION,
                    // The columns for the WHERE clause
                    ID + " = ?",
                    // The values for the WHERE clause
                    new String[]{
                            String.valueOf(id)
                    },
                    // don't group the rows
                    null,
                    // don't filter by row groups
                    null,
                    // The sort order
                    DEFAULT_SORT_ORDER
            );

            if (c.moveToFirst()) {
                loadCursor(c);
            }

            c.close();
        } catch (Exception ex) {
            ex.printStackTrace();
            Timber.e(Consts.LOG_TAG + "Can't load user table!");
            return false;
        }

        return true;
    }

    /**
     * Sorted newest first by modif_date. On failure it logs and returns whatever was collected so
     * far, possibly an empty list. A row whose load fails is still added, with default fields.
     */
    public static ArrayList<TableWordLog> getAll(Context ctx) {
        ArrayList<TableWordLog> list = new ArrayList<TableWordLog>();

        Cursor c;

        try {
            SQLiteDatabase dbase = MySQLiteHelper.getHelper(ctx).getReadableDatabase();
            c = dbase.query(
                    // The table to query
                    TABLE_NAME,
                    // The columns to return
                    PROJECTION,
                    // The columns for the WHERE clause
                    null,
                    // The values for the WHERE clause
                    null,
                    // don't group the rows
                    null,
                    // don't filter by row groups
                    null,
                    // The sort order
                    TableWordLog.DEFAULT_SORT_ORDER
            );

            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    list.add(new TableWordLog(c, ctx));
                    c.moveToNext();
                }
            }

            c.close();
        } catch(Exception e) {
            Timber.e(Consts.LOG_TAG + "Can't load words logs!");
            e.printStackTrace();
        }

        return list;
    }

    /**
     * SQLite converts the text '1' when comparing it with the integer column, so rows holding 0
     * match. Rows whose was_synced is NULL do not match, since comparisons with NULL are not true;
     * commit always writes 0 or 1.
     */
    public static ArrayList<TableWordLog> getAllNotSynced(Context ctx) {
        ArrayList<TableWordLog> list = new ArrayList<TableWordLog>();
        Cursor c;

        try {
            SQLiteDatabase dbase = MySQLiteHelper.getHelper(ctx).getReadableDatabase();
            c = dbase.query(
                    // The table to query
                    TABLE_NAME,
                    // The columns to return
                    PROJECTION,
                    // The columns for the WHERE clause
                    TableWordLog.WAS_SYNCED + " != ? ",
                    // The values for the WHERE clause
                    new String[]{
                            "1"
                    },
                    // don't group the rows
                    null,
                    // don't filter by row groups
                    null,
                    // The sort order
                    TableWordLog.DEFAULT_SORT_ORDER
            );

            if (c.moveToFirst()) {
                while (!c.isAfterLast()) {
                    list.add(new TableWordLog(c, ctx));
                    c.moveToNext();
                }
            }

            c.close();
        } catch(Exception e) {
            Timber.e(Consts.LOG_TAG + "Can't load words logs!");
            e.printStackTrace();
        }

        return list;
    }

    /**
     * Above 1000 entries it runs size minus 1000 deletions. E.g. 1005 entries gives i from 5 down
     * to 1, five deletions, leaving 1000; with 1000 or fewer entries the loop never runs.
     */
    public static void deleteAllAboveLimit(Context ctx) {
        ArrayList<TableWordLog> wordLogs = TableWordLog.getAll(ctx);

        // Logs are sorted newest first, so the oldest ones are removed from the end
        for (int i = wordLogs.size() - 1000; i > 0; i--) {
            // Always takes the current last element and then removes it from the list, so the next
            // pass reaches the next oldest entry.
            TableWordLog wordLog = wordLogs.get(wordLogs.size() - 1);
            wordLog.deleteRow(MySQLiteHelper.getHelper(ctx).getReadableDatabase(), wordLog.id);
            wordLogs.remove(wordLogs.size() - 1);
        }
    }

    /**
     * Entries must come newest first, as from getAll or getAllNotSynced, because the first entry
     * seen for a word and language decides what is sent. Entries that are null, not custom or
     * without a language are skipped. REMOVE entries go out with weight 0 and no lookup. Other
     * entries are sent only if the custom word still exists with an id of 0 or more, carrying its
     * current stored weight rather than the logged value.
     */
    public static String getWordLogsAsJson(ArrayList<TableWordLog> wordLogs, Context ctx) {
        ArrayList<WordModel> modelList = new ArrayList<WordModel>();

        JSONArray jsonArray = new JSONArray();

        new FileLangsHelper(ctx);

        for (TableWordLog log : wordLogs) {
            if (log == null ||
                !log.isCustomWord ||
                log.langCode == KbdLang.Lang.NONE) {
                continue;
            }

            // Key and weight start at 0; only weight is filled in later, from the custom word
            // table.
            WordModel current = new WordModel(
                    log.word,
                    log.langCode,
                    0,
                    0
            );

            current.action = log.action;

            boolean canAdd = true;

            // A word already collected is not added again
            for (WordModel wordModel : modelList) {
                if (wordModel.isSimilar(current)) {
                    // Whether or not either side is REMOVE, the later entry is dropped, and the
                    // collected model keeps its own action.
                    if ((wordModel.action == Consts.WordsAction.REMOVE) ||
                            (current.action == Consts.WordsAction.REMOVE)) {
                        current.action = Consts.WordsAction.REMOVE;
                        canAdd = false;
                        break;
                    }

                    canAdd = false;
                    break;
                }
            }

            if (!canAdd) {
                continue;
            }

            if (current.action == Consts.WordsAction.REMOVE) {
                modelList.add(current);
                continue;
            }

            // Looked up by word text alone, not by the logged language.
            TableCustomWord customWord = TableCustomWord.loadCustomWord(ctx, log.word);

            if (customWord == null) {
                continue;
            }

            if (customWord.id >= 0) {
                current.weight = customWord.weight;
                modelList.add(current);
            }
        }

        for (WordModel wordModel : modelList) {
            if (wordModel == null) {
                continue;
            }

            Timber.i("Added word: " + wordModel.word + " - " +
                    wordModel.lang.toString() + " - " + wordModel.action + " - " +
                    String.valueOf(wordModel.weight)
            );
            // Each element is the object's JSON text stored as a string, so the result is an array
            // of strings, e.g. ["{\"word\":\"hi\",...}"], rather than nested objects.
            jsonArray.put(wordModel.toJSONObject().toString());
        }

        String data = jsonArray.toString();
        return data == null ? "" : data;
    }
}
