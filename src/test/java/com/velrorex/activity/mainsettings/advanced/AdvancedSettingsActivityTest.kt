/*
 * Checks that toggling the slide setting on the advanced screen reaches the settings stored for
 * the logged-in account.
 */
package com.velrorex.activity.mainsettings.advanced

import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.network.account.AccountRepository
import com.velrorex.R
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AdvancedSettingsActivityTest {

    @Test
    fun aToggleSavedIsBackedUpToTheAccount() {
        val app = AccountTestEnv.start()
        AccountTestEnv.logIn("ad@example.com")
        val activity = Robolectric.buildActivity(AdvancedSettingsActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.settingsAdvancedSlide).performClick()
        // settle polls until the last value emitted by getAccountSettings holds SlideState with
        // the string false. A null data list counts as not yet synced.
        settle {
            runBlocking { AccountRepository(app).getAccountSettings().toList().last().data }
                ?.any { it.key == "SlideState" && it.value == "false" } == true
        }
    }
}
