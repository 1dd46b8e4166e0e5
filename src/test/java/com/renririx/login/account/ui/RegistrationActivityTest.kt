package com.renririx.login.account.ui

import android.content.Intent
import android.widget.EditText
import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.FirsteAppLogin
import com.renririx.login.R
import com.renririx.login.utils.getCurrentUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegistrationActivityTest {

    @Test
    fun registerIsEnabledOnlyForAValidFormAndLogsTheNewAccountIn() {
        AccountTestEnv.start()
        val intent = Intent(AccountTestEnv.app, RegistrationActivity::class.java).putExtra("KEY_SHOW_GEMS", true)
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java, intent).setup().get()
        fun field(id: Int) = activity.findViewById<EditText>(id)
        val button = activity.findViewById<android.view.View>(R.id.btnRegistrationComplete)
        field(R.id.registrationFieldFirstName).setText("Bob")
        field(R.id.registrationFieldLastName).setText("Stone")
        field(R.id.registrationFieldEmail).setText("bob@example.com")
        field(R.id.registrationFieldPassword).setText("secret12")
        field(R.id.registrationFieldPasswordConfirm).setText("secret12")
        field(R.id.registrationFieldPhone).setText("12-34")
        settle { true }
        assertFalse(button.isEnabled)

        field(R.id.registrationFieldPhone).setText("+1 555 0100")
        field(R.id.registrationWebSiteLink).setText("not a link")
        settle { button.isEnabled }
        button.performClick()
        assertNotNull(field(R.id.registrationWebSiteLink).error)
        assertFalse(FirsteAppLogin.isLoggedIn())

        field(R.id.registrationWebSiteLink).setText("")
        button.performClick()
        settle { AccountTestEnv.mainStarted == 1 }
        assertTrue(FirsteAppLogin.isLoggedIn())
        assertEquals("bob", getCurrentUser(activity).loginName)
    }
}
