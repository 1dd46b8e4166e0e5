/*
 * Gathers suggestion words for the typed input from every .dict file in the language's dictionary
 * folder. getSuggestions lists the files on each call and asks each MainDictionary in turn.
 * getDictionary caches the dictionaries by file and reloads one whose modification time differs
 * from the time recorded at load. As a result, a rewritten dictionary is picked up on the next
 * lookup.
 */
package com.velrorex.dictionaries.custom;

import android.content.Context;

import com.velnenor.base.dictionaries.WordComposing;
import com.velnenor.dictionaries.jni.ResourceBinaryDictionary;
import com.velrorex.langs.FileLangsHelper;
import com.velrorex.langs.KbdLang;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Words of the installed language from its binary dictionaries
 * (Langs/&lt;lang&gt;/dictionary_dir/*.dict), one MainDictionary per file, loaded on first use and
 * again after the file is rewritten.
 */
public class Suggest {
    private final Context context;
    private final FileLangsHelper fileLangsHelper;
    private final Map<File, MainDictionary> dictionaries = new HashMap<>();
    /**
     * Holds the modification time of each file as it was when its dictionary was loaded.
     */
    private final Map<File, Long> loadedVersions = new HashMap<>();

    public Suggest(Context context) {
        this.context = context;
        fileLangsHelper = new FileLangsHelper(context);
    }

    public Collection<TableWord> getSuggestions(WordComposing input, KbdLang.Lang lang) {
        List<TableWord> words = new ArrayList<>();
        File dir = new File(fileLangsHelper.getKeyboardsDir(lang), ResourceBinaryDictionary.DICTIONARY_DIR);
        File[] files = dir.listFiles((d, name) -> name.endsWith(".dict"));
        // A missing or unreadable folder gives an empty list rather than an error.
        if (files == null)
            return words;
        for (File file : files) {
            MainDictionary dictionary = getDictionary(file);
            // one lookup at a time: the dictionary's code buffers are shared
            synchronized (dictionary) {
                words.addAll(dictionary.getWords(input));
            }
        }
        return words;
    }

    /**
     * Synchronized so that two lookups do not load the same file twice; the stored time is
     * compared with the file's current one.
     */
    private synchronized MainDictionary getDictionary(File file) {
        MainDictionary dictionary = dictionaries.get(file);
        if (dictionary == null || loadedVersions.get(file) != file.lastModified()) {
            dictionary = new MainDictionary(file.getName(), context, file);
            dictionary.loadDictionary();
            dictionaries.put(file, dictionary);
            loadedVersions.put(file, file.lastModified());
        }
        return dictionary;
    }

    /**
     * True when word[offset, offset + len) is typed, ignoring case.
     */
    public static boolean compareCaseInsensitive(String typed, char[] word, int offset, int len) {
        // The lengths must match first, so typed "cat" fits "Cat" but not "cats".
        return typed.length() == len && typed.regionMatches(true, 0, new String(word, offset, len), 0, len);
    }
}
