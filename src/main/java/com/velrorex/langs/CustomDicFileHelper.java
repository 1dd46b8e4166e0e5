/*
 * Keeps a per-account text copy of the user's custom words and moves it between that file and the
 * dictionary_custom table. createFileFromDic wipes the account directory, recreates an empty file
 * and appends one line per row from TableCustomWord.getAll. unpackCustomDic reads the file back,
 * parses each line with TableCustomWord.loadLine and inserts the parsed rows in batches through a
 * compiled statement inside a transaction. Both paths reach the file through getLangFile, which
 * relies on getMainDir to resolve the directory from the logged-in account's email.
 */
package com.velrorex.langs;

import static com.velrorex.Consts.LOG_TAG;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.velrorex.MySQLiteHelper;
import com.velrorex.T9;
import com.velrorex.dictionaries.custom.TableCustomWord;
import com.velrorex.fileSystem.FileHelper;
import com.renririx.login.utils.AccountUtilsKt;
import com.renririx.login.utils.firsteprefs.FirstePrefs;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

import timber.log.Timber;

public class CustomDicFileHelper {

	public static final String DIC_NAME = "customDic.txt";
	Context ctx;
	
	public CustomDicFileHelper(Context context) {
		this.ctx = context;
	}
		
	/**
	 * Resolves the app-private directory whose name AccountUtilsKt.getAccountNameKey builds from
	 * the "_CustomDir" prefix and the logged-in email, so each account keeps its own file; the
	 * directory is created if missing.
	 */
	public File getMainDir()
	{
		Timber.d("LanguageDir getMainDir");
		FirstePrefs prefs = new FirstePrefs(ctx);
		String email = prefs.getLoggedUserEmail();
		File myDir;
		myDir = ctx.getDir(AccountUtilsKt.getAccountNameKey("_CustomDir",email), Context.MODE_PRIVATE);
		
		if (!myDir.exists()) {
			myDir.mkdir();
		}
		return myDir;
	}
	
	
	/**
	 * Returns the dictionary file inside the account directory, creating it empty on first use;
	 * returns null when creating it throws IOException.
	 */
	public File getLangFile()
	{
		Timber.d("LanguageDir getLangFile");
		try
		{
			File myDir = getMainDir();
			File outFile = new File(myDir, DIC_NAME);
			if (outFile.exists()) {
				return outFile;
			}
			outFile.createNewFile();
			return (outFile);
		} catch (IOException e) {
			Timber.e("%s Can't obtain custom language file", LOG_TAG);
			e.printStackTrace();
		}

		return null;
	}
	
	// Reads text file and fill database
	public void unpackCustomDic()
	{
		Timber.d("LanguageDir unpackCustomDic");
	   	Timber.i("%s Unpacking custom dictionary file...", LOG_TAG);

	   	File dicFile = getLangFile();
	   	if (!dicFile.exists()) {
			Timber.e("%s CAN'T FIND CUSTOM DICTIONARY FILE!!", LOG_TAG);
			return;
		}

		// The handle is fetched once here; copyDatabase fetches a fresh writable handle per line
		// if this one has been closed in the meantime.
		SQLiteDatabase db = MySQLiteHelper.getHelper(ctx).getWritableDatabase();
		try {
			InputStream is = new FileInputStream(dicFile);
			BufferedReader reader = new BufferedReader(new InputStreamReader(is));
	   		// copyDatabase closes the reader, which also closes the underlying stream, before this
	   		// close runs.
	   		copyDatabase(db, reader, dicFile.length());
			is.close();
		} catch (FileNotFoundException e) {
			Timber.e("%s File not found!!", LOG_TAG);
			e.printStackTrace();
			return;
		} catch (IOException e) { 
			Timber.e("%s IO Exception!!", LOG_TAG);
			e.printStackTrace();
			return;
		};

		Timber.i("%s Custom dictionary unpacked!", LOG_TAG);
	}

	public void deleteCustomDic() {
		Timber.d("LanguageDir deleteCustomDic");
		File dir = getMainDir();
		FileHelper.deleteRecursive(dir);
	}

