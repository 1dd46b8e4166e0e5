/*
 * Wraps a dictionary that lives in native code behind the handle mNativeDict. Raw resources are
 * copied into one direct buffer, which openNative turns into that handle. getWords packs each
 * typed position's key alternatives into a flat array and asks native code for suggestions,
 * retrying with one position wildcarded when fewer than five come back, then hands each word to
 * the callback. isValidWord queries the same handle, and closeAllResources frees it and sets it to
 * 0, which every query checks first.
 */
package com.velnenor.dictionaries.jni;

import android.content.Context;
import android.util.Log;

import com.velnenor.base.dictionaries.Dictionary;
import com.velnenor.base.dictionaries.WordComposer;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.Channels;
import java.util.Arrays;

public class ResourceBinaryDictionary extends Dictionary {

	protected static final String TAG = "ASK_ResBinDict";
	public static final String DICTIONARY_DIR = "dictionary_dir";

	/**
	 * Handle returned by openNative, where 0 means not opened or already closed. It is volatile,
	 * so a 0 written by closeAllResources is seen by other threads.
	 */
	protected volatile long mNativeDict;
	/**
	 * Direct buffer in native byte order holding the dictionary bytes. As a field it stays
	 * reachable for as long as this object does.
	 */
	protected ByteBuffer mNativeDictDirectBuffer;

	/**
	 * Total bytes loaded, reported by getSize. It stays 0 if loading never completed.
	 */
	protected int mDictLength;

	protected final Context mAppContext;

	static {
		// Load errors are logged and not rethrown, so the class still initialises without the
		// library.
		try {
			System.loadLibrary("anysoftkey2_jni");
		} catch (UnsatisfiedLinkError ule) {
			Log.e(TAG, "******** Could not load native library anysoftkey2_jni ********");
			Log.e(TAG, "******** Could not load native library anysoftkey2_jni ********", ule);
			Log.e(TAG, "******** Could not load native library anysoftkey2_jni ********");
		} catch (Throwable e) {
			Log.e(TAG, "******** Failed to load native dictionary anysoftkey2_jni ********");
			Log.e(TAG, "******** Failed to load native dictionary anysoftkey2_jni *******", e);
			Log.e(TAG, "******** Failed to load native dictionary anysoftkey2_jni ********");
		}
	}

	protected native long openNative(ByteBuffer bb, int typedLetterMultiplier,
			int fullWordMultiplier);

	protected native void closeNative(long dict);

	/**
	 * inputCodes holds maxAlternatives slots per typed position, and outputChars holds
	 * maxWordLength chars per word. skipPos is -1 for the plain search, or a position index for
	 * the wildcard retry.
	 */
	protected native int getSuggestionsNative(long dict, int[] inputCodes, int codesSize,
			char[] outputChars, int[] frequencies, int maxWordLength, int maxWords,
			int maxAlternatives, int skipPos, int[] nextLettersFrequencies,
			int nextLettersSize);

	protected native boolean isValidWordNative(long dict, char[] word, int wordLength);

	public ResourceBinaryDictionary(String name, Context context) {
		super(name);
		mAppContext = context;
	}

	@Override
	protected void loadAllResources() {
	}

	/**
	 * The summed available() counts size one buffer, and each stream is then read into it in
	 * order. With two resources of 1000 and 500 bytes, the buffer is 1500 and the second read
	 * starts at offset 1000.
	 */
	private void loadDictionaryFromResource(int[] resourceIds) {
		InputStream[] resStreams = new InputStream[resourceIds.length];
		try {
			int total = 0;
			for(int resIndex=0; resIndex<resourceIds.length; resIndex++)
			{
				resStreams[resIndex] = mAppContext.getResources().openRawResource(resourceIds[resIndex]);
				final int size = resStreams[resIndex].available();
				Log.d(TAG, "Will load a resource dictionary id " + resourceIds[resIndex] + " whose size is " + size + " bytes.");
				total += size;
			}

			mNativeDictDirectBuffer =
					ByteBuffer.allocateDirect(total).order(ByteOrder.nativeOrder());
			int got = 0;

			for(int resIndex=0; resIndex<resourceIds.length; resIndex++)
			{
				// Each read starts at the buffer's current position, so the resources end up back
				// to back in id order.
				got += Channels.newChannel(resStreams[resIndex])
						.read(mNativeDictDirectBuffer);
			}
			if (got != total) {
				Log.e(TAG, "Read " + got + " bytes, expected " + total);
			} else {
				// The dictionary is opened only when every byte arrived. Otherwise mNativeDict
				// stays 0 and every query returns early.
				mNativeDict = openNative(mNativeDictDirectBuffer, 3, 3);
				mDictLength = total;
			}
		} catch (IOException e) {
			Log.w(TAG, "No available memory for binary dictionary: " + e.getMessage());
		}
		finally
		{
			// Streams are closed even after an IOException; entries whose open never happened are
			// null.
			if (resStreams != null){
				for (InputStream is : resStreams) {
					// streams after a failed open are never created
					if (is == null) continue;
					try {
						is.close();
					} catch (IOException e) {
						Log.w(TAG, "Failed to close input stream");
					}
				}
			}
		}
	}

