package com.velrorex.activity.shop.ui

import android.content.Intent
import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.R
import com.velrorex.activity.startLoggedIn
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ShopPurchasingFragmentTest {

    @Test
    fun unlockingWithZeroCreditsOffersCreditPacks() {
        val app = startLoggedIn("sh@example.com")
        val intent = Intent(app, ShopActivationActivity::class.java).putExtra("ITEM_TO_BUY_KEY", "activated002")
        Robolectric.buildActivity(ShopActivationActivity::class.java, intent).setup()
        settle { ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.btnBuyLayout) != null }

        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnBuyLayout).performClick()
        settle { ShadowDialog.getLatestDialog()?.findViewById<android.view.View>(R.id.btnBuyFirst) != null }
    }
}
