/*
 * Manages language packages under a per-account app-private directory. Zip packages sit in the
 * root from getGenerDir, and each language is extracted into a lowercase subdirectory from
 * getKeyboardsDir. unpackLanguage drives an install: it unzips the package, builds the language's
 * table and binary dictionary from the extracted <lang>.txt, marks the language active, rewrites
 * the serialized list of available languages and deletes the zip. A language counts as available
 * when its subdirectory holds the complete XML set for at least one of the QWERTY, QWERTZ or 3x4
 * layouts. The directory getters create whatever is missing, so even lookups have side effects.
 */
package com.velrorex.langs;

import static com.velrorex.Consts.LOG_TAG;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.velrorex.Language;
import com.velrorex.MySQLiteHelper;
import com.velrorex.T9;
import com.velrorex.config.IKeyboardSettings;
import com.velrorex.config.KeyboardSettings;
import com.velrorex.dictionaries.custom.BinaryDictionaryResourceNormalizer;
import com.velrorex.dictionaries.custom.MakeBinaryDictionary;
import com.velrorex.dictionaries.custom.TableWord;
import com.velrorex.dictionaries.custom.WordModel;
import com.velrorex.fileSystem.FileHelper;
import com.velrorex.fileSystem.Unzipper;
import com.velrorex.langs.KbdLang.Lang;
import com.velrorex.utils.IUserKeyboardPrefs;
import com.velrorex.utils.ManageLanguages;
import com.velrorex.utils.UserKeyboardPrefs;
import com.renririx.login.utils.AccountUtilsKt;
import com.renririx.login.utils.firsteprefs.FirstePrefs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import timber.log.Timber;

public class FileLangsHelper {

	Context context;
	/**
	 * Supplies the version key stored with each Language entry that this class serializes.
	 */
	private final IUserKeyboardPrefs userKeyboardPrefs;

	public static final String PARAMETER_WORD = "word";
	public static final String PARAMETER_WEIGHT = "weight";
	public static final String PARAMETER_KEY = "key";

	/**
	 * Used to choose a current language when none has been saved yet.
	 */
	IKeyboardSettings keyboardSettings;
	/**
	 * Set at the start of unpackDic; the local timeMs inside its try block shadows it for the
	 * logged duration.
	 */
	private long timeMs = 0;
	
	public FileLangsHelper(Context context) {
		this.context = context;
		this.keyboardSettings = new KeyboardSettings(context);
		userKeyboardPrefs = new UserKeyboardPrefs(context);
	}

