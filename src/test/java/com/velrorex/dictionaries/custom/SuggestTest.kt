package com.velrorex.dictionaries.custom

import com.velnenor.base.dictionaries.WordComposing
import com.velrorex.Consts
import com.velrorex.MySQLiteHelper
import com.velrorex.langs.FileLangsHelper
import com.velrorex.langs.KbdLang.Lang
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class SuggestTest {

    /** Typed as SoftKeyboard.handleCharacter passes it: upper case first, then the key's code. */
    private fun typed(text: String) = WordComposing().apply {
        text.forEach { insert(it, intArrayOf(it.uppercaseChar().code, it.code)) }
    }

    @Test
    fun installedWordListGivesWordsByPrefixAndFrequency() {
        val context = RuntimeEnvironment.getApplication()
        val helper = FileLangsHelper(context)
        File(helper.getKeyboardsDir(Lang.EN_US), "en_us.txt")
            .writeText("hello,120\nhelp,300\nhe,50\nhero,80\nHelsinki,90\nworld,500\nhemp,10\n")
        helper.unpackDic(Lang.EN_US, 0)
        assertEquals(300, TableWord.loadWord(context, "help", Lang.EN_US)!!.weight)

        val suggest = Suggest(context)
        val words = suggest.getSuggestions(typed("he"), Lang.EN_US)
        // the typed word first, its weight times 3 for the whole word; then by frequency
        assertEquals(listOf("he", "help", "hello", "helsinki", "hero", "hemp"), words.map { it.word })
        assertEquals(listOf(150, 300, 120, 90, 80, 10), words.map { it.weight })
        // nothing matches "hx...": each position in turn becomes a wildcard until one gives words
        assertEquals(listOf("help"), suggest.getSuggestions(typed("hxlp"), Lang.EN_US).map { it.word })
        // a word read back from the editor carries no key codes
        val fromEditor = WordComposing().apply { setWord(StringBuilder("hell")) }
        assertEquals(listOf("hello"), suggest.getSuggestions(fromEditor, Lang.EN_US).map { it.word })
    }

    @Test
    fun repeatedThreeKeySearchGivesTheSameWords() {
        val context = RuntimeEnvironment.getApplication()
        val helper = FileLangsHelper(context)
        File(helper.getKeyboardsDir(Lang.FR), "fr.txt")
            .writeText((1..16).joinToString("\n") { "mot" + ('a' + it) + "," + (100 + it) })
        helper.unpackDic(Lang.FR, 0)
        val path = MySQLiteHelper.getHelper(context).readableDatabase.path
        val first = WordSearch("abc", Consts.Mode.KBD_3x4, Lang.FR, path).loadWords(Lang.FR).map { it.word }
        val again = WordSearch("abc", Consts.Mode.KBD_3x4, Lang.FR, path).loadWords(Lang.FR).map { it.word }
        assertEquals(15, first.size)
        assertEquals(first, again)
    }
}
