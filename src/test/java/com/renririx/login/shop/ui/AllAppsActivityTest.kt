/*
 * After login and a sync, lists the other apps in AllAppsActivity and checks the names shown in
 * its rows in order.
 */
package com.renririx.login.shop.ui

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renririx.login.AccountTestEnv
import com.renririx.login.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AllAppsActivityTest {

    @Test
    fun otherAppsFromTheSyncAreListedByGemReward() {
        AccountTestEnv.start()
        AccountTestEnv.logIn("ned@example.com")
        AccountTestEnv.sync()

        val list = Robolectric.buildActivity(AllAppsActivity::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.applicationList)
        // RecyclerView creates its rows only after layout; without it the view holders looked up
        // below would be null.
        list.layout(0, 0, 1000, 2000)
        val names = (0 until list.adapter!!.itemCount).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvName).text.toString()
        }
        // Order is asserted exactly, not sorted.
        assertEquals(listOf("Quick Notes", "Weather Now"), names)
    }
}
