/*
 * Drives the quick-login button through Google Sign-In under Robolectric. The button must start
 * SignInHubActivity for a result. An empty result must leave the app logged out and show the
 * failure toast. A result carrying a success status and an account present in AccountManager must
 * log in with that email and start the main screen once.
 */
package com.renririx.login.account.ui

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.common.api.Status
import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.FirsteAppLogin
import com.renririx.login.R
import com.renririx.login.utils.getCurrentUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuickLoginTest {

    @Test
    fun googleSignInResultLogsInThroughSnLoginAndSyncs() {
        val app = AccountTestEnv.start()
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AccountTestEnv.clickInDialog(R.id.btnPolicyApplied)
        activity.binding.btnQuickLogin.performClick()
        val signIn = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SignInHubActivity::class.java.name, signIn.intent.component!!.className)

        // a failed sign-in leaves the app logged out
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, Intent())
        // One pass of queued work is enough for the failure path, because settle { true } returns
        // after its first pass.
        settle { true }
        assertFalse(FirsteAppLogin.isLoggedIn())
        assertEquals(app.getString(R.string.logging_failed), AccountTestEnv.lastToast())

        // the device's Google account and the sign-in service's answer for it
        val account = Account("acc.google@example.com", "com.google")
        shadowOf(AccountManager.get(app)).addAccount(account)
        // AccountManager keys tokens by account and token type, so the token is preset under this
        // exact scope string.
        AccountManager.get(app).setAuthToken(account, "oauth2:https://www.googleapis.com/auth/plus.me", "g-token")
        // The extras use the keys the sign-in library reads its result from: the signed-in account
        // and a success status.
        val answer = Intent().putExtra("googleSignInAccount", GoogleSignInAccount.fromAccount(account))
            .putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        // A fresh click is needed because the first request's result has already been delivered.
        // The new request's intent is then answered with the account.
        activity.binding.btnQuickLogin.performClick()
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_OK, answer)
        // Login ends asynchronously through queued work and server calls, so the test waits on the
        // main-screen callback instead of a fixed pass.
        settle { AccountTestEnv.mainStarted == 1 }
        assertEquals("acc.google@example.com", getCurrentUser(app).email)
        assertTrue(FirsteAppLogin.isLoggedIn())
    }
}
