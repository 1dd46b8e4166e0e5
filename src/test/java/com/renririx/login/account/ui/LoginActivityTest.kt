/*
 * Checks that a login is held back until the dialog shown at start is accepted. The test first
 * clicks titlePolicyNotApplied in that dialog and submits valid credentials. It expects the dialog
 * to return with no token stored. Clicking btnPolicyApplied then completes the login: tokens are
 * stored, the local user is written, the login is broadcast and startMainActivity is called.
 */
package com.renririx.login.account.ui

import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.FirsteAppLogin
import com.renririx.login.R
import com.renririx.login.network.common.token.TokenManager
import com.renririx.login.utils.getCurrentUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Test
    fun logInWaitsForThePolicyThenSavesTokensSyncsAndBroadcasts() {
        val app = AccountTestEnv.start()
        AccountTestEnv.register("ann@example.com")
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AccountTestEnv.clickInDialog(R.id.titlePolicyNotApplied)
        activity.binding.fieldLogin.setText("ann@example.com")
        activity.binding.fieldPassword.setText("secret12")

        activity.binding.btnLogin.performClick()
        // settle { true } makes a single pass of main-looper and queued background work, because
        // done() is checked at the end of the first pass.
        settle { true }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // An empty access token shows that no login finished while the dialog was unaccepted.
        assertEquals("", TokenManager(app).accessToken)

        AccountTestEnv.clickInDialog(R.id.btnPolicyApplied)
        settle { shadowOf(app).broadcastIntents.any { it.action == "BROADCAST_USER_LOGGED" } }
        assertTrue(TokenManager(app).accessToken.isNotEmpty())
        assertTrue(FirsteAppLogin.isLoggedIn())
        assertEquals("Ann", getCurrentUser(app).firstName)
        // mainStarted counts AccountTestEnv's startMainActivity callbacks, so exactly one start
        // means the login ran to its end just once.
        assertEquals(1, AccountTestEnv.mainStarted)
    }
}
