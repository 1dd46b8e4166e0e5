/*
 * Drives the available-languages screen through downloading, updating, deactivating and deleting
 * keyboard languages, and the case of a language the server does not offer. Rows are read through
 * rowAt. Their positions follow the layout: header, installed rows (or one placeholder row without
 * a title), header, then downloadable rows, so positions shift as languages get installed.
 * Installs done outside the screen go through installLanguage, which runs DownloadLanguageWorker
 * directly. Asynchronous results are awaited with settle.
 */
package com.velrorex.activity.mainsettings.language

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.velrorex.activity.installLanguage
import com.velrorex.activity.rowAt
import com.velrorex.activity.startLoggedIn
import com.velrorex.R
import com.velrorex.activity.mainsettings.language.ui.LanguageActivateActivity
import com.velrorex.activity.mainsettings.language.ui.LanguageAvailableActivity
import com.velrorex.activity.mainsettings.language.ui.LanguagesSettingsActivity
import com.velrorex.config.KeyboardSettings
import com.velrorex.langs.FileLangsHelper
import com.velrorex.langs.KbdLang
import com.velrorex.utils.ManageLanguages
import com.velrorex.utils.UserKeyboardPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LanguageAvailableActivityTest {

    @Test
    fun downloadingALanguageInstallsItAndTheLastOneCannotBeDeleted() {
        val app = startLoggedIn("di@example.com")
        val activity = Robolectric.buildActivity(LanguageAvailableActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.availableLanguagesList)
        val french = KbdLang(KbdLang.Lang.FR).nameNative

        // header, no installed language, header, then the downloadable ones in KbdLang order
        rowAt(list, 2 + KbdLang.Lang.FR.ordinal).findViewById<View>(R.id.imageLanguageState).performClick()
        // Until the download ends, row 1 is the placeholder. settle retries rowAt, which scrolls
        // and lays the list out again on each try.
        settle {
            val installed = rowAt(list, 1)
            installed.findViewById<TextView>(R.id.availableLanguageTitle)?.text == french &&
                installed.findViewById<View>(R.id.imageLanguageState).visibility == View.VISIBLE
        }
        assertTrue(FileLangsHelper(app).doesLangExists(KbdLang.Lang.FR, true))

        // Tapping the state icon of the only installed language must show one toast and leave its
        // files in place.
        rowAt(list, 1).findViewById<View>(R.id.imageLanguageState).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, ShadowToast.shownToastCount())
        assertTrue(FileLangsHelper(app).doesLangExists(KbdLang.Lang.FR, true))
    }

    @Test
    fun anOlderPackIsUpdatedAndADeactivatedLanguageLeavesTheActiveList() {
        val app = startLoggedIn("lu@example.com")
        // FR then EN_US installed; the FR pack on the device is older than the one the server serves
        installLanguage(KbdLang.Lang.FR)
        installLanguage(KbdLang.Lang.EN_US)
        // Version key 0 marks the FR pack on the device as older. Row 2 is the installed row whose
        // update button is then expected to appear.
        UserKeyboardPrefs(app).setLanguageVersionKey(0, "FR")

        val list = Robolectric.buildActivity(LanguageAvailableActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.availableLanguagesList)
        // Kept as a lambda so each call rebinds row 2 and reads its current update view.
        val update = { rowAt(list, 2).findViewById<View>(R.id.updateAvailable) }
        settle { update().visibility == View.VISIBLE }
        update().performClick()
        // The update counts as done once FR's version key reaches 1 and the button is hidden
        // again. The activated order stays FR, then EN_US.
        settle { UserKeyboardPrefs(app).getLanguageVersionKey("FR") == 1 && update().visibility == View.GONE }
        assertEquals(listOf("FR", "EN_US"), KeyboardSettings(app).loadActivatedLanguages().map { it.languageInstalled })

        val settings = Robolectric.buildActivity(LanguagesSettingsActivity::class.java).setup()
        val summary = settings.get().findViewById<TextView>(R.id.settingsLanguageActivateSummary)
        val names = listOf(KbdLang.Lang.FR, KbdLang.Lang.EN_US).map { KbdLang(it).nameNative }
        // The summary joins the activated languages' native names with a comma and a space, in
        // activation order, e.g. FR and EN_US give "<FR name>, <EN_US name>".
        assertEquals(names.joinToString(", "), summary.text)
        settings.get().findViewById<View>(R.id.settingsLanguageActivate).performClick()
        val activate = Robolectric.buildActivity(LanguageActivateActivity::class.java,
            shadowOf(settings.get()).nextStartedActivity).setup().get()
        // Clicking row 0 of the activate list is expected to deactivate FR. Pausing and resuming
        // the settings screen then leaves the summary holding only EN_US's name.
        rowAt(activate.findViewById(R.id.languagesList), 0).performClick()
        settings.pause().resume()
        assertEquals(names[1], summary.text)
    }

    @Test
    fun deletingOneOfTwoLanguagesRemovesItsFilesAndItLeavesTheInstalledLists() {
        val app = startLoggedIn("dl@example.com")
        installLanguage(KbdLang.Lang.FR)
        installLanguage(KbdLang.Lang.EN_US)
        val list = Robolectric.buildActivity(LanguageAvailableActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.availableLanguagesList)
        // the titles under the installed header, up to the available one
        fun installed() = (1 until list.adapter!!.itemCount).map { rowAt(list, it).findViewById<TextView>(R.id.availableLanguageTitle)?.text?.toString() }
            .takeWhile { it != null }
        val (french, english) = listOf(KbdLang.Lang.FR, KbdLang.Lang.EN_US).map { KbdLang(it).nameNative }
        settle { installed().toSet() == setOf(french, english) }

        // A row's position is 1 plus its index among the installed titles, because position 0 is
        // the header.
        rowAt(list, 1 + installed().indexOf(french)).findViewById<View>(R.id.imageLanguageState).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        AccountTestEnv.clickInDialog(android.R.id.button1)
        settle { installed() == listOf(english) }
        val dir = FileLangsHelper(app).getGenerDir()
        // After deletion, no file under the generated languages directory may have a relative path
        // starting with fr.
        assertEquals(emptyList<String>(), dir.walk().filter { it.isFile }.map { it.relativeTo(dir).path }.filter { it.startsWith("fr") }.toList())
        assertEquals(listOf(english), ManageLanguages.deserializeActiveLanguage(app).map { it!!.name })
    }

    @Test
    fun aLanguageTheServerLacksIsNotActivated() {
        val app = startLoggedIn("nl@example.com")
        // The worker is run for DE, which the server does not serve, so the activated list must
        // stay empty.
        installLanguage(KbdLang.Lang.DE)
        assertEquals(emptyList<Any>(), KeyboardSettings(app).loadActivatedLanguages())
    }

    @Test
    fun aFailedDownloadLeavesTheScreenUsable() {
        val app = startLoggedIn("fd@example.com")
        val list = Robolectric.buildActivity(LanguageAvailableActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.availableLanguagesList)
        // The DE request fails and row 1 stays the placeholder without a title. A following FR
        // download must still complete.
        rowAt(list, 2 + KbdLang.Lang.DE.ordinal).findViewById<View>(R.id.imageLanguageState).performClick()
        settle { rowAt(list, 1).findViewById<TextView>(R.id.availableLanguageTitle) == null }
        rowAt(list, 2 + KbdLang.Lang.FR.ordinal).findViewById<View>(R.id.imageLanguageState).performClick()
        settle { FileLangsHelper(app).doesLangExists(KbdLang.Lang.FR, true) }
        assertTrue(FileLangsHelper(app).doesLangExists(KbdLang.Lang.FR, true))
    }
}
