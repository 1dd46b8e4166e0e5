/*
 * Turns a held touch into repeated clicks. ACTION_DOWN clicks once and schedules repeatRunnable.
 * The runnable reposts itself before each click until ACTION_UP or ACTION_CANCEL removes it and
 * clears downView. With intervals of 400 and 100, clicks fall at 0, 400, 500 and 600 ms, and so
 * on.
 */
package com.velrorex.emoji

import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import android.view.View

/**
 * Touch listener that clicks once on touch, then again every normalInterval ms after
 * initialInterval ms while the finger stays down.
 */
class RepeatListener(
    private val initialInterval: Int,
    private val normalInterval: Int,
    private val clickListener: View.OnClickListener,
) : View.OnTouchListener {
    private val handler = Handler(Looper.getMainLooper())
    private var downView: View? = null

    private val repeatRunnable: Runnable = object : Runnable {
        override fun run() {
            val view = downView ?: return
            handler.postDelayed(this, normalInterval.toLong())
            clickListener.onClick(view)
        }
    }

    override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                downView = view
                // Without this, a second down arriving before an up would leave two repeat chains
                // running.
                handler.removeCallbacks(repeatRunnable)
                handler.postDelayed(repeatRunnable, initialInterval.toLong())
                clickListener.onClick(view)
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handler.removeCallbacks(repeatRunnable)
                downView = null
                return true
            }
        }
        // Other actions, such as moves, are not consumed.
        return false
    }
}
