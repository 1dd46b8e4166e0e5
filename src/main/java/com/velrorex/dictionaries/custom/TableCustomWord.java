/*
 * Stores one user-added dictionary word in SQLite, adding a language, a sync flag, a soft-delete
 * flag and a source identifier to the shared word base. Rows come in through loadCursor, used by
 * the cursor constructor, loadRow and the static finders. They go out through commit, which looks
 * up an undeleted row with the same text to choose between update and insert. Each add, removal,
 * rename or weight change is recorded as a TableWordLog entry. Words also convert to and from
 * comma-separated lines, and weights map to three importance levels.
 */
package com.velrorex.dictionaries.custom;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.provider.BaseColumns;

import com.velrorex.Consts;
import com.velrorex.Consts.Identifiers;
import com.velrorex.Consts.Importance;
import com.velrorex.Consts.WordsAction;
import com.velrorex.MySQLiteHelper;
import com.velrorex.R;
import com.velrorex.T9;
import com.velrorex.db.InterfaceTable;
import com.velrorex.langs.KbdLang;
import com.velrorex.langs.KbdLang.Lang;
import com.velrorex.utils.Calc;

import java.util.ArrayList;

import timber.log.Timber;

public class TableCustomWord extends TableWord implements BaseColumns,  InterfaceTable
{
    public static final String TABLE_NAME = "dictionary_custom";
    public static final String COLUMN_SYNC = "sync";
    public static final String COLUMN_LANG_CODE = "lang_code";
    public static final String COLUMN_DELETED = "deleted";
    public static final String COLUMN_SOURCE_IDENTIFIER = "identifier";

    /**
     * Written as 1 or 0 to COLUMN_SYNC and as the fourth field of a line; any stored non-zero
     * value reads back as true.
     */
    public boolean sync = true;
    public Lang lang;
    /**
     * Soft-delete marker: getAll, getAllWithId and loadCustomWord skip rows where it is set,
     * getAllDeleted returns only those rows, and loadRow ignores it.
     */
    public boolean deleted = false;
    public String identifier = Identifiers.None.toString();

    /**
     * Shared by every query here; loadCursor looks columns up by name, so each name must exist in
     * the table built by createTableIfNotExists, but their order does not matter.
     */
    private static String[] PROJECTION = new String[] { _ID, "word", "word_length", COLUMN_LANG_CODE, "key", "weight", COLUMN_SYNC, COLUMN_DELETED, COLUMN_SOURCE_IDENTIFIER};

    public TableCustomWord(Context context)
    {
        super(context);
    }

    /**
     * Reads the cursor's current row without moving the cursor, so callers iterating a result set
     * advance it themselves.
     */
    public TableCustomWord(Cursor cursor, Context context)
    {
        super(context);
        loadCursor(cursor);
    }

    public TableCustomWord(String word, int weight, Context context)
    {
        super(word, weight, context);
        // Runs after the super constructor and the field initializers, so the language comes from
        // the keyboard rather than staying null.
        initEmpty();
    }

    /**
     * Unlike the two-argument form, language and flags come from the arguments and initEmpty is
     * not called; identifier keeps its field default of Identifiers.None.
     */
    public TableCustomWord(String word, int weight, Lang locale, boolean sync, boolean deleted, Context context)
    {
        super(word, weight, context);
        this.lang = locale;

        this.sync = sync;
        this.deleted = deleted;
    }

    public TableCustomWord(String word, int weight, Lang locale, boolean sync, boolean deleted, String identifier, Context context)
    {
        this(word, weight, locale, sync, deleted, context);

        this.identifier = identifier;
    }

    @Override
    protected void initEmpty()
    {
        super.initEmpty();

        // A new blank word takes the keyboard's current language.
        this.lang = KbdLang.getCurrentLang(context);

        this.sync = true;
        this.deleted = false;

        this.identifier = Identifiers.None.toString();
    }

