/*
 * Two users buy credit packs, a sync runs, and the credits shop opened from the account screen is
 * checked for today's top two supporters and their balances. It also checks that, with billing
 * answering nothing, the first pack shows no price and its buy button starts no activity, and that
 * tapping the title opens TopSupportersActivity.
 */
package com.renririx.login.shop.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.R
import com.renririx.login.account.ui.ViewAccountActivity
import com.renririx.login.topsupporters.ui.TopSupportersActivity
import com.velrorex.activity.rowAt
import com.velrorex.activity.tap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirstesActivityTest {

    @Test
    fun creditsShopFromTheAccountShowsTodaysTopTwoAndUnpricedPacks() {
        val app = AccountTestEnv.start()
        // Tessa buys three 100-credit packs and Uma two, giving the expected balances 300 and 200.
        for ((name, packs) in listOf("Tessa" to 3, "Uma" to 2)) {
            AccountTestEnv.logIn("${name.lowercase()}@example.com", name)
            repeat(packs) { AccountTestEnv.buyCredits("firste_credits_100") }
        }
        // Top supporter data reaches the local store only through this sync.
        AccountTestEnv.sync()

        val account = Robolectric.buildActivity(ViewAccountActivity::class.java).setup().get()
        account.findViewById<View>(R.id.btnAddFirstes).performClick()
        // The shop is built from the intent the account screen started, not created on its own.
        val shop = Robolectric.buildActivity(FirstesActivity::class.java, shadowOf(account).nextStartedActivity).setup().get()
        fun text(id: Int) = shop.findViewById<TextView>(id).text.toString()
        assertEquals(listOf("Tessa Lee", "300", "Uma Lee", "200"), listOf(text(R.id.topSupporterNameOne),
            text(R.id.topSupporterBalanceCountOne), text(R.id.topSupporterNameTwo), text(R.id.topSupporterBalanceCountTwo)))

        // billing answers nothing here: the packs are listed without a Play price and a buy starts no flow
        val deal = rowAt(shop.findViewById<RecyclerView>(R.id.topDealsList), 0)
        assertEquals(app.getString(R.string.firste_credit_5_name), deal.findViewById<TextView>(R.id.item_name).text.toString())
        // An empty string here is the text shown when no price has been returned.
        assertEquals("", deal.findViewById<TextView>(R.id.cash_price).text.toString())
        deal.findViewById<View>(R.id.btnBuy).performClick()
        assertNull(shadowOf(shop).nextStartedActivity)

        // Tapping the shop title is expected to start TopSupportersActivity.
        tap(shop.findViewById(R.id.tvTitleView))
        assertEquals(TopSupportersActivity::class.java.name, shadowOf(shop).nextStartedActivity.component!!.className)
    }
}
