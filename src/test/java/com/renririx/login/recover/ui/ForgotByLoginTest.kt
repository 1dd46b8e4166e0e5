/*
 * Reaches the two login-based recovery screens from the login screen's forgot-password dialog and
 * checks the toast each send produces. openFromDialog accepts the policy dialog, opens the forgot
 * dialog, picks an option and builds the screen from the intent the login screen started; send
 * fills the login field, taps a button and waits for a toast.
 */
package com.renririx.login.recover.ui

import android.app.Activity
import android.widget.EditText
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
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ForgotByLoginTest {

    /** The login screen's forgot-password dialog, option [option], opens [screen]. */
    private fun <T : Activity> openFromDialog(option: Int, screen: Class<T>): T {
        // The policy dialog is accepted first; the forgot-password caption is clicked only after
        // it.
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        AccountTestEnv.clickInDialog(R.id.btnPolicyApplied)
        login.binding.captionForgotPassword.performClick()
        AccountTestEnv.tapInDialog(option)
        // Building from the started intent gives the screen the extras the login screen put on it.
        return Robolectric.buildActivity(screen, shadowOf(login).nextStartedActivity).setup().get()
    }

    private fun send(activity: Activity, login: String, button: Int): String? {
        // Resetting here makes lastToast reflect only this send, since send can be called twice on
        // the same activity.
        ShadowToast.reset()
        activity.findViewById<EditText>(R.id.etLogin).setText(login)
        tap(activity.findViewById(button))
        // The request completes off the test thread, so the toast is polled for rather than read
        // at once.
        settle { AccountTestEnv.lastToast() != null }
        return AccountTestEnv.lastToast()
    }

    @Test
    fun resetByLoginNamesAnUnknownLoginAndSendsForAKnownOne() {
        val app = AccountTestEnv.start()
        AccountTestEnv.register("acc.reset@example.com")
        val activity = openFromDialog(R.id.rememberLoginPhoneTitle, ForgotFormLoginActivity::class.java)
        // An unknown login gets the does-not-exist message; the login part of the registered email
        // gets the check-email message.
        assertEquals(app.getString(R.string.item_does_not_exists), send(activity, "nobody", R.id.btnRemind))
        assertEquals(app.getString(R.string.msg_info_check_email), send(activity, "acc.reset", R.id.btnRemind))
    }

    @Test
    fun confirmationEmailIsResentForTheLogin() {
        val app = AccountTestEnv.start()
        AccountTestEnv.register("acc.confirm@example.com")
        val activity = openFromDialog(R.id.confirmationEmailTitle, ForgotConfirmationEmailActivity::class.java)
        assertEquals(app.getString(R.string.msg_info_check_email), send(activity, "acc.confirm", R.id.btnSendConfirmationEmail))
    }
}