    @Override
    public void loadCursor(Cursor cursor)
    {
        super.loadCursor(cursor);

        // The stored code is lower case (see getLangCode) and is turned back into a Lang by
        // WordFactory.getLang, with Lang.EN_EU as the second argument.
        this.lang = WordFactory.getLang(cursor.getString(cursor.getColumnIndex(COLUMN_LANG_CODE)), Lang.EN_EU);

        this.sync = cursor.getInt(cursor.getColumnIndex(COLUMN_SYNC)) > 0;
        this.deleted = cursor.getInt(cursor.getColumnIndex(COLUMN_DELETED)) > 0;

        this.identifier = cursor.getString(cursor.getColumnIndex(COLUMN_SOURCE_IDENTIFIER));
    }

    @Override
    public long commit(SQLiteDatabase db)
    {
        // Makes sure the table exists before writing, so a commit on a fresh database does not
        // fail on a missing table.
        TableCustomWord.createTableIfNotExists(db, Lang.CUSTOM, false, true);

        ContentValues objectValues = new ContentValues();
        objectValues.put("word", this.word);
        objectValues.put("word_length", this.word.length());
        objectValues.put(COLUMN_LANG_CODE, getLangCode());
        // The key is rebuilt from the current text on every commit, so it follows any rename.
        objectValues.put("key", T9.generateKey(this.word, 16, false));
        objectValues.put("weight", this.weight);
        objectValues.put(COLUMN_SYNC, sync?1:0);
        objectValues.put(COLUMN_DELETED, deleted?1:0);
        objectValues.put(COLUMN_SOURCE_IDENTIFIER, identifier);

        String word = this.word.toLowerCase();


        // Finds an undeleted row with the same trimmed text and adopts its id. Committing text
        // already stored as row 7 therefore updates row 7 instead of inserting a duplicate.
        TableCustomWord loaded_word = loadCustomWord(context, this.word);
        if(loaded_word != null)
        {
            this.id = loaded_word.id;
        }

        this.word = this.word.replace("'", "\'");

        try
        {
            // A non-negative id means a stored row exists, either from this object or from the
            // lookup above; otherwise a new row is inserted.
            if (this.id >= 0)
            {

                // The stored row is reloaded before overwriting so the change can be logged. Only
                // one entry is written, chosen in order: removal, then rename, then weight change.
                TableCustomWord oldWord = new TableCustomWord(context);
                oldWord.loadRow(db, id);

                // Removal is logged only on the change from not deleted to deleted, so committing
                // an already deleted word writes no second REMOVE.
                if(deleted && !oldWord.deleted)
                {
                    final TableWordLog logEntry = new TableWordLog(this.word, lang, WordsAction.REMOVE, "", false, true, Consts.getCurrentDateSec(true), context);
                    logEntry.commit(db);
                }
                else if(!this.word.equals(oldWord.word))
                {
                    // A rename is logged under the old text, with the new text as the extra value.
                    final TableWordLog logEntry = new TableWordLog(oldWord.word, lang, WordsAction.CHANGED_WORD, this.word, false, true, Consts.getCurrentDateSec(true), context);
                    logEntry.commit(db);
                }
                else if(this.weight != oldWord.weight)
                {
                    // The extra value is the weight difference: stored 100 and new 200 log "100",
                    // and a drop from 100 to 20 logs "-80".
                    final TableWordLog logEntry = new TableWordLog(this.word, lang, WordsAction.CHANGED_VALUE, String.valueOf(weight - oldWord.weight), false, true, Consts.getCurrentDateSec(true), context);
                    logEntry.commit(db);
                }

                // Matched by _id, so every column, including sync, deleted and identifier, is
                // overwritten with this object's values.
                db.update(TABLE_NAME, objectValues, _ID + " = ?", new String[]{String.valueOf(this.id)});

                Timber.d("Word updated: " + this.word);
            }
            else
            {
                word = word.toLowerCase();

                // The id returned here becomes commit's return value; Android's insert returns -1
                // when the row cannot be written.
                id = db.insert(TABLE_NAME, null, objectValues);

                Timber.d("Word added: " + this.word + " sync: " + this.sync + " weight: " + this.weight);

                final TableWordLog logEntry = new TableWordLog(this.word, lang, WordsAction.ADD, "", false, true, Consts.getCurrentDateSec(true), context);
                logEntry.commit(db);
            }
        }
        catch (IllegalStateException e)
        {
            Timber.e("Didn't saved row");
            e.printStackTrace();
        }

        return id;
    }

