/*
 * Tests WordComposing's edits at the cursor: insertion, backspace and delete in mid-word,
 * splitting the word at the cursor, and how the key codes for each letter follow those edits,
 * including for a word set from the editor without codes.
 */
package com.velnenor.base.dictionaries

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WordComposingTest {

    @Test
    fun editsAtTheCursorAndDividesThere() {
        val word = WordComposing()
        "helo".forEach { word.insert(it, intArrayOf(it.code)) }
        // Cursor 3 sits between "hel" and "o", so inserting "l" there gives "hello".
        word.cursor = 3
        word.insert('l', intArrayOf('l'.code))
        assertEquals("hello", word.toString())
        // After the insert the cursor is 4: backspace removes the "l" at 3, giving "helo", and del
        // removes the "o" after the cursor, giving "hel".
        word.backspace()
        word.del()
        assertEquals("hel", word.toString())

        // Setting "hello" with cursor 2 makes divide split it into "he" and "llo", leaving the
        // cursor at 0.
        word.setWord(StringBuilder("hello"), 2)
        val parts = word.divide()
        assertEquals("he", parts[0].toString())
        assertEquals("llo", parts[1].toString())
        assertEquals(0, word.cursor)
    }

    @Test
    fun backspaceInsideTheWordDropsTheLettersCodes() {
        val word = WordComposing()
        "abc".forEach { word.insert(it, intArrayOf(it.code)) }
        // Cursor 2 is after "b", so backspace removes "b" and the codes of "c" move from index 2
        // to 1.
        word.cursor = 2
        word.backspace()
        assertEquals("ac", word.toString())
        assertEquals('c'.code, word.getCodesAt(1)!![0])
    }

    @Test
    fun typingAfterAWordFromTheEditorKeepsTheKeysCodes() {
        val word = WordComposing()
        // The word from the editor brings no codes; the key typed after it keeps both its codes,
        // and each existing letter gets its own code.
        word.setWord(StringBuilder("hel"))
        word.insert('p', intArrayOf('p'.code, 'o'.code))
        assertEquals(listOf('p'.code, 'o'.code), word.getCodesAt(3)!!.toList())
        assertEquals('h'.code, word.getCodesAt(0)!![0])
    }
}
