/*
 * Sends swipe gestures to LatinKeyboardView with sliding enabled: a right-to-left fling deletes
 * the last typed character and keeps the rest composing, and a top-to-bottom fling closes the
 * keyboard. fling builds each gesture from down, move and up events.
 */
package com.velrorex

import android.os.SystemClock
import android.view.MotionEvent
import android.view.inputmethod.BaseInputConnection
import com.velrorex.config.KeyboardSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Flings on the keyboard view reach SoftKeyboard: left deletes a character, down closes. */
@RunWith(RobolectricTestRunner::class)
class KeyboardFlingJobTest {
    /**
     * The move at 20 ms is at the midpoint and the up at 40 ms at the end point, all sharing the
     * down time t.
     */
    private fun fling(view: LatinKeyboardView, x0: Float, y0: Float, x1: Float, y1: Float) {
        val t = SystemClock.uptimeMillis()
        view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0))
        view.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, (x0 + x1) / 2, (y0 + y1) / 2, 0))
        view.onTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, x1, y1, 0))
        idle()
    }

    @Test
    fun leftFlingDeletesAndDownFlingCloses() {
        // Sliding is enabled before the keyboard is shown.
        KeyboardSettings(RuntimeEnvironment.getApplication()).saveSlideState(true)
        val (field, _, view) = showKeyboard()
        "ab".forEach { touchKey(view, it.code) }
        // Right edge to left edge at mid height deletes "b" of "ab".
        fling(view, view.width - 10f, view.height / 2f, 10f, view.height / 2f)
        // A composing span starting at 0 means "a" is still composing after the delete.
        assertEquals(0, BaseInputConnection.getComposingSpanStart(field.text))
        assertEquals("a", field.text.toString())
        // Top edge to bottom edge at mid width is the closing fling.
        fling(view, view.width / 2f, 10f, view.width / 2f, view.height - 10f)
        // the composing "a" is committed before the keyboard hides
        assertEquals(-1, BaseInputConnection.getComposingSpanStart(field.text))
        assertEquals("a", field.text.toString())
    }
}