	/**
	 * Checks for a named file in the language's extracted directory; getKeyboardsDir creates that
	 * directory if it is absent.
	 */
	public boolean doesKbfFileExists(String fileName, Lang lang) {
		File langGenDir = getKeyboardsDir(lang);
		File langFile = new File(langGenDir, fileName);
		if (langFile.exists()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Checks if package can be unpack into KBF format.
	 * To check it, checks if all necessary files exists.
	 * @param lang
	 * @return true if needed files were found
	 */
	public boolean doesLangExists(Lang lang, boolean checkAll) {
		// Each layout check repeats the directory test, so this outer test only saves work; any
		// exception is logged and treated as not available.
		try {
			File dir = getKeyboardsDir(lang);
			
				if (dir.exists()) {
					// check if at least one keyboard type supported
					if (supportQwerty(lang)) {						
						return true;
					}
					if (supportQwertz(lang)) {
						return true;
					}
					if (support3x4(lang)) {
						return true;
					}		
				}
		} catch (Exception e) {
			Timber.e("%s Can't check if language exists", LOG_TAG);
		}
		return false;
	}
	
	/**
	 * QWERTY needs its main layout, the three numpad pages 1_3 to 3_3 and numeric.xml; the first
	 * missing file returns false.
	 */
	public boolean supportQwerty(Lang lang)
	{
		File dir = getKeyboardsDir(lang);
		
		if (!dir.exists()) {
			return false;
		}
		
		if (!new File(dir, "kbd_qwerty.xml").exists()) {
			return false;
		}
		
		if (!new File(dir, "kbd_qwerty_numpad_1_3.xml").exists()) {
			return false;
		}
		
		if (!new File(dir, "kbd_qwerty_numpad_2_3.xml").exists()) {
			return false;
		}
		
		if (!new File(dir, "kbd_qwerty_numpad_3_3.xml").exists()) {
			return false;
		}

		return new File(dir, "numeric.xml").exists();
	}
	
	/**
	 * Same rule as QWERTY, with the kbd_qwertz file names.
	 */
	public boolean supportQwertz(Lang lang)
	{
		File dir = getKeyboardsDir(lang);
		
		if (!dir.exists()) {
			return false;
		}
		
		if (!new File(dir, "kbd_qwertz.xml").exists()) {
			return false;
		}
		
		if (!new File(dir, "kbd_qwertz_numpad_1_3.xml").exists()) {
			return false;
		}
		
		if (!new File(dir, "kbd_qwertz_numpad_2_3.xml").exists()) {
			return false;
		}
		
		if (!new File(dir, "kbd_qwertz_numpad_3_3.xml").exists()) {
			return false;
		}
		
		return new File(dir, "numeric.xml").exists();
	}
	
	/**
	 * The 3x4 layout needs twelve files: the main layout, nine numpad pages 1_9 to 9_9, the t9_off
	 * variant and numeric.xml.
	 */
	public boolean support3x4(Lang lang)
	{
		File dir = getKeyboardsDir(lang);
		
		if (!dir.exists()) {
			return false;
		}
		
		if (!new File(dir, "kbd_3x4.xml").exists()) {
			return false;
		}
		
		if (!new File(dir, "kbd_3x4_numpad_1_9.xml").exists()) {
			return false;
		}
		if (!new File(dir, "kbd_3x4_numpad_2_9.xml").exists()) {
			return false;
		}
		if (!new File(dir, "kbd_3x4_numpad_3_9.xml").exists()) {
			return false;
		}
		if (!new File(dir, "kbd_3x4_numpad_4_9.xml").exists()) {
			return false;
		}
		if (!new File(dir, "kbd_3x4_numpad_5_9.xml").exists()) {
			return false;
		}
		if (!new File(dir, "kbd_3x4_numpad_6_9.xml").exists()) {
			return false;
		}
		if (!new File(dir, "kbd_3x4_numpad_7_9.xml").exists()) {
			return false;
		}
		if (!new File(dir, "kbd_3x4_numpad_8_9.xml").exists()) {
			return false;
		}
		if (!new File(dir, "kbd_3x4_numpad_9_9.xml").exists()) {
			return false;
		}
		
		if (!new File(dir, "kbd_3x4_t9_off.xml").exists()) {
			return false;
		}

		return new File(dir, "numeric.xml").exists();
	}

	/**
	 * Returns the downloaded zip for the language from the root directory, or null when it is not
	 * there.
	 */
	public File getLangFile(Lang lang) {
		File generDir = getGenerDir();
		File file = new File(generDir, KbdLang.getZipFileName(lang));
		if (file.exists()) {
			return file;
		}
		return null;
	}

	public boolean doesPackageExists(Lang lang) {

		File generDir = getGenerDir();
		if (!generDir.exists()) {
			return false;
		}
		File langFile = new File(generDir, KbdLang.getZipFileName(lang));
		return langFile.exists();
	}

	/**
	 * Order matters here. The dictionary is built from the extracted text file, so the unzip must
	 * succeed first; a failed unzip returns false and leaves the zip in place. The zip is deleted
	 * only after the language has been registered. If the saved current language resolves to
	 * Lang.NONE, the newly installed one becomes current.
	 */
	public boolean unpackLanguage(Lang lang) {

		FileLangsHelper fileLangsHelper = new FileLangsHelper(context);
		if (!doesPackageExists(lang)) {
			Timber.e("%s Can't find zip package!!", LOG_TAG);
			return false;
		}
		
		initDir(lang);
		File generDir = getGenerDir();
		File langFile = new File(generDir, KbdLang.getZipFileName(lang));
		
		if (!langFile.exists()) {
			Timber.e("%s Can't find language package!!", LOG_TAG);
			return false;
		}

		try {
			File dir = getKeyboardsDir(lang);
			Unzipper.unzip(langFile, dir);
			Timber.i(LOG_TAG + "Extracted " + KbdLang.getNameEn(lang) + " to \n" + dir.getAbsolutePath());
		} catch (ZipException e) {
			Timber.e("%s%s", LOG_TAG, e.getMessage());
			return false;
		} catch (IOException e) {
			Timber.e("%s%s", LOG_TAG, e.getMessage());
			return false;
		}
		unpackDic(lang,0);
		fileLangsHelper.setActiveLangs(lang,false);
		refreshAvailableLangs();
		FileHelper.deleteRecursive(langFile);

		if (Lang.getLang(keyboardSettings.loadCurrentLanguage()) == Lang.NONE) {
			keyboardSettings.saveCurrentLanguage(lang.toString());
		}
		return true;
	}
	
	
	/**
	 * Ensures the dictionary_<lang> table exists before looking for the text file, so a missing
	 * file still leaves the table behind. MakeBinaryDictionary reads <lang>.txt and writes to a
	 * temp file, and it also receives the database. Only a non-empty result is normalized into
	 * Langs/<lang>/dictionary_dir; an empty or absent one raises IOException. The stream and temp
	 * file are cleaned up in finally, and indexes are created after the try unless a catch
	 * returned early.
	 */
	public void unpackDic(Lang lang, int version)
	{	
		timeMs = System.currentTimeMillis();
		File dicFile = new File(getKeyboardsDir(lang), lang.toString().toLowerCase() + ".txt");
		
		SQLiteDatabase db = MySQLiteHelper.getHelper(context).getWritableDatabase();

		String tableName = "dictionary_" + lang.toString().toLowerCase();
		TableWord.createTableIfNotExists(db, lang, true, false);
		if (!dicFile.exists()) {
			Timber.e("%s CAN'T FIND DICTIONARY FILE!!", LOG_TAG);
			return;
		}
		
		InputStream is = null;
		File dictionary = null;
		FirstePrefs prefs = new FirstePrefs(context);
		String email = prefs.getLoggedUserEmail();
		try {
			long timeMs = System.currentTimeMillis();

			is = new FileInputStream(dicFile);
			File myDir;
			myDir = context.getDir(AccountUtilsKt.getAccountNameKey("Langs",email), Context.MODE_PRIVATE);
			myDir.mkdir();
			dictionary = File.createTempFile("make_dictionary_temp", "bin");
			File destinationDir = new File(myDir.getAbsolutePath(), String.valueOf(lang).toLowerCase());
			destinationDir.mkdir();
			File destinationFile = new File(destinationDir.getAbsolutePath(), "dictionary_dir");
			destinationFile.mkdir();
			new MakeBinaryDictionary(dicFile.getAbsolutePath(),dictionary.getAbsolutePath()).buildDictionary(db, lang,context);
			if (!dictionary.exists()) {
				throw new IOException("Failed to create binary dictionary file.");
			}

			if (dictionary.length() > 0 ) {
				BinaryDictionaryResourceNormalizer normalizer = new BinaryDictionaryResourceNormalizer(dictionary,destinationFile);
				normalizer.writeDictionaryIdsResource();
			} else {
				throw new IOException("Failed to create binary dictionary file. Size zero.");
			}

			// The cast applies before the division, so 2500 ms logs as 2 and fractions of a second
			// are dropped.
			int timeS = (int)(System.currentTimeMillis() - timeMs) /1000;
			Timber.i(LOG_TAG + "Adding words operation took: " + timeS);
			
			is.close();
			
		} catch (FileNotFoundException e) {
			Timber.e("%s File not found!!", LOG_TAG);
			e.printStackTrace();
			return;
		} catch (IOException e) { 
			Timber.e("%s IO Exception!!", LOG_TAG);
			e.printStackTrace();
			return;
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
			return;
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException ignored) {
				}
			}
			if (dictionary != null) {
				dictionary.delete();
			}
		}
		TableWord.indexesCreate(db, tableName, lang.toString().toLowerCase());
		Timber.i(LOG_TAG + lang + " dictionary unpacked!");
	}

