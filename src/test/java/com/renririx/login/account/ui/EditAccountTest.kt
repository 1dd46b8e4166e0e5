/*
 * Robolectric test of editing a logged-in account. It opens account settings from
 * ViewAccountActivity's menu and builds the form from the intent that menu produced. It then edits
 * name and phone, saves, and checks the new values in both the local user and the server account
 * read through AccountRepository.
 */
package com.renririx.login.account.ui

import android.widget.EditText
import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.R
import com.renririx.login.network.account.AccountRepository
import com.renririx.login.utils.getCurrentUser
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditAccountTest {

    @Test
    fun accountSettingsSavesTheEditedNameOnTheServerAndLocally() {
        val app = AccountTestEnv.start()
        AccountTestEnv.logIn("acc.edit@example.com")
        val account = Robolectric.buildActivity(ViewAccountActivity::class.java).setup().get()
        shadowOf(account).clickMenuItem(R.id.account_settings)
        val intent = shadowOf(account).nextStartedActivity
        // Robolectric records started activities instead of launching them, so the form is built
        // here from the captured intent.
        val controller = Robolectric.buildActivity(RegistrationActivity::class.java, intent).setup()
        val activity = controller.get()
        fun field(id: Int) = activity.findViewById<EditText>(id)
        assertEquals("acc.edit@example.com", field(R.id.registrationFieldEmail).text.toString())
        field(R.id.registrationFieldFirstName).setText("Elias")
        field(R.id.registrationFieldLastName).setText("Lee")
        field(R.id.registrationFieldPhone).setText("+1 555 0141")
        // Checks that typed values survive a pause and resume of the form.
        controller.pause().resume()
        assertEquals("Elias", field(R.id.registrationFieldFirstName).text.toString())
        val save = activity.findViewById<android.view.View>(R.id.btnRegistrationComplete)
        // The save button enables only after background work runs, so the test waits for it;
        // settle fails the test if that never happens.
        settle { save.isEnabled }

        save.performClick()
        // The activity finishing marks the save as done, and only then are both copies of the
        // profile compared.
        settle { activity.isFinishing }
        assertEquals("Elias", getCurrentUser(app).firstName)
        val server = runBlocking { AccountRepository(app).getUserAccount().toList().last().data!! }
        assertEquals("Elias" to "+1 555 0141", server.firstName to server.phone)
    }
}
