/*
 * Exercises syncing and deleting custom words through the dictionary settings screens against the
 * server the logged-in app is joined to. It also checks that the T9 toggle is saved once the
 * matching feature is unlocked. Server contents are read with serverCopy. Each step waits with
 * settle until the local table or the server copy reaches the expected state.
 */
package com.velrorex.activity.mainsettings.dictionary

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.renririx.login.AccountTestEnv.clickInDialog
import com.renririx.login.AccountTestEnv.settle
import com.velrorex.Consts
import com.velrorex.MySQLiteHelper
import com.velrorex.R
import com.velrorex.activity.mainsettings.dictionary.ui.AddWordActivity
import com.velrorex.activity.mainsettings.dictionary.ui.DictionarySettingsActivity
import com.velrorex.activity.unlock
import com.velrorex.activity.startLoggedIn
import com.velrorex.activity.tap
import com.velrorex.dictionaries.custom.TableCustomWord
import com.velrorex.langs.KbdLang
import com.velrorex.settings.SettingsManager
import com.velrorex.utils.UserKeyboardPrefs
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DictionarySettingsActivityTest {

    private val email = "ds@example.com"

    /**
     * Posts the app password and this test's email to the dictionary download URL and returns the
     * response body as text. A stored word is expected to appear at its start followed by a comma.
     */
    private fun serverCopy() = OkHttpClient().newCall(Request.Builder().url(Consts.URL_DOWNLOAD_DIC).post(
        FormBody.Builder().add("appPsw", Consts.APP_PSW).add("email", email).build()).build()).execute().body!!.string()

    @Test
    fun customWordsSyncThroughTheServerAndEachDictionaryIsDeleted() {
        val app = startLoggedIn(email)
        val settings = Robolectric.buildActivity(DictionarySettingsActivity::class.java).setup().get()
        val sync = { settings.findViewById<View>(R.id.settingsDictionarySync).performClick() }
        sync() // nothing stored on either side yet
        // The first sync is expected to record a custom dictionary update time even with nothing
        // to exchange.
        settle { UserKeyboardPrefs(app).customDicUpdate != null }

        val add = Robolectric.buildActivity(AddWordActivity::class.java).setup().get()
        add.findViewById<EditText>(R.id.fieldAddWord).setText("zorblat")
        tap(add.findViewById(R.id.btnOk))
        settle { serverCopy().startsWith("zorblat,") }

        // A contact-sourced word is stored next to the typed one, so deleting contacts can be
        // shown to remove only that word.
        TableCustomWord("annlee", 6, KbdLang.Lang.NONE, true, false, Consts.Identifiers.Contact.toString(), app)
            .commit(MySQLiteHelper.getHelper(app).writableDatabase)
        val delete = Robolectric.buildActivity(DeleteDictionarySettings::class.java).setup().get()
        // Clicks a delete row, idles the looper so its dialog shows, then presses the dialog's
        // positive button.
        val confirm = { row: Int ->
            delete.findViewById<View>(row).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            clickInDialog(android.R.id.button1)
        }
        confirm(R.id.settingsDictionaryDeleteContacts)
        settle { TableCustomWord.loadCustomWord(app, "annlee") == null }
        assertNotNull(TableCustomWord.loadCustomWord(app, "zorblat"))

        confirm(R.id.settingsDictionaryDeleteFromLocal)
        settle { TableCustomWord.getAll(app).isEmpty() }
        sync() // the emptied local dictionary gets the uploaded word back
        settle { TableCustomWord.loadCustomWord(app, "zorblat") != null }

        confirm(R.id.settingsDictionaryDeleteFromServer)
        settle { serverCopy().isEmpty() }
        assertNotNull(TableCustomWord.loadCustomWord(app, "zorblat"))
    }

    @Test
    fun theT9ToggleOfTheFullVersionIsSaved() {
        val app = startLoggedIn("t9@example.com")
        // The T9 item has to be unlocked with its feature before the toggle is expected to save.
        unlock("activated002", "features_t9")
        Robolectric.buildActivity(DictionarySettingsActivity::class.java).setup().get()
            .findViewById<View>(R.id.settingsDictionaryT9Enabled).performClick()
        assertTrue(SettingsManager(app).loadT9State())
    }
}