    /**
     * Removes the row by id outright, on its own writable database. The REMOVE entry is committed
     * before the delete, and the number of rows removed is returned.
     */
    public int deleteRowPhysically(Context context)
    {
        SQLiteDatabase db = MySQLiteHelper.getHelper(context).getWritableDatabase();

        String[] whereArgs = {String.valueOf(id)};
        final TableWordLog logEntry = new TableWordLog(word, lang, WordsAction.REMOVE, "", false, true, Consts.getCurrentDateSec(true), context);
        logEntry.commit(db);
        return db.delete(TABLE_NAME, _ID + " = ?", whereArgs);
    }

    @Override
    public int deleteRow(SQLiteDatabase db, long id)
    {
        String[] whereArgs = {String.valueOf(id)};
        return db.delete(TABLE_NAME, _ID + " = ?", whereArgs);
    }

    /**
     * Soft delete: the row stays with deleted set, so getAllDeleted still finds it, and commit
     * logs the removal. The result is 1 whatever commit does.
     */
    public int deleteRow(Context context)
    {
        SQLiteDatabase db = MySQLiteHelper.getHelper(context).getWritableDatabase();
        this.deleted = true;
        commit(db);
        return 1;
    }

    /**
     * Parses the format written by getLine: word, language, weight, sync, identifier. Returns
     * false when the sync field is missing or not an integer, or on any exception; fields parsed
     * before that point stay set.
     */
    public boolean loadLine(String line)
    {
        boolean result = true;
        try
        {
            // Fields are positional, and Java's split drops trailing empty strings, so "word,,"
            // yields a single field.
            String[] props = line.split(",");

            if(props.length >= 1)
                this.word = props[0];

            if(props.length >= 2)
                this.lang = Lang.getLang(props[1].toUpperCase());

            // A non-numeric weight keeps the previous weight without making the result false.
            if(props.length >= 3 && Calc.isInt(props[2]))
                this.weight = Integer.valueOf(props[2]);

            // Of all the fields, only a missing or non-integer sync value turns the result false.
            if(props.length >= 4 && Calc.isInt(props[3]))
                this.sync = Integer.valueOf(props[3]) > 0;
            else
                result = false;

            try
            {
                if(props.length >= 5)
                {
                    this.identifier = props[4];
                }
            }
            catch (Exception e)
            {
                Timber.e("Can't load a line");
            }

        }
        catch(Exception e)
        {
            Timber.e("Can't load a line");

            result = false;
        }

        return result;
    }

    /**
     * Inverse of loadLine. An unsynced word with weight 20 ends in ",20,0," followed by the
     * identifier, and the language is written upper case to match loadLine.
     */
    public String getLine()
    {
        String s = sync ? "1" : "0";
        return word + "," +  lang.toString().toUpperCase() + "," + String.valueOf(weight) + "," + s + "," + identifier;
    }

    /**
     * This lower-case form is what commit stores in lang_code and what loadCursor reads back.
     */
    public String getLangCode()
    {
        return lang.toString().toLowerCase();
    }

    /**
     * Uses no instance state. RARELY gives 20, MODERATE 100 and OFTEN 200, and any other value
     * keeps the default of 100.
     */
    public int getWordWeight(Importance importance)
    {
        int weight = 100;

        switch (importance)
        {
            case MODERATE: weight = 100; break;
            case OFTEN: weight = 200; break;
            case RARELY: weight = 20; break;
        }

        return weight;
    }

    /**
     * Thresholds mirror getWordWeight: above 100 is OFTEN, 21 to 100 is MODERATE, and 20 or below
     * is RARELY. So 200, 100 and 20 each map back to the level that produced them.
     */
    public Importance getWordImportance()
    {
        Importance result;

        if(this.weight > 100)
            result = Importance.OFTEN;
        else if(this.weight > 20)
            result = Importance.MODERATE;
        else
            result = Importance.RARELY;

        return result;
    }

    /**
     * The default branch gives the moderate text as well, so every level yields a string.
     */
    public String getWordImportanceTxt(Context context)
    {
        String result;

        Importance importance = getWordImportance();

        switch (importance)
        {
            case MODERATE:
                result = context.getResources().getString(R.string.moderate);
                break;
            case OFTEN:
                result = context.getResources().getString(R.string.often);
                break;
            case RARELY:
                result = context.getResources().getString(R.string.rarely);
                break;
            default:
                result = context.getResources().getString(R.string.moderate);
                break;
        }

        return result;
    }

