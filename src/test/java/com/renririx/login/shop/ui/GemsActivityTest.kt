/*
 * Checks the gems screen: claiming the weekly free gems updates the local user, the invite shares
 * a store link carrying the user ID as referrer whose sign-up raises the invited count, and the
 * claim button's visibility follows how long ago gems were last claimed.
 */
package com.renririx.login.shop.ui

import java.util.concurrent.TimeUnit
import java.util.Date
import android.content.Intent
import android.net.Uri
import android.view.View
import com.renririx.login.account.ui.ViewAccountActivity
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import android.widget.TextView
import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.R
import com.renririx.login.utils.getCurrentUser
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GemsActivityTest {

    @Test
    fun weeklyFreeGemsReachTheLocalUserAfterTheSync() {
        val app = AccountTestEnv.start()
        AccountTestEnv.logIn("max@example.com")
        val activity = Robolectric.buildActivity(GemsActivity::class.java).setup().get()
        val invited = activity.findViewById<TextView>(R.id.peopleInvitesCount)
        // The invited text starts at 0 of 100 once the screen has loaded the count.
        settle { invited.text.toString() == app.getString(R.string.gems_user_invited, 0, 100) }
        activity.findViewById<View>(R.id.btnGetFreeGems).performClick()
        // A claim is expected to leave the user with 2 gems and a recorded claim time.
        settle { getCurrentUser(app).gems == 2 && getCurrentUser(app).lastGetFreeGems != null }
    }

    @Test
    fun theInviteSharesAReferralLinkWhoseSignUpTheCountThenShows() {
        val app = AccountTestEnv.start()
        AccountTestEnv.logIn("ivy@example.com")
        AccountTestEnv.sync()
        val account = Robolectric.buildActivity(ViewAccountActivity::class.java).setup().get()
        account.findViewById<View>(R.id.btnAddGems).performClick()
        val toGems = shadowOf(account).nextStartedActivity
        val gems = Robolectric.buildActivity(GemsActivity::class.java, toGems).setup().get()

        gems.findViewById<View>(R.id.btnInviteFromContacts).performClick()
        // The started intent is a chooser wrapping the real share intent in EXTRA_INTENT.
        val share = shadowOf(gems).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val link = share.getStringExtra(Intent.EXTRA_TEXT)!!
        assertEquals(Intent.ACTION_SEND to "https://play.google.com/store/apps/details?id=com.velrorex&referrer=${getCurrentUser(app).userID}",
            share.action to link)
        // The referrer query parameter of the shared link is the inviter's user ID, so this
        // sign-up counts for them.
        AccountTestEnv.register("friend-of-ivy@example.com", referrer = Uri.parse(link).getQueryParameter("referrer"))

        // A fresh activity from the same intent reloads the count, now expected to be 1 of 100.
        val again = Robolectric.buildActivity(GemsActivity::class.java, toGems).setup().get()
        val invited = again.findViewById<TextView>(R.id.peopleInvitesCount)
        settle { invited.text.toString() == app.getString(R.string.gems_user_invited, 1, 100) }
    }

    @Test
    fun theClaimButtonReturnsOnceTheWeeklyWaitIsOver() {
        val app = AccountTestEnv.start()
        AccountTestEnv.logIn("una@example.com")
        // A claim six days ago is within the weekly wait, so the claim button is hidden.
        getCurrentUser(app).apply { lastGetFreeGems = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(6)) }.save()
        val controller = Robolectric.buildActivity(GemsActivity::class.java).setup()
        val claim = controller.get().findViewById<View>(R.id.btnGetFreeGems)
        assertEquals(View.GONE, claim.visibility)
        getCurrentUser(app).apply { lastGetFreeGems = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(8)) }.save()
        // Pausing and resuming rechecks the claim date; eight days ago is past the wait, so the
        // button shows again.
        controller.pause().resume()
        assertEquals(View.VISIBLE, claim.visibility)
    }
}
