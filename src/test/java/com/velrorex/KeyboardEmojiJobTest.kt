package com.velrorex

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.emoji2.text.EmojiCompat
import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.R
import com.renririx.login.utils.isActivatedFeature
import com.velrorex.activity.shop.ui.ShopActivationActivity
import com.velrorex.activity.startLoggedIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The emoji panel, licensed by unlocking emoji_001 with credits recorded at the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class KeyboardEmojiJobTest {

    private fun grids(v: View): List<GridView> =
        if (v is GridView) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { grids(v.getChildAt(it)) } else listOf()

    @Test
    fun emojiKeyOpensThePanelAndATappedEmojiIsCommitted() {
        val app = startLoggedIn("em${System.nanoTime()}@example.com")
        AccountTestEnv.buyCredits("firste_credits_005")
        val intent = Intent(app, ShopActivationActivity::class.java).putExtra("ITEM_TO_BUY_KEY", "emoji_001")
        Robolectric.buildActivity(ShopActivationActivity::class.java, intent).setup()
        settle { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnBuyLayout) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnBuyLayout).performClick()
        settle { isActivatedFeature("features_emojis") }
        val (field, ime, view) = showKeyboard()
        // the manifest's startup provider does this on a device; Robolectric runs no provider
        EmojiCompat.init(object : EmojiCompat.Config({ }) {})
        touchKey(view, -102)
        idle()
        val pager = shadowOf(ime.application).latestPopupWindow.contentView.findViewById<View>(R.id.emojis_pager)
        val grid = grids(pager).first { it.adapter != null && it.adapter.count > 0 }
        val item = grid.adapter.getView(0, null, grid)
        val emoji = item.findViewById<TextView>(R.id.emojiIcon)
        emoji.performClick()
        idle()
        assertNotEquals("", field.text.toString())
        assertEquals(emoji.text.toString(), field.text.toString())
    }
}