    /**
     * Loads by id whatever the deleted flag. Returns false when no row matches or the query
     * throws; with no match, the fields are left unchanged.
     */
    @Override
    public boolean loadRow(SQLiteDatabase db, long id)
    {
        String selection = _ID + " = ?";
        String[] selectionArgs = { String.valueOf(id) };

        boolean result = false;

        try
        {
            Cursor cursor = db.query(TableCustomWord.TABLE_NAME, PROJECTION, selection, selectionArgs, null, null, "word ASC");

            if(cursor.moveToFirst())
            {
                loadCursor(cursor);

                this.word = this.word.replace("'", "\'");

                result = true;
            }
            else
            {
                result = false;
            }

            cursor.close();
        }
        catch (Exception e)
        {
            Timber.e(e + " ");
            e.printStackTrace();
        }

        return result;
    }

    //==============
    // STATIC
    //==============

    public static ArrayList<TableCustomWord> getAll(Context context)
    {
        // Returns every undeleted row sorted by text. A query error is logged and yields whatever
        // was gathered, possibly an empty list.
        SQLiteDatabase db = MySQLiteHelper.getHelper(context).getWritableDatabase();

        ArrayList<TableCustomWord> result = new ArrayList<TableCustomWord>();

        String selection = COLUMN_DELETED + " = ?";
        String[] selectionArgs = { "0" };

        try
        {
            Cursor cursor = db.query(TableCustomWord.TABLE_NAME, PROJECTION, selection, selectionArgs, null, null, "word ASC");

            if(cursor.moveToFirst())
            {
                while (!cursor.isAfterLast())
                {
                    TableCustomWord customWord = new TableCustomWord(cursor, context);

                    customWord.word = customWord.word.replace("'", "\'");

                    result.add(customWord);

                    cursor.moveToNext();
                }
            }

            cursor.close();
        }
        catch (Exception e)
        {
            Timber.e(e + " ");
        }

        return result;
    }

    /**
     * Same as getAll, narrowed to rows whose source identifier equals the argument exactly.
     */
    public static ArrayList<TableCustomWord> getAllWithId(Context context, String identifier)
    {
        SQLiteDatabase db = MySQLiteHelper.getHelper(context).getWritableDatabase();

        ArrayList<TableCustomWord> result = new ArrayList<TableCustomWord>();

        String selection = COLUMN_DELETED + " = ? AND " + COLUMN_SOURCE_IDENTIFIER + " = ? ";
        String[] selectionArgs = { "0", identifier };

        try
        {
            Cursor cursor = db.query(TableCustomWord.TABLE_NAME, PROJECTION, selection, selectionArgs, null, null, "word ASC");

            if(cursor.moveToFirst())
            {
                while (!cursor.isAfterLast())
                {
                    TableCustomWord customWord = new TableCustomWord(cursor, context);

                    customWord.word = customWord.word.replace("'", "\'");

                    result.add(customWord);

                    cursor.moveToNext();
                }
            }

            cursor.close();
        }
        catch (Exception e)
        {
            Timber.e(e + " ");
        }

        return result;
    }

    public static ArrayList<TableCustomWord> getAllDeleted(Context context)
    {
        SQLiteDatabase db = MySQLiteHelper.getHelper(context).getWritableDatabase();

        ArrayList<TableCustomWord> result = new ArrayList<TableCustomWord>();

        // "> 0" matches any non-zero flag, although commit only ever writes 1.
        String selection = COLUMN_DELETED + " > ?";
        String[] selectionArgs = { "0" };

        try
        {
            Cursor cursor = db.query(TableCustomWord.TABLE_NAME, PROJECTION, selection, selectionArgs, null, null, "word ASC");

            if(cursor.moveToFirst())
            {
                while (!cursor.isAfterLast())
                {
                    TableCustomWord customWord = new TableCustomWord(cursor, context);

                    customWord.word = customWord.word.replace("'", "\'");

                    result.add(customWord);

                    cursor.moveToNext();
                }
            }

            cursor.close();
        }
        catch (Exception e)
        {
            Timber.e(e + " ");
        }

        return result;
    }

