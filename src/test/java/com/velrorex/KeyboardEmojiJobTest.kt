/*
 * With a logged-in user and the emoji feature unlocked, opens the emoji panel from the keyboard
 * and exercises it: a people tab selection, an emoji tap that inserts it, the recents tab listing
 * it, a short and a long backspace, and the keyboard button returning to letters. grids collects
 * the panel's GridViews and touch sends one touch event then idles.
 */
package com.velrorex

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.emoji2.text.EmojiCompat
import androidx.viewpager.widget.ViewPager
import com.renririx.login.R
import com.velrorex.activity.startLoggedIn
import com.velrorex.activity.unlock
import com.velrorex.emoji.emojisets.Smiles
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The emoji panel, licensed by unlocking emoji_001. */
@RunWith(RobolectricTestRunner::class)
class KeyboardEmojiJobTest {

    /**
     * Walks the view tree depth-first, returning every GridView reached.
     */
    private fun grids(v: View): List<GridView> =
        if (v is GridView) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { grids(v.getChildAt(it)) } else listOf()

    private fun touch(v: View, action: Int) {
        // Down and up events are sent at the same point (1, 1), inside the view.
        v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, 1f, 1f, 0))
        idle()
    }

    @Test
    fun emojiPanelTabsRecentsBackspaceAndBackToLetters() {
        // The nanoTime suffix gives each run a fresh email.
        startLoggedIn("emoji${System.nanoTime()}@example.com")
        unlock("emoji_001", "features_emojis")
        val (field, ime, view) = showKeyboard()
        // the manifest's startup provider does this on a device; Robolectric runs no provider
        EmojiCompat.init(object : EmojiCompat.Config({ }) {})
        // key events from the panel's backspace reach the focused field of a window
        (view.parent as ViewGroup).addView(field)
        field.requestFocus()
        field.viewRootImpl.windowFocusChanged(true)
        "ab".forEach { touchKey(view, it.code) }
        // After key code -102 the panel is read as the latest popup window.
        touchKey(view, -102)
        val panel = shadowOf(ime.application).latestPopupWindow
        val pager = panel.contentView.findViewById<ViewPager>(R.id.emojis_pager)
        panel.contentView.findViewById<View>(R.id.emojis_tab_1_people).performClick()
        idle()
        // Tab 1 is the people page.
        assertEquals(1, pager.currentItem)
        // The Smiles grid is found by its size and first item, not by position in the pager.
        val smiles = grids(pager).first { it.adapter.count == Smiles.DATA.size && it.adapter.getItem(0) == Smiles.DATA[0] }
        smiles.adapter.getView(5, null, smiles).findViewById<TextView>(R.id.emojiIcon).performClick()
        // Lower case is compared so capitals the keyboard may give the typed letters don't matter.
        assertEquals("ab" + Smiles.DATA[5].emoji, field.text.toString().lowercase())
        val recentsTab = panel.contentView.findViewById<View>(R.id.emojis_tab_0_recents)
        recentsTab.performClick()
        idle()
        assertTrue(recentsTab.isSelected && pager.currentItem == 0)
        // The emoji just tapped is expected first on the recents page.
        assertTrue(grids(pager).any { it.adapter.count > 0 && it.adapter.getItem(0) == Smiles.DATA[5] })
        val backspace = panel.contentView.findViewById<View>(R.id.emojis_backspace)
        touch(backspace, MotionEvent.ACTION_DOWN)
        // A short down and up deletes only the emoji, leaving "ab".
        touch(backspace, MotionEvent.ACTION_UP)
        assertEquals("ab", field.text.toString().lowercase())
        touch(backspace, MotionEvent.ACTION_DOWN)
        // Holding past LONGPRESS_TIMEOUT is expected to clear the rest of the field.
        idle(Consts.LONGPRESS_TIMEOUT.toLong())
        touch(backspace, MotionEvent.ACTION_UP)
        assertEquals("", field.text.toString())
        panel.contentView.findViewById<View>(R.id.emojis_keyboard).performClick()
        // The keyboard button closes the panel, and the next key goes to the field again.
        assertFalse(panel.isShowing)
        touchKey(view, 'c'.code)
        assertEquals("c", field.text.toString().lowercase())
    }
}
