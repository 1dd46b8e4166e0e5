/*
 * Proposes a spelling correction by generating every one-edit variant of a word, loading them into
 * a temporary SQLite table and joining it with the word table for the current keyboard language to
 * pick the highest-weighted match. checkWordInDics separately asks WordFactory whether a word
 * exists in the current language, falling back to EN_EU. getMostAccurateSuggestion runs
 * getPossibleEdits, then prepareTempDataBase, then the join, all inside one outer transaction on
 * the shared writable database.
 */
package com.velrorex;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import com.velrorex.config.IKeyboardSettings;
import com.velrorex.config.KeyboardSettings;
import com.velrorex.dictionaries.custom.TableWord;
import com.velrorex.dictionaries.custom.WordFactory;
import com.velrorex.langs.KbdLang;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import timber.log.Timber;

public class SpellingChecker {
	private final Context context;
	public static final String TEMP_TABLE = "TEMP_WORDS";
	/**
	 * Gives the language that picks both the table queried in getMostAccurateSuggestion and the
	 * language used by checkWordInDics.
	 */
	IKeyboardSettings keyboardSettings;

	public SpellingChecker(Context context) {
		this.context = context;
		keyboardSettings = new KeyboardSettings(context);
	}

	public boolean checkWordInDics(String word) {
		MySQLiteHelper.getHelper(context).getWritableDatabase();

		String currentLanguage = keyboardSettings.loadCurrentLanguage();
		// The word is trimmed and lower-cased first, so "  Hello " is looked up as "hello"; any
		// non-null result from wordExists counts as found.
		return WordFactory.wordExists(context, word.trim().toLowerCase(),
				WordFactory.getLang(currentLanguage, KbdLang.Lang.EN_EU)) != null;
	}

	public String getMostAccurateSuggestion(String word) {
		word.length();
		Set<String> words = getPossibleEdits(word);
		Timber.i("All word edits: %s", words);
		SQLiteDatabase db = MySQLiteHelper.getHelper(context).getWritableDatabase();

		String currentLanguage = keyboardSettings.loadCurrentLanguage();
		String table = TableWord.getTableFromLocale(currentLanguage);

		db.beginTransaction();
		long startTime;
		startTime = System.currentTimeMillis();

		// The temp table must be filled before the join is compiled, because the query reads
		// TEMP_WORDS in the same transaction.
		prepareTempDataBase(db, words);
		String guessedWord;
		try {
			// NATURAL JOIN matches on the shared word column, since TEMP_WORDS has only that
			// column, so only real dictionary words among the edits survive, sorted from the
			// highest weight down.
			SQLiteStatement statement = db.compileStatement("SELECT word, weight FROM " + table + " NATURAL JOIN TEMP_WORDS ORDER BY weight DESC");
			try {
				// simpleQueryForString returns the first column of the first row, so this is the
				// highest-weighted matching word.
				guessedWord = statement.simpleQueryForString();
			} finally {
				statement.close();
			}
			db.setTransactionSuccessful();
			Timber.i("Word for auto correction: %s", guessedWord);
		} catch (SQLiteDoneException e) {
			Timber.i("No word found for auto correction");
			db.endTransaction();
			return null;
		} catch (SQLiteException e) {
			Timber.i("Something went wrong while auto correction");
			db.endTransaction();
			return null;
		}

		db.endTransaction();

		Timber.i("Query time: " + (System.currentTimeMillis() - startTime) + " ms");

		return guessedWord;
	}

	/**
	 * Builds one-edit variants. For "abc", this gives 2 swaps, 3 deletions and 4 * 26 insertions,
	 * 109 before the set removes duplicates. An empty word gives only the 26 single letters.
	 */
	private Set<String> getPossibleEdits(String word) {
		word = word.toLowerCase().trim();

		/**
		 * EDITS:
		 *  - insert a char
		 *  - delete a char
		 *  - reverse two adjacent characters
		 */
		Set<String> words = new HashSet<>();

		long s = System.currentTimeMillis();

		String tempWord;
		int size = word.length();

		// reversing
		for (int i = 0; i < size - 1; i++) {
			// Swaps characters i and i+1; for "abc" at i = 0 this gives "bac". A one-letter word
			// runs this loop zero times.
			tempWord = word.substring(0, i) + word.charAt(i + 1) + word.charAt(i) + word.substring(i + 2);
			words.add(tempWord);
		}

		// deletion
		for (int i = 0; i < size; i++) {
			// Drops character i; for "abc" at i = 1 this gives "ac". A one-letter word yields the
			// empty string here.
			tempWord = word.substring(0, i) + word.substring(i + 1);
			words.add(tempWord);
		}

		// insertion
		for (int i = 0; i < size + 1; i++) {
			for (char c = 'a'; c <= 'z'; c++) {
				// Puts letter c before position i, including after the last character when i
				// equals size; for "abc" at i = 0 with 'x' this gives "xabc".
				tempWord = word.substring(0, i) + c + word.substring(i);
				words.add(tempWord);
			}
		}
		Timber.i("Generating potential words time: " + (System.currentTimeMillis() - s) + " ms");
		return words;
	}

	private String makeStatementValues(Set<String> words) {
		if (words.size() < 1) {
			throw new RuntimeException("Invalid size of words");
		}

		StringBuilder result = new StringBuilder();
		result.append("'");
		Iterator<String> iterator = words.iterator();
		result.append(iterator.next());
		result.append("'");
		while (iterator.hasNext()) {
			result.append(",'");
			result.append(iterator.next());
			result.append("'");
		}
		return result.toString();
	}

	private void prepareTempDataBase(SQLiteDatabase db, Set<String> words) {
		long time = System.currentTimeMillis();
		// A TEMP table lasts as long as the connection, so it is created once and reused on later
		// calls.
		db.execSQL("CREATE TEMP TABLE IF NOT EXISTS " + TEMP_TABLE + " (word text)");
		// Clears edits left from an earlier call so they cannot join as false matches.
		db.execSQL("DELETE FROM " + TEMP_TABLE);

		String sql = "INSERT INTO " + TEMP_TABLE + " (word) VALUES (?)";
		SQLiteStatement insertStatement = db.compileStatement(sql);
		try {
			db.beginTransaction();
			for (String word: words) {
				// One compiled statement is reused for every word, with bindings cleared and the
				// word bound as a parameter each time.
				insertStatement.clearBindings();
				insertStatement.bindString(1, word);
				insertStatement.executeInsert();
			}
			db.setTransactionSuccessful();
		} catch (SQLException e) {
			// The error is logged and the method returns normally, so the caller still runs its
			// join on whatever rows the table holds.
			Timber.e("%s Error while inserting words to temp database", Consts.LOG_TAG);
			e.printStackTrace();
		} finally {
			insertStatement.releaseReference();
			db.endTransaction();
		}
		Timber.i("Preparing temp table time: " + (System.currentTimeMillis() - time) + " ms");
	}
}
