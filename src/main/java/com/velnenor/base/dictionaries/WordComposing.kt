/*
 * Holds a word being typed around a cursor, plus one key-code array per typed character, with the
 * pressed key first and nearby keys after it. insert adds a character at the cursor and stores its
 * reordered codes in a pooled array. backspace and del remove a character and any codes at that
 * index. setWord and divide change the text but not the code list, so the two can differ in
 * length.
 */
package com.velnenor.base.dictionaries

import android.content.Context
import android.text.TextUtils

class WordComposing {

    /**
     * The word before the cursor
     */
    @JvmField
    var wordBefore: StringBuilder? = null

    /**
     * the word after the cursor
     */
    @JvmField
    var wordAfter: StringBuilder? = null

    @JvmField
    var isCapital: Boolean = false

    /**
     * Tells if this is the very first word in a sentence, ignores empty space before/after
     */
    @JvmField
    var isFirstWord: Boolean = false

    @JvmField
    var isLastWord: Boolean = false

    @JvmField
    var mWord: StringBuilder = StringBuilder()

    /**
     * Pool of code arrays: reset refills it, and getReusableArray takes arrays from its front.
     */
    private val mArraysToReuse: MutableList<IntArray> = ArrayList(32)

    /**
     * Insertion index into mWord, from 0 up to its length; setWord caps it at the word length.
     */
    var cursor: Int = 0
        @Synchronized get
        @Synchronized set

    private val mCodes: MutableList<IntArray> = ArrayList(32)

