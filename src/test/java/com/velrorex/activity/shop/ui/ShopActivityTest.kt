/*
 * Checks shop screens against an account set up by AccountTestEnv: start prepares the environment
 * and returns the application, logIn signs in, and buyCredits adds a credit pack. The screens load
 * account data asynchronously, so settle waits until a condition holds, and assertions straight
 * after it read the settled state. Each test builds one shop activity, in some cases with an
 * intent naming an item, and checks a balance, a dialog, button visibility or the selected pager
 * page.
 */
package com.velrorex.activity.shop.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.R as LoginR
import com.velrorex.R
import com.renririx.login.unlock.ItemTypes
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ShopActivityTest {

    @Test
    fun theMenuShowsTheAccountsBalances() {
        AccountTestEnv.start()
        AccountTestEnv.logIn("me@example.com")
        AccountTestEnv.buyCredits("firste_credits_005")
        val activity = Robolectric.buildActivity(ShopActivity::class.java).setup().get()
        // Once the first-credits count reads 5 the balances have loaded, so the gems count can be
        // read at once, and it must be 0 because no gems were bought.
        settle { activity.findViewById<TextView>(R.id.shopMenuFirsteCreditCount).text.toString() == "5" }
        assertEquals("0", activity.findViewById<TextView>(R.id.shopMenuGemsCreditCount).text.toString())
    }

    @Test
    fun thePassWithNoGemsOffersToEarnGems() {
        AccountTestEnv.start()
        AccountTestEnv.logIn("fa@example.com")
        val activity = Robolectric.buildActivity(ShopActivationActivity::class.java).setup().get()
        // Page 1 of the activation pager is selected without smooth scrolling, and settle then
        // waits until that page's button is in the view tree.
        activity.findViewById<ViewPager2>(R.id.activationPager).setCurrentItem(1, false)
        settle { activity.findViewById<View>(R.id.btnTwoWeeksFullAccess) != null }
        activity.findViewById<View>(R.id.btnTwoWeeksFullAccess).performClick()
        // clickInDialog presses the buy button in the dialog opened by the pass button; with no
        // gems, the next dialog must end up showing the buy-gems layout.
        AccountTestEnv.clickInDialog(LoginR.id.btnBuyLayout)
        settle { ShadowDialog.getLatestDialog()?.findViewById<View>(LoginR.id.layoutBuyGems)?.isShown == true }
    }

    @Test
    fun aThemeBoughtWithCreditsCanBeActivated() {
        val app = AccountTestEnv.start()
        AccountTestEnv.logIn("it@example.com")
        AccountTestEnv.buyCredits("firste_credits_005")
        val intent = Intent(app, ItemDescriptionActivity::class.java)
            .putExtra(ItemDescriptionActivity.PREMIUM_ITEM_KEY, ItemTypes.Background)
            .putExtra(ItemDescriptionActivity.PREMIUM_ITEM_SKU, "background_001")
        val activity = Robolectric.buildActivity(ItemDescriptionActivity::class.java, intent).setup().get()
        fun shown(id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE
        assertEquals(false, shown(LoginR.id.btnActivateLayout))

        activity.findViewById<View>(LoginR.id.btnBuyLayout).performClick()
        // After buying with the 5 credits, settle waits until the activate button is visible; the
        // applied button is then checked with no further wait.
        settle { shown(LoginR.id.btnActivateLayout) }
        activity.findViewById<View>(LoginR.id.btnActivateLayout).performClick()
        assertEquals(true, shown(LoginR.id.btnAppliedLayout))
    }

    @Test
    fun aSoundItemOpensTheThemesShopOnItsSoundsTab() {
        val app = AccountTestEnv.start()
        AccountTestEnv.logIn("ts@example.com")
        // An intent naming a sound item must make the themes shop select page 1 of its category
        // pager, the page the test name calls the sounds tab.
        val intent = Intent(app, ShopThemesActivity::class.java).putExtra("ITEM_TO_BUY_KEY", "sound_001")
        val activity = Robolectric.buildActivity(ShopThemesActivity::class.java, intent).setup().get()
        settle { activity.findViewById<ViewPager2>(R.id.categoryPager).currentItem == 1 }
    }
}
