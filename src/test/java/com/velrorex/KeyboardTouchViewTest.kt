/*
 * Inflates the input layout with the QWERTY asset and a listener that logs presses, keys, texts,
 * releases and left swipes as strings. Synthetic touches then check the order of these calls for a
 * tap, delete repeat, long presses and a fling.
 */
package com.velrorex

import android.app.Activity
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import com.velrorex.keyboardExt.LatinKeyboard
import com.velrorex.langs.KbdLang
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Touches on the QWERTY asset layout turn into listener calls. */
@RunWith(RobolectricTestRunner::class)
class KeyboardTouchViewTest {
    /**
     * Each listener call appends one entry, and touch() clears the list first.
     */
    private val log = ArrayList<String>()
    private lateinit var view: LatinKeyboardView

    /**
     * Only swipeLeft among the gestures is logged; the other swipes and the multi-tap calls are
     * ignored.
     */
    private val listener = object : OnKeyboardActionListener {
        override fun onPress(primaryCode: Int) { log.add("press $primaryCode") }
        override fun onKey(primaryCode: Int, keyCodes: IntArray, isLongPressed: Boolean) { log.add("key $primaryCode") }
        override fun onText(text: CharSequence) { log.add("text $text") }
        override fun onMultiTapEnded() {}
        override fun onMultiTapStarted() {}
        override fun onRelease(primaryCode: Int) { log.add("release $primaryCode") }
        override fun swipeUp() {}
        override fun onCancel() {}
        override fun swipeRight() {}
        override fun swipeLeft() { log.add("swipeLeft") }
        override fun swipeDown() {}
    }

    @Before
    fun show() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Inflated directly from R.layout.input, with no service behind it.
        view = LayoutInflater.from(activity).inflate(R.layout.input, null) as LatinKeyboardView
        view.setOnKeyboardActionListener(listener)
        // Loads the kbd_qwerty.xml layout with no language.
        view.setKeyboard(LatinKeyboard(activity, "kbd_qwerty.xml", KbdLang.Lang.NONE))
        activity.setContentView(view)
        idle()
    }

    /**
     * Returns the shared log list itself, so the result reflects only this touch.
     */
    private fun touch(code: Int, holdMs: Long = 0): List<String> {
        log.clear()
        touchKey(view, code, holdMs)
        return log
    }

    @Test
    fun tapRepeatLongPressAndFling() {
        // A plain tap gives press, key and release in that order.
        assertEquals(listOf("press 113", "key 113", "release 113"), touch('q'.code))
        // Delete sends at once, then every 50 ms after 400 ms.
        assertEquals(6, touch(-5, 600).count { it == "key -5" })
        // A single popup character is typed on long press; several open a mini keyboard whose
        // key nearest the finger is typed on release.
        assertEquals(listOf("press 101", "key 51"), touch('e'.code, 700))
        // For the 600 ms delete hold above, the six keys come at 0, 400, 450, 500, 550 and 600 ms.
        assertEquals("key 58", touch('.'.code, 700).last { it.startsWith("key") })
        log.clear()
        // Moving from 10 px inside the right edge to 10 px from the left edge in 40 ms reads as a
        // fling, so the last call is swipeLeft.
        val t = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.width - 10f, 150f, 0))
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, view.width / 2f, 150f, 0))
        view.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 10f, 150f, 0))
        assertEquals("swipeLeft", log.last())
    }
}