	/**
	 * Walks every Lang constant and keeps those with a complete layout set on disk. Their native
	 * names and version keys are serialized through ManageLanguages, and the returned list holds
	 * the same languages in enum order.
	 */
	public ArrayList<Lang> refreshAvailableLangs()
	{
		Lang[] langs = Lang.values();
		ArrayList<Language> allLangNames = new ArrayList<>();
		ArrayList<Lang> availableLangs = new ArrayList<>();

		for (int i = 0;i < langs.length;i++) {
			Lang lang = langs[i];

			if (doesLangExists(lang,true)) {

				KbdLang kbdLang = new KbdLang(lang);

				Language language = new Language(lang.toString(), kbdLang.getNameNative(), userKeyboardPrefs.getLanguageVersionKey(kbdLang.toString()));
				allLangNames.add(language);
				availableLangs.add(lang);
			}
		}
		ManageLanguages.serializeAvailableLanguages(context,allLangNames);
		return availableLangs;
	}

	/**
	 * Merges into the saved active list through a LinkedHashSet, which drops duplicates, keeps the
	 * existing order and appends a new language at the end. With remove true, the language is
	 * added and then removed, so it ends up absent whether or not it was there before. Duplicate
	 * detection rests on Language's equals and hashCode.
	 */
	public void setActiveLangs(Lang lang,boolean remove) {
		List<Language> activeLanguages = ManageLanguages.deserializeActiveLanguage(context);

		Set<Language> uniqueLanguages = new LinkedHashSet<>();

		uniqueLanguages.addAll(activeLanguages);

		KbdLang kbdLang = new KbdLang(lang);
		Language language = new Language(lang.toString(), kbdLang.getNameNative(), userKeyboardPrefs.getLanguageVersionKey(kbdLang.toString()));
		uniqueLanguages.add(language);
		if (remove) uniqueLanguages.remove(language);

		activeLanguages.clear();
		activeLanguages.addAll(uniqueLanguages);

		ManageLanguages.serializeActiveLanguages(context,activeLanguages);
	}