	/**
	 * 48 × 16 = 768 ints. Row i holds the alternatives for typed position i, and unused slots are
	 * -1.
	 */
	protected final int[] mInputCodes = new int[MAX_WORD_LENGTH * MAX_ALTERNATIVES];
	/**
	 * 48 × 18 = 864 chars. Word j starts at j × 48 and ends at the first zero.
	 */
	protected final char[] mOutputChars = new char[MAX_WORD_LENGTH * MAX_WORDS];
	protected final int[] mFrequencies = new int[MAX_WORDS];

	protected static final int MAX_ALTERNATIVES = 16;
	protected static final int MAX_WORDS = 18;
	protected static final int MAX_WORD_LENGTH = 48;
	protected static final boolean ENABLE_MISSED_CHARACTERS = true;

	@Override
	public void getWords(final WordComposer codes, final WordCallback callback) {
		if (mNativeDict == 0 || isClosed()) return;
		// At most MAX_WORD_LENGTH - 1 = 47 codes are accepted; longer input yields no suggestions.
		final int codesSize = codes.length();
		// Wont deal with really long words.
		if (codesSize > MAX_WORD_LENGTH - 1) return;

		// Refilling with -1 clears alternatives left over from the previous call.
		Arrays.fill(mInputCodes, -1);
		for (int i = 0; i < codesSize; i++) {
			int[] alternatives = codes.getCodesAt(i);
			// Keeps at most 16 alternatives per position. A position 2 with 3 alternatives fills
			// indices 32 to 34.
			System.arraycopy(alternatives, 0, mInputCodes, i * MAX_ALTERNATIVES, Math.min(
					alternatives.length, MAX_ALTERNATIVES));
		}
		// Zeroing the output lets the scan below find each word's end.
		Arrays.fill(mOutputChars, (char) 0);
		Arrays.fill(mFrequencies, 0);

		int count = getSuggestionsNative(mNativeDict, mInputCodes, codesSize, mOutputChars,
				mFrequencies, MAX_WORD_LENGTH, MAX_WORDS, MAX_ALTERNATIVES, -1, null, 0);

		// If there aren't sufficient suggestions, search for words by allowing
		// wild cards at the different character positions.
		if (ENABLE_MISSED_CHARACTERS && count < 5) {
			// Tries wildcarding each position from first to last and stops at the first pass that
			// yields any word. If count was 2, skip 0 gives 0 and skip 1 gives 4, then count
			// becomes 4 and the loop stops.
			for (int skip = 0; skip < codesSize; skip++) {
				int tempCount = getSuggestionsNative(mNativeDict, mInputCodes, codesSize,
						mOutputChars, mFrequencies, MAX_WORD_LENGTH, MAX_WORDS, MAX_ALTERNATIVES,
						skip, null, 0);
				count = Math.max(count, tempCount);
				if (tempCount > 0)
					break;
			}
		}

		boolean keepMakingSuggestions = true;
		for (int j = 0; j < count; j++) {
			// Stops at the first non-positive frequency, or once the callback returns false.
			if (!keepMakingSuggestions || mFrequencies[j] < 1)
				break;
			int start = j * MAX_WORD_LENGTH;
			int len = 0;
			while (mOutputChars[start + len] != 0)
				len++;
			// Empty slots are skipped.
			if (len > 0) {
				keepMakingSuggestions = callback.addWord(mOutputChars, start, len, mFrequencies[j],
						this);
			}
		}
	}

	@Override
	public boolean isValidWord(CharSequence word) {
		// A null word or an unopened dictionary is reported as not valid.
		if (word == null || mNativeDict == 0) return false;
		char[] chars = word.toString().toCharArray();
		return isValidWordNative(mNativeDict, chars, chars.length);
	}

	public int getSize() {
		return mDictLength;
	}

	@Override
	protected void closeAllResources() {
		// A second call finds 0 and does nothing.
		if (mNativeDict != 0) {
			closeNative(mNativeDict);
			mNativeDict = 0;
		}
	}

}
