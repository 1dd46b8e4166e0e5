/*
 * Robolectric tests of the registration form. openForm fills a fresh form, and the first test
 * checks how phone and web-site validation gate registration and that a valid form logs the new
 * account in. The second test makes the install-referrer service on the device answer with an
 * inviter's user id. It then checks that the server counts one referral for that inviter after the
 * invitee registers.
 */
package com.renririx.login.account.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.os.Bundle
import android.widget.EditText
import androidx.core.os.bundleOf
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.FirsteAppLogin
import com.renririx.login.R
import com.renririx.login.network.account.AccountRepository
import com.renririx.login.network.common.token.TokenManager
import com.renririx.login.utils.getCurrentUser
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RegistrationActivityTest {

    /**
     * Returns a created, started and resumed form with a name and matching passwords already
     * filled. Only the email and phone differ between callers, so each test can change single
     * fields afterwards.
     */
    private fun openForm(email: String, phone: String): RegistrationActivity {
        val intent = Intent(AccountTestEnv.app, RegistrationActivity::class.java).putExtra("KEY_SHOW_GEMS", true)
        val activity = Robolectric.buildActivity(RegistrationActivity::class.java, intent).setup().get()
        fun field(id: Int) = activity.findViewById<EditText>(id)
        field(R.id.registrationFieldFirstName).setText("Bob")
        field(R.id.registrationFieldLastName).setText("Stone")
        field(R.id.registrationFieldEmail).setText(email)
        field(R.id.registrationFieldPassword).setText("secret12")
        field(R.id.registrationFieldPasswordConfirm).setText("secret12")
        field(R.id.registrationFieldPhone).setText(phone)
        return activity
    }

    @Test
    fun registerIsEnabledOnlyForAValidFormAndLogsTheNewAccountIn() {
        AccountTestEnv.start()
        val activity = openForm("bob@example.com", "12-34")
        fun field(id: Int) = activity.findViewById<EditText>(id)
        val button = activity.findViewById<android.view.View>(R.id.btnRegistrationComplete)
        settle { true }
        // settle { true } lets validation run once; the phone "12-34" must keep the button
        // disabled.
        assertFalse(button.isEnabled)

        field(R.id.registrationFieldPhone).setText("+1 555 0100")
        field(R.id.registrationWebSiteLink).setText("not a link")
        // The button enables even though the link is invalid, so the link does not take part in
        // enabling and is checked only on click.
        settle { button.isEnabled }
        button.performClick()
        assertNotNull(field(R.id.registrationWebSiteLink).error)
        // The link's error stops the registration, so nothing is logged in yet.
        assertFalse(FirsteAppLogin.isLoggedIn())

        // Clearing the link removes the only invalid field, and the same click now registers.
        field(R.id.registrationWebSiteLink).setText("")
        button.performClick()
        settle { AccountTestEnv.mainStarted == 1 }
        assertTrue(FirsteAppLogin.isLoggedIn())
        // The login name is expected to be the part of the email before '@'.
        assertEquals("bob", getCurrentUser(activity).loginName)
    }

    @Test
    fun theInstallReferrerOfAnInviteGoesWithTheRegistrationToTheInviter() {
        val app = AccountTestEnv.start()
        // The inviter registers first, and its user id is read with its token placed in
        // TokenManager before the repository call.
        val inviter = AccountTestEnv.register("acc.inviter@example.com")
        val repository = AccountRepository(app)
        TokenManager(app).accessToken = inviter.accessToken
        val id = runBlocking { repository.getUserAccount().toList().last().data!!.userID }
        // the store's referrer service on the device, answering with the invite link's referrer
        val store = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        // Installs the store package that the referrer client binds to, so that resolving and
        // binding its service can succeed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = store.packageName
            applicationInfo = ApplicationInfo().apply { packageName = store.packageName }
            @Suppress("DEPRECATION")
            versionCode = 80837300
        })
        val bind = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"
        // The service is registered under the bind action with a matching intent filter.
        // bindService for that exact intent then returns the stub below.
        shadowOf(app.packageManager).addServiceIfNotPresent(store)
        shadowOf(app.packageManager).addIntentFilterForService(store, IntentFilter(bind))
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(Intent(bind).setComponent(store), store,
            object : IGetInstallReferrerService.Stub() {
                // The overridden call returns a bundle whose install_referrer is the inviter's
                // user id as text.
                override fun c(request: Bundle) = bundleOf("install_referrer" to "$id")
            })

        val activity = openForm("acc.invitee@example.com", "+1 555 0142")
        val button = activity.findViewById<android.view.View>(R.id.btnRegistrationComplete)
        settle { button.isEnabled }
        button.performClick()
        // Registration reads the referrer from the bound service before completing. Completion is
        // awaited through the main-screen callback.
        settle { AccountTestEnv.mainStarted == 1 }
        // Registration logs the invitee in, so the inviter's token is set again before its
        // referral count is asked for.
        TokenManager(app).accessToken = inviter.accessToken
        assertEquals(1, runBlocking { repository.getReferralCount().toList().last().data!!.count })
    }
}
