/*
 * Checks where the main settings hub sends the user for each account and setup state. A logged-out
 * user goes to login, and a logged-in user on first launch goes to onboarding. After the wizard's
 * second step the hub goes to step three, until step three's Done is pressed, after which the hub
 * stays open. In each redirect case the hub finishes itself after starting the next screen. The
 * last test also checks the hub's entries and its top-supporter names.
 */
package com.velrorex.activity.mainsettings

import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.renririx.login.AccountTestEnv
import com.renririx.login.account.ui.LoginActivity
import com.renririx.login.topsupporters.utils.getSupporterName
import com.renririx.login.utils.findAllTopSupporters
import com.velrorex.R
import com.velrorex.activity.startLoggedIn
import com.velrorex.activity.info.InfoOnBoardActivity
import com.velrorex.activity.mainsettings.keyboard.SettingsKeyboardActivity
import com.velrorex.activity.wizard.ConfigurationStepThreeActivity
import com.velrorex.activity.wizard.ConfigurationStepTwoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainPreferencesActivityTest {

    @Test
    fun loggedOutUserIsSentToLogin() {
        AccountTestEnv.start()
        val activity = Robolectric.buildActivity(MainPreferencesActivity::class.java).setup().get()
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun firstLaunchOpensOnboarding() {
        val app = startLoggedIn("bo@example.com")
        val activity = Robolectric.buildActivity(MainPreferencesActivity::class.java).setup().get()
        assertEquals(InfoOnBoardActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun untilCustomisedStepThreeOpensThenTheHubWithItsEntriesAndTheDaysTopTwo() {
        AccountTestEnv.start()
        // Two accounts log in in turn and each buys a different credit pack before sync() runs, so
        // the hub's two supporter name slots are expected to hold two different people.
        for ((name, sku) in listOf("Hugo" to "firste_credits_020", "Hanna" to "firste_credits_010")) {
            AccountTestEnv.logIn("${name.lowercase()}@example.com", name)
            AccountTestEnv.buyCredits(sku)
        }
        AccountTestEnv.sync()
        // Step two is opened first so the hub sees setup at that stage and redirects to step
        // three, not to onboarding.
        Robolectric.buildActivity(ConfigurationStepTwoActivity::class.java).setup()
        val early = Robolectric.buildActivity(MainPreferencesActivity::class.java).setup().get()
        assertEquals(ConfigurationStepThreeActivity::class.java.name, shadowOf(early).nextStartedActivity.component!!.className)
        Robolectric.buildActivity(ConfigurationStepThreeActivity::class.java).setup().get()
            .findViewById<View>(R.id.btnDoneLayout).performClick()

        val hub = Robolectric.buildActivity(MainPreferencesActivity::class.java).setup().get()
        assertFalse(hub.isFinishing)
        // Clicks the view and returns the intent it started, consuming it so each call sees only
        // its own start.
        fun opens(id: Int) = hub.findViewById<View>(id).performClick().let { shadowOf(hub).nextStartedActivity }
        assertEquals(SettingsKeyboardActivity::class.java.name, opens(R.id.mainPreferenceKeyboardConfiguration).component!!.className)
        assertEquals(Settings.ACTION_INPUT_METHOD_SETTINGS, opens(R.id.mainPreferenceSelectKeyboard).action)
        // The expected names are computed from findAllTopSupporters: day entries only, sorted by
        // position, first two, each formatted by getSupporterName. The hub's two name views must
        // match them in that order.
        val top = findAllTopSupporters().filter { it.period == "day" }.sortedBy { it.position }.take(2).map { getSupporterName(it) }
        assertEquals(top, listOf(R.id.topSupporterOneName, R.id.topSupporterTwoName).map { hub.findViewById<TextView>(it).text.toString() })
    }
}
