/*
 * Manages the single on-device SQLite dictionary database through an ORMLite open helper.
 * getHelper lazily builds one shared instance, onCreate builds the custom-word and word-log
 * tables, and onUpgrade runs version-gated migration steps in order before creating any tables
 * that are still missing. Before those steps, onUpgrade empties the stored available and active
 * language lists and passes each downloadable language whose word table already exists to
 * setActiveLangs. A registered OnUpgradeListener gets onStart before migrating and is handed on to
 * the version 13 dictionary migration. onDowngrade drops every user table and recreates the base
 * tables.
 */
package com.velrorex;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velrorex.dictionaries.custom.MergeDictionary;
import com.velrorex.dictionaries.custom.TableCustomWord;
import com.velrorex.dictionaries.custom.TableWord;
import com.velrorex.dictionaries.custom.TableWordLog;
import com.velrorex.dictionaries.custom.WordFactory;
import com.velrorex.langs.FileLangsHelper;
import com.velrorex.langs.KbdLang;
import com.velrorex.utils.ManageLanguages;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MySQLiteHelper extends OrmLiteSqliteOpenHelper {
	
	/**
	 * Written only inside the synchronized block of getHelper; volatile lets the unlocked first
	 * check in getHelper see a fully constructed helper.
	 */
	private volatile static MySQLiteHelper instance;
	public static final String DATABASE_NAME = "dictionary.db";
	public static final int DATABASE_VERSION = 13;
	/**
	 * Holds the application context passed in by getHelper; onUpgrade uses it for the language
	 * settings and the version 13 migration.
	 */
	public Context context = null;
	private OnUpgradeListener onUpgradeListener;

	private MySQLiteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		Timber.d("MySQLiteHelper.getHelper() with database name: %s, version: %s"
				,DATABASE_NAME
				,DATABASE_VERSION);
		this.context = context;
    }

	@Override
	public SQLiteDatabase getWritableDatabase() {
        return super.getWritableDatabase();
    }

	/**
	 * Left empty so that a caller closing the helper does not close the database connection shared
	 * by every other holder of the singleton.
	 */
	@Override
    public void close() {
        // do not call super.close();
    }

    public static MySQLiteHelper getHelper(Context context) {
        if (instance == null) {
            synchronized (MySQLiteHelper.class) {
                if (instance == null) {
                    // Uses the application context so the process-wide singleton does not keep an
                    // Activity or Service alive.
                    instance = new MySQLiteHelper(
                            context.getApplicationContext());
                }
            }
        }
        return instance;
    }
	
	/**
	 * A function that checks the existence of a table name in the database
	 * @param db Data Base
	 * @param tableName Name of table for perform existence check
	 * @return Returns true if the table exists, otherwise false
	 */
	public static boolean isTableExists(SQLiteDatabase db, String tableName){
		
		db.beginTransaction();
		
        try {
        	// The name is bound as a parameter and matched literally. Index and trigger rows also
        	// carry their table's tbl_name, and DISTINCT collapses them, so any row at all means
        	// the table is present.
        	try(Cursor cursor =	db.rawQuery("SELECT DISTINCT tbl_name from sqlite_master WHERE tbl_name = ?", new String[]{tableName})){
        		
        		if (cursor.getCount() > 0) {
        			cursor.close();
        			db.setTransactionSuccessful();
        			return true;
        		}
        		
        		cursor.close();
        		db.setTransactionSuccessful();
        		return false;
        	}
        }
        finally {
        	db.endTransaction();
        }
	}
	
    public void createTables(SQLiteDatabase sqLiteDb){

    	try {
			TableCustomWord.createTableIfNotExists(sqLiteDb, KbdLang.Lang.CUSTOM, false, true);
			TableWordLog.createTableIfNotExists(sqLiteDb);
		} catch (Exception e) {
			Timber.e(Consts.LOG_TAG + " " + e.getLocalizedMessage());
		}
    }
    
    public void dropAllTables(SQLiteDatabase sqLiteDb){

    	// Get the names of all tables
    	List<String> tableNames = new ArrayList<String>();
    	
    	sqLiteDb.beginTransaction();
    	try(Cursor cursor = sqLiteDb.rawQuery("SELECT * FROM sqlite_master WHERE type='table';", null)){
			 // Move the cursor to the first row
			 cursor.moveToFirst();
			 // Loop through all tables
			 while (!cursor.isAfterLast()) {
			    // Column 1 of sqlite_master is the object name. android_metadata and
			    // sqlite_sequence are skipped because Android and SQLite maintain them.
			    String tableName = cursor.getString(1);
			    if (!tableName.equals("android_metadata") &&
			        !tableName.equals("sqlite_sequence"))
			    {
			    	tableNames.add(tableName);
			    }
			    cursor.moveToNext();
			 }
			 sqLiteDb.setTransactionSuccessful();
		 }
		 finally {
		 	sqLiteDb.endTransaction();
		 }
    
    	// Drop each table
    	for (String tableName : tableNames){
    	    // Drops run only after the scanning transaction has ended, so the name list is
    	    // complete before any table is removed.
    	    sqLiteDb.execSQL("DROP TABLE IF EXISTS " + tableName);
    	}
    }
    
	@Override
	public void onCreate(SQLiteDatabase sqLiteDb, ConnectionSource connectionSource) {

		createTables(sqLiteDb);

		Timber.d("onCreate");
	}
    
	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDb, ConnectionSource connectionSource, int oldVersion, int newVersion) {
		
		Timber.d("onUpgrade(). oldVersion: %s, newVersion: %s", oldVersion, newVersion);
		
		// The listener is optional and is only told that the upgrade is starting.
		if (onUpgradeListener != null)
			onUpgradeListener.onStart(sqLiteDb);

		// Reset available languages
		ManageLanguages.serializeAvailableLanguages(context, new ArrayList<>());
		// Together with the line above, this empties both stored language lists before they are
		// rebuilt from the tables found in the database.
		ManageLanguages.serializeActiveLanguages(context, new ArrayList<>());

		// Get list of language available to download
		FileLangsHelper fileLangsHelper = new FileLangsHelper(context);
		
		// refreshAvailableLangs yields the downloadable languages. Each one whose word table
		// (named by WordFactory) exists in the old database is passed to setActiveLangs with
		// false.
		for (KbdLang.Lang lang : fileLangsHelper.refreshAvailableLangs()) {
			String tableName = WordFactory.getTableName(lang);
			
			if(isTableExists(sqLiteDb, tableName))
				// if table exists, set as an available
				fileLangsHelper.setActiveLangs(lang, false);
			
		}
		

		// Each block runs when the upgrade crosses its version. For example, 5 to 13 applies steps
		// 6, 10, 11 and 13 in that order, while 11 to 13 applies only step 13.
		if (newVersion >= 6 && oldVersion < 6)
		// Upgrade to version 6
		{	try{
				updateToDb6(sqLiteDb);
			}catch (Exception e){

				Timber.d("... - existsColumnInTable When checking whether a column exists in the table, an error occurred: " + e.getMessage());
				Timber.e("Error while adding identifier column");
			}
			// If dictionary_custom did not exist, the query in updateToDb6 throws and the error is
			// only logged; this call then creates the table.
			TableCustomWord.createTableIfNotExists(sqLiteDb, KbdLang.Lang.CUSTOM, false, true);
			
		}

		if (newVersion >= 10 && oldVersion < 10)
		// Upgrade to version 10
		{
	    	try {
				TableWordLog.createTableIfNotExists(sqLiteDb);
			} catch (Exception e) {
				Timber.e(Consts.LOG_TAG + " " + e.getLocalizedMessage());
			}
		}

		if (newVersion >= 11 && oldVersion < 11)
			// Upgrade to version 11
		{
			try {
				// If this rewrite throws, every user table is dropped, and createTables at the end
				// rebuilds only the empty custom and log tables.
				updateToDb11(sqLiteDb);
			} catch (Exception e) {
				Timber.e("Database migration error to version 11:%s", e.getMessage());
				// Delete all tables
				dropAllTables(sqLiteDb);
			}
		}

		if (newVersion >= 13 && oldVersion < 13)
		// Upgrade to version 13
		{

			// The listener is passed on here; onUpgrade itself only ever calls onStart.
			MergeDictionary.migrationDictionaryToTree(sqLiteDb, context, onUpgradeListener);

		}

		// Ensures the custom and log tables exist after any step that dropped or skipped them.
		createTables(sqLiteDb);

		Timber.i("onUpgrade(). Complete");
	}
	
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	    // A downgrade keeps no data: all user tables go, and only the base tables come back.
	    dropAllTables(db);
		createTables(db);
	}
	
	public void setOnUpgradeListener(OnUpgradeListener onUpgradeListener){
		this.onUpgradeListener = onUpgradeListener;
	}
	
	/**
	 * onUpgrade calls onStart before any migration step; onFinish is not called anywhere in this
	 * class.
	 */
	public interface OnUpgradeListener {
		void onStart(SQLiteDatabase db);
		void onFinish(SQLiteDatabase db);
	}

	// Method to update database to version 6
	private void updateToDb6(SQLiteDatabase dataBase){

		// The column check and the ALTER share one transaction. A throw skips
		// setTransactionSuccessful, so endTransaction rolls the step back.
		dataBase.beginTransaction();
		int identifierFieldIndex   = 0;

		// LIMIT 0 returns no rows but still exposes column names, so getColumnIndex returns -1
		// when identifier is absent. Existing rows then get 'None' from the column default.
		try(Cursor cursor = dataBase.rawQuery("SELECT * FROM dictionary_custom LIMIT 0", null)) {
			//We check for the existence of the field in the table if the index -1 then the field does not exist
			int count = cursor.getColumnCount();
			Timber.d("Count of columns in Custom Dictionary table: %s", count);

			identifierFieldIndex = cursor.getColumnIndex("identifier");
			Timber.d("Index of Source Identifier table if -1 table not exists: %s", identifierFieldIndex);

			if(identifierFieldIndex == -1){
				// Change table
				dataBase.execSQL("ALTER TABLE dictionary_custom" + " ADD COLUMN identifier TEXT DEFAULT 'None';");
				Timber.i("Identifier column added succesfully");
			}
			else {
				Timber.i("Identifiers already exists");
			}

			dataBase.setTransactionSuccessful();
		}
		finally {
			dataBase.endTransaction();
		}
	}

	/**
	 * Adds word_length, filled from length(word), to every existing language table and to the
	 * custom table. Language tables are altered in place, with their indexes dropped before the
	 * change and recreated after it. The custom table is instead rebuilt: renamed, created fresh,
	 * refilled by copying the rows, and the old copy dropped. Its indexes are dropped before the
	 * rename, because a renamed table keeps its index names, and both index calls use the same
	 * name argument.
	 */
	public void updateToDb11(SQLiteDatabase dataBase){

		// Regular tables
		for (KbdLang.Lang lang : KbdLang.Lang.values()) {
			String tableName = WordFactory.getTableName(lang);
			if (isTableExists(dataBase, tableName)){
				Timber.d("Updating dictionary: %s", tableName);

				// Drop old Index
				TableWord.indexesDrop(dataBase, tableName, lang.toString().toLowerCase());

				// Add word_length column and fill it with the word lengths
				dataBase.execSQL("ALTER TABLE " + tableName + " ADD COLUMN word_length INTEGER DEFAULT 0;");
				// For example, a row whose word is 'hello' gets word_length 5; for text, SQLite's
				// length counts characters.
				dataBase.execSQL("UPDATE " + tableName + " SET word_length = length(word)");

				// Index recreation in the database
				TableWord.indexesCreate(dataBase, tableName, lang.toString().toLowerCase());

			}
		}

		Timber.d("Updating custom dictionary");

		TableCustomWord.indexesDrop(dataBase, "dictionary_custom", "dictionary_custom");

		// Change name old table
		dataBase.execSQL("ALTER TABLE dictionary_custom"
				+ " RENAME TO dictionary_custom_temp");

		// Create new table
		TableCustomWord.createTableIfNotExists(dataBase, KbdLang.Lang.CUSTOM, false, false);

		// Copy all data from old table to new table
		dataBase.execSQL("INSERT INTO dictionary_custom (word, word_length, key, weight, lang_code, sync, deleted, identifier) "
				+ "SELECT word, length(word), key, weight, lang_code, sync, deleted, identifier "
				+ "FROM dictionary_custom_temp");

		// Recreate index
		TableCustomWord.indexesCreate(dataBase, "dictionary_custom", "dictionary_custom");

		// Drop old table
		dataBase.execSQL("DROP TABLE IF EXISTS dictionary_custom_temp");

	}
}
