package com.renririx.login.shop.ui

import android.view.View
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
        settle { invited.text.toString() == app.getString(R.string.gems_user_invited, 0, 100) }
        activity.findViewById<View>(R.id.btnGetFreeGems).performClick()
        settle { getCurrentUser(app).gems == 2 && getCurrentUser(app).lastGetFreeGems != null }
    }
}
