/*
 * A ResourceBinaryDictionary backed by a file on disk. loadAllResources reads the whole file into
 * a direct native-order buffer and opens a native dictionary over it, under a GCUtils memory
 * retry. getWords lays the typed word's key alternatives into the inherited input arrays and asks
 * the native code for suggestions. If fewer than five come back, it retries with a skipped
 * position. sortWords then keeps up to twelve top-scoring lowercase TableWords, holding
 * mPriorities in step with the result list.
 */
package com.velrorex.dictionaries.custom;

import android.content.Context;

import com.velnenor.base.dictionaries.WordComposing;
import com.velnenor.base.utils.GCUtils;
import com.velnenor.dictionaries.jni.ResourceBinaryDictionary;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.channels.Channels;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class MainDictionary extends ResourceBinaryDictionary {
    /**
     * This caps the number of suggestions kept and sets the length of mPriorities.
     */
    private final int mPrefMaxSuggestions = 12;
    private final List<CharSequence> mStringPool = new ArrayList<>();
    /**
     * mPriorities[i] is the score of the entry at index i of the list being built, in descending
     * order.
     */
    private final int[] mPriorities = new int[mPrefMaxSuggestions];
    private final File file;
    private final Context context;
    
    public MainDictionary(String dictionaryName, Context context, File file) {
    	super(dictionaryName, context);
    	this.context = context;
    	this.file = file;
	}
    
    /**
     * Uses available() as the buffer size. mNativeDict and mDictLength are set only when a single
     * channel read fills the buffer; otherwise mNativeDict stays 0 and getWords returns an empty
     * list.
     */
    private void loadDictionaryFromResource(final File file) {
        InputStream fileStream = null;
        try {
            fileStream = new FileInputStream(file);
            final int avail = fileStream.available();
            Timber.d("Will load a resource dictionary file Name "+file.getName()+" whose size is " + avail + " bytes.");

            // Read the whole raw file into a direct buffer.
            mNativeDictDirectBuffer =
                    ByteBuffer.allocateDirect(avail).order(ByteOrder.nativeOrder());
            final int totalRead =
                    Channels.newChannel(fileStream).read(mNativeDictDirectBuffer);
            if (totalRead != avail) {
                Timber.w("Read " + totalRead + " bytes, expected " + avail);
            } else {
                mNativeDict = openNative(mNativeDictDirectBuffer, 3, 3);
                mDictLength = avail;
            }
        } catch (IOException e) {
            // The IOException is logged and not rethrown, so the dictionary simply stays unopened.
            Timber.e("No available memory for binary dictionary: %s", e.getMessage());
        } finally {
            try {
                if (fileStream != null) {
                	fileStream.close();
                }
            } catch (IOException e) {
                Timber.e("Failed to close input stream");
            }
        }
    }
    
    @Override
    protected void loadAllResources() 
    {
        GCUtils.Companion.getInstance().performOperationWithMemRetry("ASK_ResBinDict", ()-> {
            try 
            {
	            // Resetting first means a failed load leaves 0, which getWords treats as having no
	            // dictionary.
	            mNativeDict = 0;
            	loadDictionaryFromResource(file);
            }
            catch (final UnsatisfiedLinkError e) {
                Timber.e("Failed to load binary JNI connection! Error: %s", e.getMessage());
            }
        }, false);
    }
    
    public List<TableWord> getWords(final WordComposing codes) 
    {
        final ArrayList<TableWord> finalSuggestionsList = new ArrayList<>();
        
        // Clearing the scores lets sortWords rank this call's results from scratch.
        Arrays.fill(mPriorities, 0);

        if (mNativeDict == 0 || isClosed())
                return finalSuggestionsList;
        final int codesSize = codes.length();
        // Won't deal with really long words.
        if (codesSize > MAX_WORD_LENGTH - 1)
                return finalSuggestionsList;

        // Each position i owns MAX_ALTERNATIVES slots starting at i * MAX_ALTERNATIVES. Unused
        // slots stay -1, and alternatives beyond that count are dropped.
        Arrays.fill(mInputCodes, -1);
        for (int i = 0; i < codesSize; i++) {
                // a word set from the editor (setWord) has no key codes: its letter stands alone
                final int[] alternatives = codes.getCodesAt(i) != null ? codes.getCodesAt(i) : new int[]{codes.charAt(i)};
                System.arraycopy(alternatives, 0, mInputCodes, i * MAX_ALTERNATIVES,
                                Math.min(alternatives.length, MAX_ALTERNATIVES));
        }
        Arrays.fill(mOutputChars, (char) 0);
        Arrays.fill(mFrequencies, 0);
        // The native call writes zero-terminated words into mOutputChars at a stride of
        // MAX_WORD_LENGTH, with matching scores in mFrequencies. This first pass passes -1 where
        // the retry passes a position.
        int count = getSuggestionsNative(mNativeDict, mInputCodes, codesSize, mOutputChars, mFrequencies,
                MAX_WORD_LENGTH, MAX_WORDS, MAX_ALTERNATIVES, 
                -1, null, 0);

        // The retry tries each position in turn and stops at the first one that yields anything,
        // keeping the larger count. Example: with 2 results, position 0 yields 0 and position 1
        // yields 7, so count becomes 7 and the loop stops.
        if (count < 5)
        {
        	// at least 5
        	for(int skipPos = 0; skipPos < codesSize; skipPos++) 
        	{
        		final int newCount = getSuggestionsNative(mNativeDict, mInputCodes, codesSize, mOutputChars, mFrequencies,
        				MAX_WORD_LENGTH, MAX_WORDS, MAX_ALTERNATIVES, skipPos, null, 0);
        		count = Math.max(count, newCount);
        		if (newCount > 0) break;
        	}
        }
        
        for (int i = 0; i < count; i++) 
        {	
        	// Scanning stops at the first entry with a score below 1.
        	if (mFrequencies[i] < 1) break;
        	final int start = i * MAX_WORD_LENGTH;
        	int len = 0;
        	while (mOutputChars[start + len] != 0) 
        	{
        		len++;
        	}
        	if (len > 0) 
        		sortWords(codes.toString(), mOutputChars, start, len, mFrequencies[i], finalSuggestionsList);
        }
        
        return finalSuggestionsList;
    }

    /**
     * Inserts one word at its rank in suggestions and returns true on every path.
     */
    private boolean sortWords(String typedWord,final char[] word, final int offset,
        final int wordLength, final int score,
        final List<TableWord> suggestions) 
    {
    	try 
    	{
    		int pos = 0;
    		final int[] priorities = mPriorities;
            final int prefMaxSuggestions = mPrefMaxSuggestions;
            // Check if it's the same word, only caps are different
            if (Suggest.compareCaseInsensitive(typedWord, word, offset, wordLength)) 
            {
            	pos = 0;
            	Timber.v("Suggest::addWord - forced at position 0.");
            } 
            else 
            {
            	// When the list is full and its lowest kept score is at least this one, the word
            	// is dropped early.
            	if (priorities[prefMaxSuggestions - 1] >= score) return true;
            	// Check the frequency and add accordingly
            	while (pos < prefMaxSuggestions) 
            	{
            		// sort by frequency
            		if (priorities[pos] < score ||
            		//or by length
            		(priorities[pos] == score && 
            			wordLength < suggestions.get(pos).word.length())) {
            			break;
            		}
            		pos++;
            	}
            }
            if (pos >= prefMaxSuggestions) return true;

            // Shifting right by one and dropping the last score keeps priorities aligned with the
            // list insert below.
            System.arraycopy(priorities, pos, priorities, pos + 1, prefMaxSuggestions - pos - 1);
            priorities[pos] = score;
        
            final int poolSize = mStringPool.size();
            StringBuilder sb = poolSize > 0 ? (StringBuilder) mStringPool.remove(poolSize - 1)
                            : new StringBuilder(32);
            sb.setLength(0);
            sb.append(new String(word, offset, wordLength).toLowerCase());
        
        	suggestions.add(pos, new TableWord(sb.toString(), score, context));
        
        	// The list holds at most prefMaxSuggestions entries, so the one pushed past the end is
        	// removed.
        	if (suggestions.size() > prefMaxSuggestions) 
        	{	
        		final CharSequence garbage = suggestions.remove(prefMaxSuggestions).word;
        		if (garbage instanceof StringBuilder) 
        		{
        			mStringPool.add(garbage);
        		}
        	}  
        } catch (Exception e) { e.printStackTrace(); }
    	
        return true;
    }
    
}