    /**
     * Returns the first undeleted row whose text equals the trimmed input, or null when none
     * matches or the query fails. SQLite's default comparison makes the match case-sensitive.
     */
    public static TableCustomWord loadCustomWord(Context context, String word)
    {
        SQLiteDatabase db = MySQLiteHelper.getHelper(context).getWritableDatabase();

        TableCustomWord result = null;

        String selection = "word = ? AND " + COLUMN_DELETED + " = ?";
        String[] selectionArgs = { word.trim(), "0" };

        try
        {
            Cursor cursor = db.query(TableCustomWord.TABLE_NAME, PROJECTION, selection, selectionArgs, null, null, "word ASC");

            if(cursor.moveToFirst())
            {
                result = new TableCustomWord(cursor, context);

                result.word = result.word.replace("'", "\'");
            }

            cursor.close();
        }
        catch (Exception e)
        {
            Timber.e(e + " ");
        }

        return result;
    }

    /**
     * Deletes every row with the given identifier, including soft-deleted ones, inside a
     * transaction. It first collects the undeleted ones so a REMOVE entry can be logged for each;
     * returns the rows deleted, or 0 after any exception.
     */
    public static int deleteWordsWithIdentifier(Context context, String identifier)
    {
        String where = COLUMN_SOURCE_IDENTIFIER + " = ?";
        int count = 0;
        String[] args = {identifier};

        SQLiteDatabase db = MySQLiteHelper.getHelper(context).getWritableDatabase();

        try
        {
            db.beginTransaction();

            ArrayList<TableCustomWord> words;
            try
            {
                //Fetch strings deleted now for history
                words = TableCustomWord.getAllWithId(context, identifier);

                // The count covers soft-deleted rows too, so it can exceed the number of log
                // entries written below.
                count = db.delete(TABLE_NAME, where, args);

                // Without this call, endTransaction would roll the delete back.
                db.setTransactionSuccessful();
            }
            finally
            {
                db.endTransaction();
            }

            // Runs after endTransaction, so the deletion is already committed before any log entry
            // is written.
            for (TableCustomWord word : words)
            {
                final TableWordLog logEntry = new TableWordLog(word.word, word.lang, WordsAction.REMOVE, "", false, true, Consts.getCurrentDateSec(true), context);
                logEntry.commit(db);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            count = 0;
        }

        return count;
    }

    /**
     * The table name comes from WordFactory.getTableName. With drop set, the indexes and table are
     * removed first, losing all rows. CREATE IF NOT EXISTS makes repeated calls harmless, and
     * identifier defaults to 'None' for rows written without one.
     */
    public static void createTableIfNotExists(SQLiteDatabase db, Lang lang, boolean drop, boolean createIndex)
    {
        String tableName = WordFactory.getTableName(lang);

        Timber.d("custom tablename - " + tableName);

        if(drop)
        {
            indexesDrop(db, tableName, lang.toString().toLowerCase());
            db.execSQL("DROP TABLE IF EXISTS " + tableName + ";");
        }

        db.execSQL("CREATE TABLE IF NOT EXISTS " + tableName + "(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "word TEXT, " +
                "word_length INTEGER, " +
                "key INTEGER, " +
                "weight INTEGER, " +
                COLUMN_LANG_CODE + " TEXT, " +
                COLUMN_SYNC + " INTEGER, " +
                COLUMN_DELETED + " INTEGER, " +
                COLUMN_SOURCE_IDENTIFIER + " TEXT DEFAULT 'None'" +
                ");");

        db.execSQL("PRAGMA encoding='UTF-8'");
        // Index creation is optional, so callers can skip it.
        if(createIndex)
            indexesCreate(db, tableName, tableName);
    }

    /**
     * Ensures the table exists, then removes every row, soft-deleted or not, without log entries;
     * returns the number of rows removed.
     */
    public static int clearTable(SQLiteDatabase db)
    {
        createTableIfNotExists(db, Lang.CUSTOM, false, true);
        return db.delete(TABLE_NAME, null, null);
    }
}