	/**
	 * Called for its side effect: both getters create their directories when missing.
	 */
	public void initDir(Lang lang)
	{
		getGenerDir();
		getKeyboardsDir(lang);
	}

	/**
	 * Removes the extracted layouts and dictionary text; the zip, if any, is handled by
	 * deletePackage.
	 */
	public void deleteDir(Lang lang)
	{
		File langDir = getKeyboardsDir(lang);
		FileHelper.deleteRecursive(langDir);
	}

	public void deletePackage(Lang lang) {
		if (doesPackageExists(lang)) {
			File generDir = getGenerDir();
			File langFile = new File(generDir, KbdLang.getZipFileName(lang));
			FileHelper.deleteRecursive(langFile);
		}
	}

	/**
	 * The subdirectory name is the lowercased Lang.toString(), the same name unpackDic uses for
	 * the text file and table suffix.
	 */
	public File getKeyboardsDir(Lang lang)
	{
		String name = lang.toString().toLowerCase();
		File generDir = getGenerDir();
		
		File langDir = new File(generDir, name);
		if (!langDir.exists()) {
			langDir.mkdir();
		}
		return langDir;
	}
	
	/**
	 * The root is named by getAccountNameKey from "Langs" and the logged-in email, so packages of
	 * different accounts stay apart; unpackDic builds the same name for its binary dictionary
	 * output.
	 */
	public File getGenerDir() {
		FirstePrefs prefs = new FirstePrefs(context);
		File myDir;

		String email = prefs.getLoggedUserEmail();
		myDir = context.getDir(AccountUtilsKt.getAccountNameKey("Langs",email), Context.MODE_PRIVATE);

		if (!myDir.exists()) {
			myDir.mkdir();
		}
		return myDir;
	}
	
