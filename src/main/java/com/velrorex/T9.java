/*
 * T9 is a process-wide word-suggestion engine built on Suggest. findAsync hands each lookup to a
 * small thread pool, which runs findOld against the SQLite word tables and reports through a
 * listener, dropping any result whose request has been overtaken by a newer one. findOld merges
 * custom words with language words (keypad search in 3x4 mode, getSuggestions otherwise), sorts
 * them and inserts the typed text where needed. Word-weight increments are queued and written only
 * when the native SQLite session reports a stop. Static helpers build or update binary dictionary
 * files from a cursor and turn words into numeric keys.
 */
package com.velrorex;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.velrorex.config.IKeyboardSettings;
import com.velrorex.config.KeyboardSettings;
import com.velrorex.dictionaries.custom.BinaryDictionaryResourceNormalizer;
import com.velrorex.dictionaries.custom.MakeBinaryDictionary;
import com.velrorex.dictionaries.custom.Suggest;
import com.velrorex.dictionaries.custom.TableCustomWord;
import com.velrorex.dictionaries.custom.TableWord;
import com.velrorex.dictionaries.custom.WordFactory;
import com.velrorex.dictionaries.custom.WordSearch;
import com.velrorex.langs.FileLangsHelper;
import com.velrorex.langs.KbdLang;
import com.velrorex.utils.CharacterUtil;
import com.velnenor.base.dictionaries.WordComposing;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import timber.log.Timber;

public class T9 extends Suggest implements MySQLiteNative.SessionStopListener {
    /**
     * Work queue of the pool, with capacity 5; findAsync clears it on each call, so only the
     * newest pending search waits there.
     */
    private BlockingQueue<Runnable> blockingQueue;
    Context mContext = null;
    private final MySQLiteHelper mDatabaseHelper;
    /**
     * Opened lazily, writable by regenerate or readable by findOld, and then reused by later
     * searches.
     */
    private SQLiteDatabase mDatabase;
    /**
     * Read only by FindRunnable; findAsync reports through its own listener argument instead.
     */
    private OnFindSuggestionsListener mOnFindSuggestionsListener = null;

    private ThreadPoolExecutor mThreadPoolExecutor;
    private Map<String, List<String>> mEnglishPreGenerated;
    /**
     * Последовательный запрос
     */
    private final AtomicInteger requestNumber = new AtomicInteger();
    /**
     * Filled by incrementWordWeightDelayed and drained in onMySQLiteNativeSessionStop; add and
     * poll both synchronize on the queue itself.
     */
    private final Queue<String> mIncrementWordQueue = new LinkedList<>();
    private static int _parallelQueryNo = 0;
    private static T9 sInstance;
    private final IKeyboardSettings keyboardSettings;
    private Map<Integer, List<String>> mPregeneratedDictionary;

