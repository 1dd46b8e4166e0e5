/*
 * Opens the news screen after login, waits for the sync to put two items in its list, lays the
 * list out and taps the first row, checking that the detail screen is started with that item's
 * title.
 */
package com.renririx.login.news.ui

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NewsActivityTest {

    @Test
    fun newsFromTheServerAreListedAfterTheSyncAndATapOpensTheDetail() {
        AccountTestEnv.start()
        AccountTestEnv.logIn("hal@example.com")
        val activity = Robolectric.buildActivity(NewsActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.newsList)
        // Advancing the main looper two seconds lets delayed work posted by the activity run
        // before polling.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        settle { list.adapter!!.itemCount == 2 }

        // RecyclerView binds view holders only after a layout pass; without it
        // findViewHolderForAdapterPosition returns null.
        list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(NewsDetailsActivity::class.java.name, detail.component!!.className)
        // Row 0 is expected to be "New themes", so its title is passed in the NEWS_TITLE extra.
        assertEquals("New themes", detail.getStringExtra("NEWS_TITLE"))
    }
}
