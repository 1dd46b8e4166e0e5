/*
 * Checks unlocking the activation item from the shop. unlockActivation opens
 * ShopActivationActivity with that item named in the intent, waits for a dialog with a buy button
 * and clicks it. With no credits the next dialog must offer credit packs and the feature stays
 * off. When a credit pack is recorded through ShopRepository first, the same click must turn on
 * both features named in the settle check.
 */
package com.velrorex.activity.shop.ui

import android.content.Intent
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.R
import com.renririx.login.network.shop.ShopRepository
import com.renririx.login.utils.isActivatedFeature
import com.velrorex.activity.startLoggedIn
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ShopPurchasingFragmentTest {

    private fun unlockActivation(app: android.app.Application) {
        val intent = Intent(app, ShopActivationActivity::class.java).putExtra("ITEM_TO_BUY_KEY", "activated002")
        Robolectric.buildActivity(ShopActivationActivity::class.java, intent).setup()
        // The buy button may not exist straight after setup, so settle waits until the latest
        // dialog holds it before it is clicked.
        settle { ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.btnBuyLayout) != null }
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnBuyLayout).performClick()
    }

    @Test
    fun unlockingWithZeroCreditsOffersCreditPacks() {
        val app = startLoggedIn("sh@example.com")
        unlockActivation(app)
        settle { ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.btnBuyFirst) != null }
        assertFalse(isActivatedFeature("features_activated"))
    }

    @Test
    fun afterABoughtCreditPackTheActivationUnlocksItsFeatures() {
        val app = startLoggedIn("pd@example.com")
        // a purchase recorded with the stand-in, as the billing flow reports it
        runBlocking {
            // toList collects the flow to its end inside runBlocking, so the credit purchase is
            // finished before the unlock starts.
            ShopRepository(app).buyCredits("firste_credits_005", 1,
                "{\"productId\":\"firste_credits_005\",\"purchaseToken\":\"test-token\"}", "", 0.99, "USD").toList()
        }
        unlockActivation(app)
        settle { isActivatedFeature("features_activated") && isActivatedFeature("features_t9") }
    }
}
