/*
 * Copies each available language's word table from the given SQLite database into an on-disk tree
 * dictionary, on a background thread. The database and listener are kept in static fields. A
 * single-thread executor reads each table, creates a per-account, per-language "dictionary_dir"
 * folder and passes the cursor to T9.buildTreeDictionarySave. Afterwards the listener is notified
 * on the main thread.
 */
package com.velrorex.dictionaries.custom;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.velrorex.Language;
import com.velrorex.MySQLiteHelper;
import com.velrorex.T9;
import com.velrorex.langs.KbdLang;
import com.velrorex.utils.ManageLanguages;
import com.renririx.login.utils.AccountUtilsKt;
import com.renririx.login.utils.firsteprefs.FirstePrefs;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import timber.log.Timber;

public class MergeDictionary {

	private static SQLiteDatabase db;
	private static MySQLiteHelper.OnUpgradeListener onUpgradeListener;

	public static void migrationDictionaryToTree(SQLiteDatabase db, Context context, MySQLiteHelper.OnUpgradeListener onUpgradeListener) {

		MergeDictionary.db = db;
		MergeDictionary.onUpgradeListener = onUpgradeListener;

		// shutdown lets the already queued task run to completion while refusing new tasks.
		ExecutorService executor = Executors.newSingleThreadExecutor();
		Handler handler = new Handler(Looper.getMainLooper());

		executor.execute(() -> {

			List<Language> langs = ManageLanguages.deserializeAvailableLanguage(context);

			if (context != null) {
				for (Language language : langs) {
					final KbdLang lang = new KbdLang(language.getLang());
					String SELECT_QUERY =
							String.format("SELECT * FROM %s",
									WordFactory.getTableName(lang.lang));

					// The cursor is closed once the tree is saved; a failure for one language is
					// printed and the loop continues.
					try (Cursor cursor = db.rawQuery(SELECT_QUERY, null)) {

						File rootFile = context.getDir(
								AccountUtilsKt.getAccountNameKey("Langs", new FirstePrefs(context).getLoggedUserEmail() ),
								Context.MODE_PRIVATE);
						rootFile.mkdir();

						File langFile = new File(rootFile.getAbsolutePath(), String.valueOf(lang.lang).toLowerCase());
						langFile.mkdir();

						Timber.d("Lang ["+lang.lang+"]");

						File treeFolder = new File(langFile.getAbsolutePath(), "dictionary_dir");
						treeFolder.mkdir();

						T9.buildTreeDictionarySave(cursor, treeFolder);
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				if(onUpgradeListener != null) {
					// onFinish runs on the main thread after every language has been attempted.
					handler.post(() -> onUpgradeListener.onFinish(db));
				}

			}
		});
		executor.shutdown();

	}

}
