/*
 * Checks the top supporters screen: on the day tab, buyers of three credit packs land in the gold,
 * silver and bronze lists, and on the all-time tab a supporter's row opens a detail sheet whose
 * link opens their site. page waits for a tab's fragment view, rows binds every row of a list, and
 * name reads a row's name.
 */
package com.renririx.login.topsupporters.ui

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.R
import com.renririx.login.utils.findAllTopSupporters
import com.velrorex.activity.mainsettings.MainPreferencesActivity
import com.velrorex.activity.rowAt
import com.velrorex.activity.tap
import com.velrorex.utils.UserKeyboardPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TopSupportersActivityTest {

    /**
     * The pager tags its fragments "f" plus the tab index, and a page's view exists only after it
     * is created, hence the polling.
     */
    private fun page(activity: TopSupportersActivity, tab: Int): Fragment {
        settle { activity.supportFragmentManager.findFragmentByTag("f$tab")?.view != null }
        return activity.supportFragmentManager.findFragmentByTag("f$tab")!!
    }

    /**
     * rowAt is used for each adapter position, so every row of the list is returned.
     */
    private fun rows(page: Fragment, list: Int) = page.requireView().findViewById<RecyclerView>(list)
        .let { rv -> (0 until rv.adapter!!.itemCount).map { rowAt(rv, it) } }

    private fun View.name() = findViewById<TextView>(R.id.tvName).text.toString()

    @Test
    fun theDayTabSortsTodaysSupportersIntoTheirLeagues() {
        AccountTestEnv.start()
        // Each user buys a different pack: 100, 10 and 3 credits, expected to place them in gold,
        // silver and bronze.
        for ((name, sku) in listOf("Gold" to "firste_credits_100", "Silver" to "firste_credits_010", "Bronze" to "firste_credits_003")) {
            AccountTestEnv.logIn("${name.lowercase()}@example.com", name)
            AccountTestEnv.buyCredits(sku)
        }
        AccountTestEnv.sync()

        // Tab 0 is the day tab.
        val day = page(Robolectric.buildActivity(TopSupportersActivity::class.java).setup().get(), 0)
        assertTrue(rows(day, R.id.leagueGoldList).map { it.name() }.contains("Gold Lee"))
        assertTrue(rows(day, R.id.leagueSilverList).map { it.name() }.contains("Silver Lee"))
        assertTrue(rows(day, R.id.leagueBronzeList).map { it.name() }.contains("Bronze Lee"))
    }

    @Test
    fun aSupporterOfTheAllTimeTabOpensTheirDetailSheetAndItsLinkOpensTheSite() {
        val app = AccountTestEnv.start()
        // The site given here becomes the link shown later in the detail sheet.
        AccountTestEnv.logIn("vera@example.com", "Vera", site = "https://vera.example")
        AccountTestEnv.buyCredits("firste_credits_010")
        // Both first-run states are cleared before the main preferences screen is built.
        UserKeyboardPrefs(app).apply { setFirstLaunchState(false); setFirstKeyboardCustomizeState(false) }
        // A browser activity handling https VIEW intents is registered so the site link resolves
        // to an activity.
        val browser = ComponentName("org.example.browser", "Browser")
        shadowOf(app.packageManager).addActivityIfNotPresent(browser)
        shadowOf(app.packageManager).addIntentFilterForActivity(browser, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })

        val hub = Robolectric.buildActivity(MainPreferencesActivity::class.java).setup().get()
        hub.findViewById<View>(R.id.mainPreferenceTopSupporters).performClick()
        val activity = Robolectric.buildActivity(TopSupportersActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        // Polls until the supporters, Vera included, are in the local store.
        settle { findAllTopSupporters().any { it.firstName == "Vera" } }
        // Tab 3 holds the all-time ranking.
        activity.findViewById<TabLayout>(R.id.topSupportersPagerHeader).getTabAt(3)!!.select()
        val all = page(activity, 3)
        // Vera's 10-credit pack puts her in the silver list.
        val vera = rows(all, R.id.leagueSilverList).first { it.name() == "Vera Lee" }
        tap(vera.findViewById(R.id.tvName))
        settle { all.childFragmentManager.findFragmentByTag("top_supporter_detail_dialog_fragment")?.view != null }
        val sheet = (all.childFragmentManager.findFragmentByTag("top_supporter_detail_dialog_fragment") as DialogFragment).requireView()
        // The sheet shows the 10 credits from the pack bought above.
        assertEquals("10", sheet.findViewById<TextView>(R.id.tvCount).text.toString())
        rowAt(sheet.findViewById(R.id.linksList), 0).performClick()
        // The link's VIEW intent is read from the application's shadow.
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to Uri.parse("https://vera.example"), opened.action to opened.data)
    }
}
