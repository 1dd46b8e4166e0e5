package com.velrorex.activity.mainsettings

import com.renririx.login.AccountTestEnv
import com.renririx.login.account.ui.LoginActivity
import com.velrorex.activity.startLoggedIn
import com.velrorex.activity.info.InfoOnBoardActivity
import org.junit.Assert.assertEquals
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
}
