/*
 * Covers the custom word screen and its list. An added word is stored with the current language
 * and shown in the list. Opening a row edits or deletes that word. Spaces are removed from an
 * entered word. The T9 state survives the add screen being recreated and then cancelled. Words are
 * checked both in the database through TableCustomWord and in the RecyclerView, which the tests
 * lay out by hand.
 */
package com.velrorex.activity.mainsettings.dictionary

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrorex.MySQLiteHelper
import com.velrorex.activity.rowAt
import com.velrorex.activity.startLoggedIn
import com.velrorex.activity.tap
import com.velrorex.R
import com.velrorex.activity.mainsettings.dictionary.ui.AddWordActivity
import com.velrorex.activity.mainsettings.dictionary.ui.CustomDictionary
import com.velrorex.config.KeyboardSettings
import com.velrorex.dictionaries.custom.TableCustomWord
import com.velrorex.langs.KbdLang
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.velrorex.settings.SettingsManager
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AddWordActivityTest {

    @Test
    fun anAddedWordIsStoredAndListed() {
        val app = startLoggedIn("wo@example.com")
        // The current language is set first, so the stored word is expected to carry EN_US.
        KeyboardSettings(app).saveCurrentLanguage("EN_US")
        val add = Robolectric.buildActivity(AddWordActivity::class.java).setup().get()
        add.findViewById<EditText>(R.id.fieldAddWord).setText("zorblat")
        tap(add.findViewById(R.id.btnOk))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(KbdLang.Lang.EN_US, TableCustomWord.loadCustomWord(app, "zorblat")!!.lang)

        val list = Robolectric.buildActivity(CustomDictionary::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.wordsList)
        // Measuring and laying the list out over 1000x2000 binds its first row, so
        // findViewHolderForAdapterPosition(0) returns a holder.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("zorblat", row.findViewById<TextView>(R.id.tvWord).text.toString())
    }

    @Test
    fun aListedWordIsEditedAndAnotherDeleted() {
        val app = startLoggedIn("we@example.com")
        for (word in listOf("abbot", "zorblat"))
            // Both words are committed directly, with weight equal to length and no language. The
            // test relies on abbot being row 0 and zorblat row 1.
            TableCustomWord(word, word.length, KbdLang.Lang.NONE, false, false, app).commit(MySQLiteHelper.getHelper(app).writableDatabase)
        val screen = Robolectric.buildActivity(CustomDictionary::class.java).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.wordsList)
        // Clicks a row and builds the AddWordActivity it started from that very intent, so the
        // screen opens on the chosen word.
        fun open(position: Int): AddWordActivity {
            rowAt(list, position).performClick()
            return Robolectric.buildActivity(AddWordActivity::class.java, shadowOf(screen.get()).nextStartedActivity).setup().get()
        }

        tap(open(0).apply { findViewById<EditText>(R.id.fieldAddWord).setText("abbess") }.findViewById(R.id.btnOk))
        tap(open(1).findViewById(R.id.btnDelete))
        // The list screen is paused and resumed so it shows the database again. Afterwards the
        // adapter must hold only the edited word.
        screen.pause().resume()
        assertEquals(listOf("abbess"), TableCustomWord.getAll(app).map { it.word })
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("abbess", rowAt(list, 0).findViewById<TextView>(R.id.tvWord).text.toString())
    }

    @Test
    fun spacesAreDroppedFromAnAddedWord() {
        val app = startLoggedIn("sp@example.com")
        val add = Robolectric.buildActivity(AddWordActivity::class.java).setup().get()
        add.findViewById<EditText>(R.id.fieldAddWord).setText("zor blat")
        tap(add.findViewById(R.id.btnOk))
        assertEquals(listOf("zorblat"), TableCustomWord.getAll(app).map { it.word })
    }

    @Test
    fun t9IsRestoredAfterTheScreenIsRecreated() {
        val app = startLoggedIn("rt@example.com")
        SettingsManager(app).saveT9State(true)
        // recreate() destroys and rebuilds the activity from its saved state. Cancelling after
        // that must still leave the T9 state true.
        val add = Robolectric.buildActivity(AddWordActivity::class.java).setup().recreate()
        tap(add.get().findViewById(R.id.btnCancel))
        assertTrue(SettingsManager(app).loadT9State())
    }
}
