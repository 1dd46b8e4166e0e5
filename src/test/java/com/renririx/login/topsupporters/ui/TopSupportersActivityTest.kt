package com.renririx.login.topsupporters.ui

import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.R
import com.renririx.login.network.utils.startSyncing
import com.renririx.login.utils.userprefs.UserPrefs
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.widget.TextView

@RunWith(RobolectricTestRunner::class)
class TopSupportersActivityTest {

    @Test
    fun theDayTabSortsTodaysSupportersIntoTheirLeagues() {
        val app = AccountTestEnv.start()
        for ((name, sku) in listOf("Gold" to "firste_credits_100", "Silver" to "firste_credits_010", "Bronze" to "firste_credits_003")) {
            AccountTestEnv.logIn("${name.lowercase()}@example.com", name)
            AccountTestEnv.buyCredits(sku)
        }
        WorkManager.getInstance(app).startSyncing()
        settle { UserPrefs(app).getDateLastSync() != null }

        val activity = Robolectric.buildActivity(TopSupportersActivity::class.java).setup().get()
        settle { activity.supportFragmentManager.findFragmentByTag("f0")?.view != null }
        val day = activity.supportFragmentManager.findFragmentByTag("f0")!!.requireView()
        fun names(list: Int) = day.findViewById<RecyclerView>(list).let { rv ->
            rv.layout(0, 0, 1000, 4000)
            (0 until rv.adapter!!.itemCount).map {
                rv.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvName).text.toString()
            }
        }
        assertTrue(names(R.id.leagueGoldList).contains("Gold Lee"))
        assertTrue(names(R.id.leagueSilverList).contains("Silver Lee"))
        assertTrue(names(R.id.leagueBronzeList).contains("Bronze Lee"))
    }
}
