/*
 * Adds abstract editing to Dictionary: subclasses add words with a frequency, delete words and
 * supply a words cursor.
 */
package com.velnenor.base.dictionaries

/** A dictionary that can be edited. */
abstract class EditableDictionary protected constructor(dictionaryName: String) : Dictionary(dictionaryName) {

    abstract fun addWord(word: String, frequency: Int): Boolean

    abstract fun deleteWord(word: String)

    abstract fun getWordsCursor(): WordsCursor
}
