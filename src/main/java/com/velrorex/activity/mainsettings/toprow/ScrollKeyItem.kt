/*
 * Row data for one scroll key: its key, label, optional icon and activation flag.
 */
package com.velrorex.activity.mainsettings.toprow

import android.graphics.drawable.Drawable
import com.velrorex.Consts

data class ScrollKeyItem(
    val key: Consts.ScrollKey,
    var label: String,
    val image: Drawable?,
    var isActivated: Boolean = true
)
