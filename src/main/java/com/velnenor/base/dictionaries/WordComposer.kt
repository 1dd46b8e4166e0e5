package com.velnenor.base.dictionaries

import android.util.Log

/** A place to store the currently composing word with information such as adjacent key codes as well */
class WordComposer {

    /** Most probable string for correction */
    var preferredWord: CharSequence? = null

    var isFirstCharCapitalized: Boolean = false
    var isAutoCapitalized: Boolean = false

    /**
     * One code array per typed character, in the same order as mTypedWord, so index i holds the
     * keys near character i.
     */
    private val mCodes: MutableList<IntArray> = ArrayList(32)

    /**
     * Arrays released by reset and deleteLast, taken again by add so keystrokes do not allocate
     * new arrays.
     */
    private val mArraysToReuse: MutableList<IntArray> = ArrayList(32)

    private val mTypedWord: StringBuilder = StringBuilder(32)

    /**
     * Count of upper-case characters now in the word, kept in step by add and deleteLast.
     */
    private var mCapsCount: Int = 0

    private var mCursorPosition: Int = 0
    private var mGlobalCursorPosition: Int = 0

    fun reset() {
        mArraysToReuse.addAll(mCodes)
        mCodes.clear()
        isFirstCharCapitalized = false
        preferredWord = null
        mTypedWord.setLength(0)
        mCapsCount = 0
        mCursorPosition = 0
        mGlobalCursorPosition = 0
    }

    fun length(): Int = mTypedWord.length

    fun cursorPosition(): Int = mCursorPosition

    fun globalCursorPosition(): Int = mGlobalCursorPosition

    fun setGlobalCursorPosition(position: Int) {
        mGlobalCursorPosition = position
    }

    /**
     * Positions 0..length() are valid, where length() means after the last character. Returns true
     * only if the position changed; an out-of-range value leaves the cursor unchanged.
     */
    fun setCursorPosition(position: Int): Boolean {
        if (position in 0..length()) {
            val change = mCursorPosition != position
            mCursorPosition = position
            return change
        }
        return false
    }

    fun getCodesAt(index: Int): IntArray = mCodes[index]

    /**
     * Add a new keystroke, with the pressed key's code point with the list of adjacent keys.
     *
     * @return `true` if the typed word is now "chewbacca", ignoring case.
     */
    fun add(primaryCode: Int, codes: IntArray): Boolean {
        // Inserted at the cursor rather than appended, so a mid-word edit keeps the text and the
        // codes aligned.
        val c = primaryCode.toChar()
        mTypedWord.insert(mCursorPosition, c)
        // This reorders the caller's codes array in place before it is copied.
        correctPrimaryJuxtapos(primaryCode, codes)
        val reusableArray = getReusableArray(codes)
        Log.d("Word Composer", " add [${reusableArray.contentToString()}]")
        mCodes.add(mCursorPosition, reusableArray)
        mCursorPosition++
        if (c.isUpperCase()) mCapsCount++
        return mTypedWord.length == CHEWBACCAONTHEDRUMS.length &&
                mTypedWord.toString().equals(CHEWBACCAONTHEDRUMS, ignoreCase = true)
    }

    /**
     * Returns a re-usable array: the first stored array large enough for the codes, padded with
     * [NOT_A_KEY_INDEX]. Smaller stored arrays are dropped.
     */
    private fun getReusableArray(codes: IntArray): IntArray {
        while (mArraysToReuse.isNotEmpty()) {
            val array = mArraysToReuse.removeAt(0)
            // Smaller arrays fail this check and are dropped. Example: a stored array of size 5
            // given 3 codes becomes [c0, c1, c2, -1, -1].
            if (array.size >= codes.size) {
                codes.copyInto(array, 0, 0, codes.size)
                if (array.size > codes.size) {
                    array.fill(NOT_A_KEY_INDEX, codes.size, array.size)
                }
                return array
            }
        }
        // No stored array fits, so one of the exact size is queued and the recursive call then
        // takes it.
        val array = IntArray(codes.size)
        mArraysToReuse.add(array)
        return getReusableArray(codes)
    }

    fun deleteLast() {
        if (mCursorPosition > 0) {
            mArraysToReuse.add(mCodes.removeAt(mCursorPosition - 1))
            val charAt = mTypedWord[mCursorPosition - 1]
            mTypedWord.deleteCharAt(mCursorPosition - 1)
            mCursorPosition--
            if (charAt.isUpperCase()) mCapsCount--
        }
    }

    /**
     * Returns the live builder, so later edits show through. An empty word yields a separate empty
     * string.
     */
    fun getTypedWord(): CharSequence = if (mCodes.size == 0) "" else mTypedWord

    /**
     * An empty word is never all caps.
     */
    fun isAllUpperCase(): Boolean = mCapsCount > 0 && mCapsCount == length()

    fun isMostlyCaps(): Boolean = mCapsCount > 1

    fun logCodes(): String {
        return buildString {
            append("Word: ")
            append(mTypedWord)
            append(", preferred word:")
            append(preferredWord)
            for (i in mCodes) {
                append("\nCodes #0: ")
                for (j in i) {
                    append(j)
                    append(",")
                }
            }
        }
    }

    companion object {
        val NOT_A_KEY_INDEX = -1
        private const val CHEWBACCAONTHEDRUMS = "chewbacca"

        /**
         * Correct 'juxtapos' issues in the keystrokes. Basically, if your primary-code (i.e. the one which was
         * depressed) is in a nearby-key-code-list, then the primary code must be the first item in that list.
         */
        private fun correctPrimaryJuxtapos(primaryCode: Int, nearByKeyCodes: IntArray?) {
            if (nearByKeyCodes != null && nearByKeyCodes.size > 1) {
                val alternativeCode = nearByKeyCodes[0]
                // An upper-case first entry whose lower-case form is the primary code counts as
                // already in place.
                if (primaryCode != alternativeCode && primaryCode != alternativeCode.toChar().lowercaseChar().code) {
                    // Example: primary 'b' with [v, b, n] becomes [b, v, n].
                    nearByKeyCodes[0] = primaryCode
                    for (i in 1 until nearByKeyCodes.size) {
                        if (nearByKeyCodes[i] == primaryCode) {
                            nearByKeyCodes[i] = alternativeCode
                            return
                        }
                    }
                    // The primary code was not among the others, so the first entry is restored
                    // and the list ends unchanged.
                    nearByKeyCodes[0] = alternativeCode
                }
            }
        }
    }
}
