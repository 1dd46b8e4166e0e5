/*
 * Checks the account screen and log-out. After logIn, the test waits for the profile's full name
 * to appear and checks the shown email. It then confirms log-out in the dialog and expects
 * LoginActivity to start and the app to be logged out.
 */
package com.renririx.login.account.ui

import android.content.DialogInterface
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.FirsteAppLogin
import com.renririx.login.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ViewAccountActivityTest {

    @Test
    fun accountShowsTheServerProfileAndLogOutReturnsToLogin() {
        AccountTestEnv.start()
        AccountTestEnv.logIn("dan@example.com")
        val activity = Robolectric.buildActivity(ViewAccountActivity::class.java).setup().get()
        val name = activity.findViewById<TextView>(R.id.userFullName)
        // logIn registers with the default first and last names, so the loaded profile shows them
        // joined by a space.
        settle { name.text.toString() == "Ann Lee" }
        assertEquals("dan@example.com", activity.findViewById<TextView>(R.id.userEmail).text.toString())

        shadowOf(activity).clickMenuItem(R.id.account_exit)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Peeking leaves the started activity queued, so nextStartedActivity can still read it in
        // the next assertion.
        settle { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(LoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(FirsteAppLogin.isLoggedIn())
    }
}
