/*
 * Drives the onboarding pager and the information screen by clicks and taps, checking which
 * activity each button starts and whether the screen finishes.
 */
package com.velrorex.activity.info

import android.widget.TextView
import com.velrorex.R
import com.velrorex.activity.shop.ui.ShopPurchasingActivity
import com.velrorex.activity.startLoggedIn
import com.velrorex.activity.tap
import com.velrorex.activity.wizard.ConfigurationStepOneActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InfoOnBoardActivityTest {

    @Test
    fun nextOnTheThirdPageOpensStepOneAndFreeTrialItsPage() {
        startLoggedIn("ob@example.com")
        val activity = Robolectric.buildActivity(InfoOnBoardActivity::class.java).setup().get()
        // The free-trial button works on the first page and starts the shop purchase screen.
        // nextStartedActivity consumes that intent, so the later checks see only what Next starts.
        activity.findViewById<android.view.View>(R.id.btnFreeTrial).performClick()
        assertEquals(ShopPurchasingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // Two taps on Next start nothing. tap() is used instead of performClick, so the button
        // must be visible and laid out on whatever page is current.
        repeat(2) { tap(activity.findViewById(R.id.btnNext)) }
        assertEquals(null, shadowOf(activity).nextStartedActivity)
        tap(activity.findViewById(R.id.btnNext))
        assertEquals(ConfigurationStepOneActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun informationScreenShowsNoAdvertsAndCloses() {
        val activity = Robolectric.buildActivity(InformationActivity::class.java).setup().get()
        val caption = activity.findViewById<TextView>(R.id.captionNoAdverts).text.toString()
        assertTrue(caption.endsWith(activity.getString(R.string.aft_log_scr_no_adverts)))
        activity.findViewById<android.view.View>(R.id.btnOk).performClick()
        assertTrue(activity.isFinishing)
    }
}
