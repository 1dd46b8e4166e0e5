/*
 * Checks that ItemLockedActivity finishes by itself after about five seconds. show records a start
 * on the application, and that intent is used to build the activity. The main looper is then
 * advanced four seconds, when the activity must still be open, and two more, six in all, when it
 * must be finishing.
 */
package com.velrorex.activity.shop.ui

import android.os.Looper
import com.velrorex.activity.startLoggedIn
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ItemLockedActivityTest {

    @Test
    fun thePopupClosesItselfAfterFiveSeconds() {
        val app = startLoggedIn("lk@example.com")
        ItemLockedActivity.show(app, "locked", "activated002", true)
        val activity = Robolectric.buildActivity(ItemLockedActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        assertFalse(activity.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(activity.isFinishing)
    }
}
