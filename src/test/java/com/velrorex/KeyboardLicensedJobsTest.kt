/*
 * Checks text editing, key height, custom-word suggestions, the add-word screen and show-more
 * ranking with the features unlocked. start() logs a new account in, unlocks text editing and
 * shows the keyboard. suggestHello prepares a one-word English dictionary, stores custom words,
 * enables prediction, attaches the suggestions strip and types "hel", waiting after each key until
 * the strip updates. The show-more ranking test picks a word, waits for its stored weight to rise,
 * and then expects that word in the second slot.
 */
package com.velrorex

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.R
import com.velrorex.activity.mainsettings.dictionary.ui.AddWordActivity
import com.velrorex.activity.startLoggedIn
import com.velrorex.activity.unlock
import com.velrorex.dictionaries.custom.TableCustomWord
import com.velrorex.dictionaries.custom.WordFactory
import com.velrorex.langs.FileLangsHelper
import com.velrorex.langs.KbdLang
import com.velrorex.settings.SettingsManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Keyboard jobs of the full version, reached by a credit purchase recorded with the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class KeyboardLicensedJobsTest {
    private lateinit var field: EditText
    private lateinit var view: LatinKeyboardView
    private lateinit var ime: KeyboardJobsTest.Ime
    private lateinit var strip: SuggestionsView

    @Before
    fun start() {
        // A nanoTime-based address gives each test its own account.
        startLoggedIn("kb${System.nanoTime()}@example.com")
        unlock("activated002", "features_text_edition")
        showKeyboard().let { field = it.first; ime = it.second; view = it.third }
    }

    @Test
    fun selectAllCopyPasteAndTheKeyHeightCycle() {
        "hi ".forEach { touchKey(view, it.code) }
        // Trace: "hi " is selected and copied. 'x' replaces the selection, and paste inserts "hi "
        // after it: "xhi ".
        option(view, -3000)
        option(view, -3001)
        touchKey(view, 'x'.code)
        option(view, -3002)
        assertEquals("xhi ", field.text.toString().lowercase())
        // The lambda re-reads the height of 'q' after each layout change.
        val height = { view.keyboard.keys.first { it.codes[0] == 'q'.code }.height }
        val tall = height()
        // The first -1006 makes keys shorter than at start, and the second makes them taller again
        // but still under the start height.
        option(view, -1006)
        val short = height()
        option(view, -1006)
        assertTrue(short < height() && height() < tall)
    }

    /** Stores "hello" (and `more`) as custom words, turns prediction on and types "hel"; returns the strip's second slot. */
    private fun suggestHello(vararg more: String): TextView {
        // Selects EN_US and turns prediction on through the T9 state.
        SettingsManager(ime).apply { saveCurrentLanguage("EN_US"); saveT9State(true) }
        FileLangsHelper(ime).apply {
            // Writes a word list holding only "world" with weight 500, then unpacks it as
            // dictionary 0 and makes EN_US active.
            File(getKeyboardsDir(KbdLang.Lang.EN_US), "en_us.txt").writeText("world,500\n")
            unpackDic(KbdLang.Lang.EN_US, 0)
            setActiveLangs(KbdLang.Lang.EN_US, false)
        }
        // Each word is committed as its own TableCustomWord row in the helper's writable database.
        listOf("hello", *more).forEach { TableCustomWord(ime).apply { word = it }.commit(MySQLiteHelper.getHelper(ime).writableDatabase) }
        strip = ime.onCreateCandidatesView() as SuggestionsView
        (view.parent as ViewGroup).addView(strip)
        // laid out before the first suggestions, so the popup is built with them (SuggestionsView.refreshPopup)
        idle(100)
        // Restarting input makes the service pick up the new settings and the attached strip.
        ime.onStartInputView(KeyboardJobsTest.editorInfo, false)
        // without autocorrection the typed word comes first; each key waits for its search's result
        val first = strip.findViewById<TextView>(R.id.suggestion_view_first_suggestion)
        // Each key waits until the first slot shows the prefix typed so far, compared
        // case-insensitively, so searches do not overlap.
        for (n in 1..3) {
            touchKey(view, "hel"[n - 1].code)
            settle { first.text.toString().equals("hel".take(n), true) }
        }
        // The second slot holds the top prediction after the typed word.
        return strip.findViewById(R.id.suggestion_view_second_suggestion)
    }

    @Test
    fun aCustomWordIsSuggestedOnQwertyAndPicked() {
        val hello = suggestHello()
        assertEquals("hello", hello.text.toString())
        // Clicking commits the word followed by a space.
        hello.performClick()
        assertEquals("hello ", field.text.toString())
    }

    @Test
    fun longPressOnASuggestionOpensAddWord() {
        // The long press opens AddWordActivity for the custom word. FROM_NORMAL_DICS is false and
        // WORD_ID is the stored row's id, so it is positive.
        suggestHello().performLongClick()
        val started = shadowOf(ime.application).nextStartedActivity
        assertEquals(AddWordActivity::class.java.name, started.component!!.className)
        assertEquals("hello", started.getStringExtra("EXTRA_WORD"))
        assertEquals(false, started.getBooleanExtra("FROM_NORMAL_DICS", true))
        assertTrue(started.getLongExtra("WORD_ID", -1) > 0)
        // The show-more popup's add-word button offers the typed "hel" rather than a suggestion.
        showMore().findViewById<View>(R.id.suggestions_view_add_word).performClick()
        val added = shadowOf(ime.application).nextStartedActivity
        assertEquals(AddWordActivity::class.java.name, added.component!!.className)
        assertEquals("hel", added.getStringExtra("EXTRA_WORD"))
    }

    /**
     * Clicks the strip's show-more button and returns the content of the popup it opens.
     */
    private fun showMore(): View {
        strip.findViewById<View>(R.id.suggestions_show_more_button).performClick()
        idle()
        return shadowOf(ime.application).latestPopupWindow.contentView
    }

    @Test
    fun aWordPickedInTheShowMorePopupRanksHigherNextTime() {
        // The three extra custom words give the show-more list rows to pick from. The first row is
        // clicked.
        val second = suggestHello("helix", "helms", "helps")
        val picked = showMore().findViewById<ListView>(R.id.other_suggestions_list_view).getChildAt(0).findViewById<TextView>(R.id.text1)
        val word = picked.text.toString()
        val weight = { WordFactory.loadWord(ime, word, KbdLang.Lang.CUSTOM).weight }
        val before = weight()
        picked.performClick()
        assertEquals("$word ", field.text.toString())
        // the weight rises when the native session ends
        idle(5100)
        // After the 5100 ms idle, the picked word's custom weight must rise by exactly 20.
        settle { weight() == before + 20 }
        "hel".forEach { touchKey(view, it.code) }
        // Typing "hel" again must bring the picked word into the second slot.
        settle { second.text.toString() == word }
    }
}