	/**
	 * Deleting the whole directory first means the append-mode writer below starts on a new empty
	 * file, so rows from an earlier export are not written twice.
	 */
	public void createFileFromDic() {
		Timber.d("LanguageDir createFileFromDic");
		deleteCustomDic();
		File dic =  getLangFile();
		ArrayList<TableCustomWord> words = TableCustomWord.getAll(ctx);
		try {
			BufferedWriter writer = new BufferedWriter(new FileWriter(dic, true));
			
			int count = 0;
			for (TableCustomWord word : words)
			{
				writer.append(word.getLine());
				writer.newLine();
				count ++;
			}
			writer.close();
			Timber.i(LOG_TAG + "Saved " + count + " words");	
			
		} catch (IOException e) {
			Timber.e("%s Can't create custom dictionary file!", LOG_TAG);
			e.printStackTrace();
		}
	}


	/**
	 * Lines that loadLine rejects are skipped and not counted. Accepted words are buffered and
	 * flushed every 5000, so 12000 valid lines give three inserts of 5000, 5000 and 2000, each in
	 * its own transaction.
	 */
	private void copyDatabase(SQLiteDatabase db, BufferedReader reader,
			long fileLength) throws IOException {

		Timber.i("%s Copying custom dictionary", LOG_TAG);
		long timeMs;

		ArrayList<TableCustomWord> words = new ArrayList<>();
		
		timeMs = System.currentTimeMillis();

		int count = 0;
		boolean tableCreated = true;
		String line;

		while ((line = reader.readLine()) != null)
		{
			Timber.i("Custom dics, line: %s", line);
			if (!db.isOpen()) {
				db = MySQLiteHelper.getHelper(ctx).getWritableDatabase();
			}
			// The flag only makes the "prepared" message log once, on the first line read.
			if (tableCreated == true) {
				Timber.i("%s Custom dictionary table was prepared", LOG_TAG);
				tableCreated = false;
			}
			TableCustomWord word = new TableCustomWord(ctx);
			if (word.loadLine(line)) {
				words.add(word);
				count++;
			}
			if (words.size() >= 5000) {
				insertContentValues(db, words);
				words.clear();
			}
		}
		if (words.size() > 0) {
			insertContentValues(db, words);
		}

		reader.close();

		timeMs = System.currentTimeMillis() - timeMs;
		Timber.i(LOG_TAG + "Added " + count + " words which tooked: " + timeMs + "ms");
	}
	
	/**
	 * Compiles the INSERT once per batch and runs all rows of the batch in one transaction; the
	 * statement reference is released after the transaction has ended.
	 */
	private void insertContentValues(SQLiteDatabase db, ArrayList<TableCustomWord> words)
	{
		String sql = "INSERT INTO dictionary_custom (word, word_length, lang_code, key, weight, sync, deleted, identifier) VALUES (?,?,?,?,?,?,?,?);";
		SQLiteStatement statement = db.compileStatement(sql);

		db.beginTransaction();
		for (TableCustomWord word : words)
		{
			insertContentVals(statement, db, word);
		}
		db.setTransactionSuccessful();
		db.endTransaction();
		statement.releaseReference();
	}

	/**
	 * Binds the eight columns in the INSERT's order: length comes from the word text, key from
	 * T9.generateKey(word, 16, false), and the two booleans are stored as 1 or 0. An SQLException
	 * on one row is logged, and the batch continues with the next row.
	 */
	private void insertContentVals(SQLiteStatement statement, SQLiteDatabase database, TableCustomWord word) {
		try {
			Timber.i("Trying to inser word: " + word.word + " lang code: " + word.getLangCode() + " weight " + word.weight + " identifier " + word.identifier);
			statement.clearBindings();
			statement.bindString(1,word.word);
			statement.bindLong(2,word.word.length());
			statement.bindString(3,word.getLangCode());
			statement.bindLong(4,T9.generateKey(word.word,16,false));
			statement.bindLong(5,word.weight);
			statement.bindLong(6,word.sync ? 1 : 0);
			statement.bindLong(7,word.deleted ? 1 : 0);
			statement.bindString(8,word.identifier);
			statement.execute();
		} catch (SQLException e) {
			Timber.e("%s Error while inserting words to database", LOG_TAG);
			e.printStackTrace();
		}
	}
}
