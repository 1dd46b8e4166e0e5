/*
 * Checks word lookup and custom-word storage through T9, each test on a fresh Robolectric app and
 * database. The first test writes a weighted word list for EN_US and unpacks it into the
 * dictionary. It stores one custom word with SQL, then asks findOld for the matches of a typed
 * prefix in QWERTY mode. The second test stores a custom word through T9.add and reads the table
 * back.
 */
package com.velrorex

import com.velnenor.base.dictionaries.WordComposing
import com.velrorex.dictionaries.custom.TableCustomWord
import com.velrorex.langs.FileLangsHelper
import com.velrorex.langs.KbdLang.Lang
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class T9Test {

    @Test
    fun qwertyInputGetsCustomWordsBySqlAndLanguageWordsFromTheBinaryDictionary() {
        val context = RuntimeEnvironment.getApplication()
        val helper = FileLangsHelper(context)
        File(helper.getKeyboardsDir(Lang.EN_US), "en_us.txt").writeText("hello,120\nhelp,300\nhe,50\nworld,500\n")
        helper.unpackDic(Lang.EN_US, 0)
        TableCustomWord(context).apply { word = "hey"; weight = 1000 }
            .commit(MySQLiteHelper.getHelper(context).writableDatabase)

        // Each typed character is inserted with its upper-case and lower-case codes, e.g. 'h'
        // gives [72, 104].
        val input = WordComposing().apply { "he".forEach { insert(it, intArrayOf(it.uppercaseChar().code, it.code)) } }
        val found = T9.getInstance(context).findOld(Lang.EN_US, input, Consts.Mode.KBD_QWERTY)
        // weight and length mixed (WordSearch); the typed word, being a word, is not added again
        assertEquals(listOf("hey", "help", "he", "hello"), found)
    }

    @Test
    fun addStoresTheGivenCustomWord() {
        val context = RuntimeEnvironment.getApplication()
        T9.getInstance(context).add(TableCustomWord("hey", 1000, Lang.EN_US, true, false, context))
        assertEquals(listOf("hey"), TableCustomWord.getAll(context).map { it.word })
    }
}