    fun insert(code: Char, codes: IntArray) {
        mWord.insert(cursor, code)
        correctPrimaryJuxtapos(code.code, codes)
        val reusableArray = getReusableArray(codes)
        // A word set by setWord has no codes: its letters up to the cursor stand for themselves.
        // A failure to store the codes is only logged. The character stays inserted and the cursor
        // still advances.
        try {
            // Example: after setWord("cat"), inserting 's' at cursor 3 first stores [c], [a], [t],
            // then puts the codes for 's' at index 3.
            while (mCodes.size < cursor) mCodes.add(intArrayOf(mWord[mCodes.size].code))
            mCodes.add(cursor, reusableArray)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        cursor++
    }

    fun backspace() {
        if (cursor > 0) {
            cursor--
            mWord.deleteCharAt(cursor)
            // Codes are dropped only if this index has them, since words from setWord may lack
            // them.
            if (cursor < mCodes.size) mCodes.removeAt(cursor)
        }
    }

    fun del() {
        if (cursor < mWord.length) {
            mWord.deleteCharAt(cursor)
            if (cursor < mCodes.size) mCodes.removeAt(cursor)
        }
    }

    fun setWord(word: StringBuilder?, cursor: Int) {
        mWord.delete(0, mWord.length)
        mWord.append(word)
        // Example: word "hello" with cursor 9 leaves the cursor at 5.
        this.cursor = minOf(cursor, mWord.length)
    }

    fun setWord(word: StringBuilder) {
        setWord(word, word.length)
    }

    /**
     * Example: "hello" with cursor 2 returns ["he", "llo"] and leaves mWord as "llo" with cursor
     * 0.
     */
    fun divide(): Array<StringBuilder> {
        val before = StringBuilder(mWord.substring(0, cursor))
        val after = StringBuilder(mWord.substring(cursor))
        mWord.delete(0, cursor)
        cursor = 0
        return arrayOf(before, after)
    }

    fun clear() {
        mWord.delete(0, mWord.length)
        cursor = 0
        isCapital = false
    }

    fun capitalize() {
        if (mWord.isNotEmpty()) {
            mWord.setCharAt(0, toUpperCase(mWord[0]))
        }
        // isCapital is set even when the word is empty.
        this.isCapital = true
    }

    fun length(): Int = mWord.length

    override fun toString(): String = mWord.toString()

    fun isEmpty(): Boolean = TextUtils.isEmpty(mWord)

    fun charAt(index: Int): Char = mWord[index]

    val isCursorAtBegin: Boolean
        @Synchronized get() = cursor == 0

    val isCursorAtEnd: Boolean
        @Synchronized get() = cursor == mWord.length

    val isApostropheBeforeCursor: Boolean
        @Synchronized get() = cursor > 0 && mWord[cursor - 1] == '\''

    val isApostropheAfterCursor: Boolean
        @Synchronized get() = cursor < length() && mWord[cursor] == '\''

    val isApostropheNearCursor: Boolean
        get() = isApostropheBeforeCursor || isApostropheAfterCursor

    /**
     * Unlike clear, this empties the code list into the pool, but it leaves isCapital unchanged.
     */
    fun reset() {
        mArraysToReuse.addAll(mCodes)
        mCodes.clear()
        mWord.setLength(0)
        cursor = 0
    }

    /**
     * Takes arrays off the pool's front and drops those that are too small. The first one large
     * enough gets the codes, padded with NOT_A_KEY_INDEX: codes of size 3 against pool sizes 2 and
     * 5 return the size-5 array as codes,-1,-1. An empty pool gets a new exact-size array, which
     * the recursive call then takes.
     */
    private fun getReusableArray(codes: IntArray): IntArray {
        while (mArraysToReuse.isNotEmpty()) {
            val array = mArraysToReuse.removeAt(0)
            if (array.size >= codes.size) {
                codes.copyInto(array)
                if (array.size > codes.size) {
                    array.fill(NOT_A_KEY_INDEX, codes.size, array.size)
                }
                return array
            }
        }
        val array = IntArray(codes.size)
        mArraysToReuse.add(array)
        return getReusableArray(codes)
    }

    /**
     * Returns null for an index that has no stored codes.
     */
    fun getCodesAt(index: Int): IntArray? {
        return mCodes.getOrNull(index)
    }

    companion object {
        const val NOT_A_KEY_INDEX = -1

        private var mSentenceSeparators: String? = null

        fun toUpperCase(letter: Char): Char = toUpperCase(letter.code).toChar()

        fun toUpperCase(codePoint: Int): Int {
            return when (codePoint) {
                0x0130 /* İ */, 0x0131 /* ı */ -> 0x0130 /* İ */
                else -> Character.toUpperCase(codePoint)
            }
        }

        @JvmStatic
        fun isAlphabet(code: Int): Boolean = Character.isLetter(code)

        @JvmStatic
        fun isAlphabetOrApostrophe(code: Int): Boolean {
            return isAlphabet(code) || code == '\''.code
        }

        /**
         * Helper method to check if the provided {@link CharSequence} is a boundary to a
         * sentence.
         *
         * @param context unused
         * @param c       a single character CharSequence to serve as java.lang.String check if it's a
         *                sentence separator
         * @return true if c is a sentence separator
         */
        @JvmStatic
        fun isSentenceSeparator(context: Context?, c: String): Boolean {
            // The separator set is filled on the first call and reused after that; context is
            // never read.
            mSentenceSeparators = if (mSentenceSeparators == null) {
                ".;!?\r\n"
            } else {
                mSentenceSeparators
            }
            return mSentenceSeparators!!.contains(c)
        }

        /**
         * Swaps the pressed code into the front of the nearby list: pressed 'b' with ['v','b','n']
         * gives ['b','v','n']. Nothing changes if the first entry already matches, even after
         * lowercasing, or if the pressed code is absent.
         */
        private fun correctPrimaryJuxtapos(primaryCode: Int, nearByKeyCodes: IntArray?) {
            if (nearByKeyCodes != null && nearByKeyCodes.size > 1) {
                val alternativeCode = nearByKeyCodes[0]
                if (primaryCode != alternativeCode && primaryCode != alternativeCode.toChar().lowercaseChar().code) {
                    nearByKeyCodes[0] = primaryCode
                    var index = 1
                    while (index < nearByKeyCodes.size) {
                        if (nearByKeyCodes[index] == primaryCode) {
                            nearByKeyCodes[index] = alternativeCode
                            return
                        }
                        index++
                    }
                    nearByKeyCodes[0] = alternativeCode
                }
            }
        }
    }
}
