/*
 * Checks that restore on the third wizard step installs the languages stored on the account, then
 * finishes and opens MainPreferencesActivity. The account setting InstalledLanguage1 is set to FR
 * before the activity starts, and settle waits until the activity is finishing, after which the FR
 * pack must exist. The second test installs FR locally first, as step one would, and expects FR
 * exactly once among the activated languages.
 */
package com.velrorex.activity.wizard

import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.network.account.AccountRepository
import com.velrorex.R
import com.velrorex.activity.installLanguage
import com.velrorex.activity.mainsettings.MainPreferencesActivity
import com.velrorex.activity.startLoggedIn
import com.velrorex.config.KeyboardSettings
import com.velrorex.langs.FileLangsHelper
import com.velrorex.langs.KbdLang
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConfigurationStepThreeTest {

    @Test
    fun restoreInstallsTheAccountsLanguagesThenOpensTheHub() {
        val app = AccountTestEnv.start()
        AccountTestEnv.logIn("re@example.com")
        AccountRepository(app).updateAccountSettings(mutableMapOf("InstalledLanguage1" to "FR"))
        val activity = Robolectric.buildActivity(ConfigurationStepThreeActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.btnRestoreAccess).performClick()
        // The activity finishing marks the end of restore, so the checks below run on its results.
        settle { activity.isFinishing }

        assertEquals(true, FileLangsHelper(app).doesLangExists(KbdLang.Lang.FR, true))
        assertEquals(MainPreferencesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun restoringALanguageInstalledAtStepOneKeepsItOnceAmongTheActiveOnes() {
        val app = startLoggedIn("ri@example.com")
        installLanguage(KbdLang.Lang.FR)
        AccountRepository(app).updateAccountSettings(mutableMapOf("InstalledLanguage1" to "FR"))
        val activity = Robolectric.buildActivity(ConfigurationStepThreeActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.btnRestoreAccess).performClick()
        settle { activity.isFinishing }

        // Comparing with listOf("FR") fails both if FR appears twice and if any other language is
        // active.
        assertEquals(listOf("FR"), KeyboardSettings(app).loadActivatedLanguages().map { it.languageInstalled })
    }
}
