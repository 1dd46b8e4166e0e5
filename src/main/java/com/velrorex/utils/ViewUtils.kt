/*
 * Reads a view's position on screen and defines size constants for popups.
 */
package com.velrorex.utils

import android.view.View

/**
 * The read is deferred with post, so it runs after work already queued on the view, such as a
 * pending layout.
 */
fun View.screenLocationSafe(callback: (x:Int, y:Int)->Unit) {
    post {
        val location = screenLocation()
        callback(location[0], location[1])
    }
}

fun View.screenLocation() : IntArray {
    val location = IntArray(2)
    getLocationOnScreen(location)
    // Index 0 holds x and index 1 holds y.
    return location
}
const val VIEW_POINTS_SIZE = 2
const val BASE_SIZE_Y = 24
const val BASE_RADIUS = 25
const val POPUP_MARGIN = 16
const val POPUP_CORNER_RADIUS = 8f
const val POPUP_ELEVATION = 0
