package com.velnenor.base.dictionaries

/**
 * A named source of words. loadDictionary and close bracket its resources; getWords reports the
 * words matching the typed codes to a WordCallback.
 */
abstract class Dictionary protected constructor(val dictionaryName: String) {

    interface WordCallback {
        /** Returns false to stop receiving words. */
        fun addWord(word: CharArray, wordStart: Int, wordLength: Int, frequency: Int, from: Dictionary): Boolean
    }

    @Volatile
    var isClosed: Boolean = false
        private set

    fun loadDictionary() = loadAllResources()

    fun close() {
        isClosed = true
        closeAllResources()
    }

    protected abstract fun loadAllResources()

    protected abstract fun closeAllResources()

    abstract fun getWords(codes: WordComposer, callback: WordCallback)

    abstract fun isValidWord(word: CharSequence): Boolean
}