	/**
	 * Imports lines of the form word,weight[,key], or the same separated by spaces; lines with
	 * fewer than two fields or an empty word are skipped. The sql parameter carries only the table
	 * name and is replaced by the full INSERT. Rows are flushed every 10000, but the whole import
	 * shares one transaction that is committed after the last flush.
	 */
	private void copyDatabase(SQLiteDatabase db, BufferedReader reader, String sql,
			long fileLength, int version, Lang lang) throws IOException {
		String line;
		db = this.openDatabaseIfNeeded(db);
		sql = "INSERT INTO " + sql + " (word, word_length, key, weight) VALUES (?,?,?,?);";
		SQLiteStatement statement = db.compileStatement(sql);

		try {
			
			db = this.openDatabaseIfNeeded(db);
			ArrayList<WordModel> values = new ArrayList<WordModel>();
			db.beginTransaction();
		
			while ((line = reader.readLine()) != null)
			{
				String[] fields = line.split(",");
				if (fields.length < 2) {
					fields = line.split(" ");
					if (fields.length < 2) {
						continue;
					}
				}
				
				if (fields[0] == null || fields[0].length() == 0) {
					continue;
				}

				String wordText = fields[0];
				// For example, "hello,120" gives weight 120 and a key from T9.generateKey, while
				// "hello,120,4355" takes 4355 as the key; non-numeric text throws
				// NumberFormatException.
				long weight = Long.valueOf(fields[1]);
				long key;

				if (fields.length >= 3) {
					key = Long.valueOf(fields[2]);
				} else {
					key = T9.generateKey(fields[0],16,false);
				}
				WordModel word = new WordModel(wordText, lang, key, weight);
				values.add(word);
				
				if (values.size() >= 10000) {
					insertContentValues(statement,db, values);
					values.clear();
				}
				
			}
			insertContentValues(statement, db, values);

			db.setTransactionSuccessful();
			db.endTransaction();
		} catch (IndexOutOfBoundsException e) {
			
			Timber.e("%s IndexOutOfBoundsException while importing dictionary!!", LOG_TAG);
			e.printStackTrace();
			db.endTransaction();
			return;
		} catch (NumberFormatException e) {

			Timber.e("%s NumberFormatException while importing dictionary!!", LOG_TAG);
			e.printStackTrace();
			return;
		} finally {
			reader.close();
			statement.releaseReference();
		}
	}

	/**
	 * Binds the four columns in the INSERT's order; an SQLException on one row is logged, and the
	 * caller moves on to the next row.
	 */
	public void insertContentVals(SQLiteStatement statement, SQLiteDatabase database, WordModel word) {
		try {
			statement.clearBindings();
			statement.bindString(1,word.word);
			statement.bindLong(2,word.word_length);
			statement.bindLong(3,word.key);
			statement.bindLong(4,word.weight);
			statement.execute();
		} catch (SQLException e) {
			Timber.e("%s Error while inserting words to database", LOG_TAG);
			e.printStackTrace();
		}
	}

	public void insertContentValues(SQLiteStatement statement, SQLiteDatabase database, ArrayList<WordModel> words) {
		for (WordModel word : words)
		{
			insertContentVals(statement, database, word);
		}
	}
	
	/**
	 * Returns the given handle while it is open, otherwise a fresh writable one from the shared
	 * helper; callers must use the returned value.
	 */
	public SQLiteDatabase openDatabaseIfNeeded(SQLiteDatabase db)
	{
		if (!db.isOpen()) {
			db = MySQLiteHelper.getHelper(context).getWritableDatabase();
		}
		return db;
	}
	
}
