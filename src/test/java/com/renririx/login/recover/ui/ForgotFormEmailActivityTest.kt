/*
 * Walks from the login screen's forgot-password dialog, via its email option, to
 * ForgotFormEmailActivity, submits a registered email and waits for the toast asking the user to
 * check their mail.
 */
package com.renririx.login.recover.ui

import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.R
import com.renririx.login.account.ui.LoginActivity
import com.velrorex.activity.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ForgotFormEmailActivityTest {

    @Test
    fun forgotPasswordByEmailFromTheLoginScreenAsksToCheckTheMail() {
        val app = AccountTestEnv.start()
        AccountTestEnv.register("cid@example.com")
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The policy dialog is accepted before the forgot-password caption is clicked.
        AccountTestEnv.clickInDialog(R.id.btnPolicyApplied)
        login.binding.captionForgotPassword.performClick()
        AccountTestEnv.tapInDialog(R.id.rememberEmailTitle)

        // The email option starts the recovery screen; building from that intent keeps its extras.
        val started = shadowOf(login).nextStartedActivity
        val activity = Robolectric.buildActivity(ForgotFormEmailActivity::class.java, started).setup().get()
        activity.findViewById<android.widget.EditText>(R.id.etEmail).setText("cid@example.com")
        tap(activity.findViewById(R.id.btnRemind))
        // The reset request completes asynchronously, so the toast is polled for.
        settle { AccountTestEnv.lastToast() != null }
        assertEquals(app.getString(R.string.msg_info_check_email), AccountTestEnv.lastToast())
    }
}