    private T9(Context context) {
        super(context);

        Timber.d("new T9()");
        mContext = context;
        mDatabaseHelper = MySQLiteHelper.getHelper(context);
        keyboardSettings = new KeyboardSettings(context);
        // Registering here means every native session stop calls onMySQLiteNativeSessionStop on
        // this instance, which flushes the queued weight increments.
        MySQLiteNative.setSessionStopListener(this);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; later calls ignore
     * their context argument and return the existing instance.
     */
    public synchronized static T9 getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new T9(context);
        }
        return sInstance;
    }

    public void open() {
        Timber.d("open()");
    }

    public void regenerate() {
        // Opens the writable database only when none is held yet.
        if (mDatabase == null)
            mDatabase = mDatabaseHelper.getWritableDatabase();
        Map<String, List<String>> map = new HashMap<>();
        for (String value : Consts.PRE_GENERATED_LETTERS) {
            Timber.d("key: %s", value);
        }
        mEnglishPreGenerated = new HashMap<String, List<String>>(map);
        Timber.d("mEnglish: %s", mEnglishPreGenerated);
    }

    public void close() {
        Timber.d("close()");
    }

    /**
     * Returns without doing anything on a null cursor; otherwise the cursor is written to a temp
     * file, the file is checked, and the normalizer updates the id resource in resourceDir. Unlike
     * buildTreeDictionarySave, existing .dict files are left in place.
     */
    public static void updateDictionary(Cursor cursor, File resourceDir) throws IOException, ParserConfigurationException, SAXException {
        if (cursor == null)
            return;

        File outputFile = File.createTempFile("make_dictionary_temp", "bin");
        // The resource directory must already exist, or an IllegalArgumentException is thrown.
        if (!resourceDir.isDirectory() || !resourceDir.exists()) {
            throw new IllegalArgumentException(
                    "Could not find resource folder " + resourceDir);
        }

        Timber.d("Will store output files under %s", resourceDir.getAbsolutePath());

        Timber.d("Deleting previous versions...");
        Timber.d("File path to write %s", outputFile.getAbsolutePath());
        MakeBinaryDictionary makeBinary = new MakeBinaryDictionary(null, outputFile.getAbsolutePath());
        makeBinary.updateDictionary(cursor);

        // The normalizer only receives a file that exists and is not empty; either failure raises
        // an IOException instead.
        if (!outputFile.exists())
            throw new IOException("Failed to create binary dictionary file.");

        if (outputFile.length() <= 0)
            throw new IOException("Failed to create binary dictionary file. Size zero.");

        new BinaryDictionaryResourceNormalizer(outputFile, resourceDir)
                .updateDictionaryIdsResource();
        //noinspection ResultOfMethodCallIgnored
        outputFile.delete();
    }

    public boolean isOpen() {
        return mDatabase != null && mDatabase.isOpen();
    }

    /**
     * Takes the writable database from the helper rather than mDatabase, so a word can be
     * committed before any search has opened one.
     */
    public void add(TableCustomWord word) throws IllegalStateException {
        MySQLiteHelper databaseHelper = MySQLiteHelper.getHelper(mContext);
        SQLiteDatabase database = databaseHelper.getWritableDatabase();

        word.commit(database);
    }

    public int findAsync(final KbdLang.Lang currentLang, final WordComposing input, final OnFindSuggestionsListener listener,
                         final Consts.Mode mode) {
        // incrementAndGet makes this the newest request; the id is returned so the caller can
        // match it to the listener callback.
        final int requestId = requestNumber.incrementAndGet();

        // The pool is created on the first call: 2 core threads, up to 5 threads, extra idle
        // threads end after 3000 ms.
        if (mThreadPoolExecutor == null) {
            blockingQueue = new ArrayBlockingQueue<>(5);
            mThreadPoolExecutor = new ThreadPoolExecutor(2,
                    5,
                    3000, TimeUnit.MILLISECONDS, blockingQueue);
        }
        // Discards tasks from older requests that are still waiting, so they never reach the
        // workers.
        blockingQueue.clear();
        mThreadPoolExecutor.execute(new Runnable() {    //Выполнение задачи
            @Override
            public void run() {
                // Skip stale requests superseded by a newer one
                if (requestId != requestNumber.get()) return;
                _parallelQueryNo++;
                List<String> results = findOld(currentLang, input, mode);
                _parallelQueryNo--;
                // Checked again after the search: if requests 7 and 8 are issued and task 7
                // finishes after 8 was issued, get() returns 8 and 7 gets no callback.
                if (requestId != requestNumber.get()) return;
                listener.onFind(results, requestId);
            }
        });
        return requestId;
    }

    /**
     * Synchronous search; findAsync and FindRunnable call it on worker threads.
     */
    public List<String> findOld(final KbdLang.Lang currentLang, final WordComposing input, final Consts.Mode mode) {
        // LinkedHashSet keeps the sorted order while collapsing repeated words, such as the custom
        // words added a second time below.
        Set<String> stringSet = new LinkedHashSet<>();
        boolean alreadyHasInputWord = false;

        if (!isOpen())
            mDatabase = mDatabaseHelper.getReadableDatabase();
        // The auto-correct setting decides the position of the typed text in the result.
        boolean useWords = keyboardSettings.loadAutoCorrectState();

        try {
            // The search key is the lowercased input; WordSearch receives the database file path.
            WordSearch wordSearch = new WordSearch(input.toString().toLowerCase(), mode, currentLang, mDatabase.getPath());
            List<KbdLang.Lang> langs = new ArrayList<>();
            langs.add(currentLang);
            langs.add(KbdLang.Lang.CUSTOM);

            long time = System.currentTimeMillis();

            ArrayList<TableWord> words = new ArrayList<>();
            List<TableWord> loadWords = wordSearch.loadWords(KbdLang.Lang.CUSTOM);
            words.addAll(loadWords);
            // Keypad mode searches the current language table; other modes take getSuggestions
            // from Suggest.
            if (Consts.Mode.is3x4(mode)) {
                words.addAll(wordSearch.loadWords(currentLang));
            } else {
                words.addAll(getSuggestions(input, currentLang));
            }
            if (words.size() > 0)
                words.addAll(loadWords);

            if (words.size() > 0) {
                // WordSearch acts as the comparator, using the mixed sort order.
                wordSearch.setFilterSort(WordSearch.LOAD_SORT_MIXED);
                Collections.sort(words, wordSearch);
            }
            // The logged key uses generateKey with 16 positions and zero padding.
            Timber.d("loadWords time: " + (System.currentTimeMillis() - time) + "ms,       key: " + generateKey(input.toString().toLowerCase(), 16, false));

            for (TableWord word : words) {
                stringSet.add(word.word);
                // The typed text counts as present when it equals a result word or that word after
                // CharacterUtil.capitalize.
                if (input.toString().equals(word.word) || input.toString().equals(CharacterUtil.capitalize(word.word)))
                    alreadyHasInputWord = true;
            }
        } catch (Exception e) {
            // Any failure in the search is logged and the method goes on, still adding the typed
            // text in the steps below.
            e.printStackTrace();
        }

        List<String> res = new ArrayList<>();
        res.addAll(stringSet);
        // Outside 3x4 mode the typed text is added when no result equals it. With results [a, b],
        // input x and auto-correct on, the list becomes [a, x, b], keeping the top suggestion
        // first; with auto-correct off it becomes [x, a, b].
        if (!Consts.Mode.is3x4(mode) && !alreadyHasInputWord) {
            if (res.size() > 0) {
                if (useWords)
                    res.add(1, input.toString());
                else
                    res.add(0, input.toString());
            } else {
                res.add(input.toString());
            }
        }

        return res;
    }

    /**
     * Moves each entry equal to input to index 0: inserting at 0 shifts the match to i + 1, and
     * that shifted copy is then removed.
     */
    private void sort(List<TableWord> words, String input) {
        for (int i = 0; i < words.size(); i++) {
            if (input.equals(words.get(i).word)) {
                words.add(0, words.get(i));
                words.remove(i + 1);
            }
        }
    }

    /**
     * Queries the word table of every language that FileLangsHelper reports as available and
     * returns true if any of them holds a row equal to word. All tables are queried even after a
     * hit.
     */
    public static boolean wordExistsInDics(Context context, String word) {
        ArrayList<KbdLang.Lang> availableLangs = new FileLangsHelper(context).refreshAvailableLangs();
        ArrayList<String> langs = new ArrayList<>();
        for (KbdLang.Lang lang : availableLangs) {
            langs.add(TableWord.getTableFromLocale(lang.toString().toLowerCase()));
        }
        MySQLiteHelper databaseHelper = MySQLiteHelper.getHelper(context);
        SQLiteDatabase database = databaseHelper.getWritableDatabase();

        boolean found = false;
        Cursor cursor;
        for (String table : langs) {
            // The table name is concatenated because SQL parameters cannot bind identifiers; the
            // word itself is bound as a parameter.
            cursor = database.rawQuery("SELECT * FROM " + table + " WHERE word = ?", new String[]{word});
            if (cursor != null && cursor.moveToFirst())
                found = true;
            cursor.close();
        }

        return found;
    }

    public void setOnFindSuggestionsListener(OnFindSuggestionsListener listener) {
        mOnFindSuggestionsListener = listener;
    }

    /**
     * requestId is the id returned by findAsync, or -1 when the result comes from FindRunnable.
     */
    public interface OnFindSuggestionsListener {
        void onFind(List<String> result, int requestId);
    }

    /**
     * Runs a 3x4 search for one language and passes a non-empty result to
     * mOnFindSuggestionsListener unless it was cancelled.
     */
    class FindRunnable implements Runnable {

        private final KbdLang.Lang mCurrentLanguage;
        private final WordComposing mInput;
        /**
         * Read only after findOld returns, so cancel does not stop the search, only the callback.
         */
        private boolean isCancel;

        FindRunnable(KbdLang.Lang language, WordComposing input) {
            mCurrentLanguage = language;
            mInput = input;
        }

        @Override
        public void run() {
            List<String> lists;

            lists = findOld(mCurrentLanguage, mInput, Consts.Mode.KBD_3x4);
            if (lists != null && lists.size() > 0) {
                if (!isCancel)
                    mOnFindSuggestionsListener.onFind(lists, -1);
                else
                    Timber.i("-------------------> 3 cancel");
                Timber.i("-------------------> FINISH %s", isCancel);
            }
        }

        public void cancel() {
            isCancel = true;
        }
    }

    /**
     * Builds one decimal digit per position for the first maxLength positions. Apostrophes,
     * hyphens and underscores are skipped but counted, and positions past the word's end are
     * padded with 9 or 0. The skipped count is then appended as extra padding digits, so the key
     * always has maxLength digits. For example, "a-b" with maxLength 4 and fillNines true gives
     * v(a), v(b), 9, then 9 for the hyphen. With 16 digits, as findOld uses, the value fits in a
     * long; above 18 digits it can overflow.
     */
    public static long generateKey(String word, int maxLength, boolean fillNines) {
        word = word.toLowerCase();
        int length = word.length();

        long value = 0;
        int skippedChars = 0; // number of skipped separator characters, appended at the end
        for (int j = 0; j < maxLength; j++) {
            if (j < length) {
                char t = word.charAt(j);
                if (t != '\'' && t != '-' && t != '_') { //не юзаем эти символы
                    value *= 10;
                    value += getCharValue(t);
                } else {
                    skippedChars++;
                }
            } else {
                value *= 10;
                value += fillNines ? 9 : 0;
            }
        }

        for (int t = 0; t < skippedChars; t++) {
            value *= 10;
            value += fillNines ? 9 : 0;
        }

        return value;
    }

    // Maps a character to its keypad digit
    public static int getCharValue(char c) {
        // The groups are tested in order from 2 to 9 and the first match wins; a character in no
        // group yields 0, the same digit used for padding.
        if ("".contains(String.valueOf(c)))
            return 2;
        else if ("".contains(String.valueOf(c)))
            return 3;
        else if ("".contains(String.valueOf(c)))
            return 4;
        else if ("".contains(String.valueOf(c)))
            return 5;
        else if ("".contains(String.valueOf(c)))
            return 6;
        else if ("".contains(String.valueOf(c)))
            return 7;
        else if ("".contains(String.valueOf(c)))
            return 8;
        else if ("".contains(String.valueOf(c)))
            return 9;
        else return 0;
    }

    /**
     * Only queues the trimmed word; the database is written at the next session stop.
     */
    public void incrementWordWeightDelayed(String word) {
        synchronized (mIncrementWordQueue) {
            mIncrementWordQueue.add(word.trim());
        }
    }

    @Override
    public void onMySQLiteNativeSessionStop() {
        Timber.d("incrementWordWeightDelayed");
        // No thread is started when nothing is queued.
        if (!mIncrementWordQueue.isEmpty()) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {
                // The language is read once and applies to every word in this drain.
                KbdLang.Lang currentLang = KbdLang.getCurrentLang(mContext);
                while (!mIncrementWordQueue.isEmpty()) {
                    String word;
                    synchronized (mIncrementWordQueue) {
                        word = mIncrementWordQueue.poll();
                    }
                    try {
                        // Each word's weight rises by 20; an SQLException on one word is logged
                        // and the remaining words are still processed.
                        WordFactory.incrementWordWeight(mContext, word, 20, currentLang);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            });
            // Shutdown right after execute lets the submitted task finish and then ends the single
            // thread.
            executor.shutdown();
        }
    }

    /**
     * Build the tree-based binary dictionary from the cursor and save it into the resource folder
     *
     * @throws IOException
     * @throws ParserConfigurationException
     * @throws SAXException
     */
    public static void buildTreeDictionarySave(Cursor cursor, File resourceDir) throws IOException, ParserConfigurationException, SAXException {
        if (cursor == null)
            return;

        File outputFile = File.createTempFile("make_dictionary_temp", "bin");

        if (!resourceDir.isDirectory() || !resourceDir.exists()) {
            throw new IllegalArgumentException(
                    "Could not find resource folder " + resourceDir);
        }

        Timber.d("Will store output files under %s", resourceDir.getAbsolutePath());

        Timber.d("Deleting previous versions...");
        // Unlike updateDictionary, every .dict file in the directory is deleted first; listFiles
        // returns null when the directory cannot be listed, and then nothing is deleted.
        File[] files = resourceDir.listFiles((dir, name) -> name.endsWith(".dict"));
        if (files != null)
            for (File dictionaryFile : files) {
                //noinspection ResultOfMethodCallIgnored
                dictionaryFile.delete();
            }

        Timber.d("File path to write %s", outputFile.getAbsolutePath());
        MakeBinaryDictionary makeBinary = new MakeBinaryDictionary(null, outputFile.getAbsolutePath());
        // buildDictionary writes a full dictionary, and the normalizer then writes a fresh id
        // resource instead of updating the existing one.
        makeBinary.buildDictionary(cursor);

        if (!outputFile.exists())
            throw new IOException("Failed to create binary dictionary file.");

        if (outputFile.length() <= 0)
            throw new IOException("Failed to create binary dictionary file. Size zero.");

        new BinaryDictionaryResourceNormalizer(outputFile, resourceDir)
                .writeDictionaryIdsResource();
        //noinspection ResultOfMethodCallIgnored
        outputFile.delete();
    }
}
