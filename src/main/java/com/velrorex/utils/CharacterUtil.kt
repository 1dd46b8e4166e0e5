/*
 * Case conversion helpers whose Char overloads delegate to the code-point overloads, which
 * override the JDK only for dotted and dotless I.
 */
package com.velrorex.utils

import kotlin.jvm.JvmStatic

object CharacterUtil {
    @JvmStatic
    fun toUpperCase(letter: Char): Char {
        return toUpperCase(letter.code).toChar()
    }

    @JvmStatic
    fun toLowerCase(letter: Char): Char {
        return toLowerCase(letter.code).toChar()
    }

    // Dotted and dotless I are mapped explicitly
    @JvmStatic
    fun toUpperCase(codePoint: Int): Int {
        // For example, 305 gives 304 here, but Character.toUpperCase gives 73.
        return if (codePoint == 304 || codePoint == 305) 304 else Character.toUpperCase(codePoint)
    }

    @JvmStatic
    fun toLowerCase(codePoint: Int): Int {
        return if (codePoint == 304 || codePoint == 305) 305 else Character.toLowerCase(codePoint)
    }

    @JvmStatic
    fun capitalize(word: String): String {
        // Throws on an empty word, since word[0] has no character to read.
        return toUpperCase(word[0]).toString() + word.substring(1, word.length)
    }
}
