/*
 * A loading indicator view that draws dotsCount dots evenly around a circle. Each draw paints the
 * dots and then, while the view is shown, advances the selected index and schedules the next draw
 * after frameDelay. The animation is therefore a redraw loop that keeps itself going.
 */
package com.renririx.login.utils.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/**
 * Dots on a circle; the highlighted dot moves one step every frame while the view is shown.
 */
class CircularDotsLoader @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), LoaderContract {

    var dotsCount = 8
    var defaultColor = Color.LTGRAY
    var selectedColor = Color.DKGRAY
    var frameDelay = 100L
    private var selected = 0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        attrs?.let { initAttributes(it) }
    }

    override fun initAttributes(attrs: AttributeSet) {
        // Reads an unprefixed dotsCount XML attribute, keeping 8 when it is absent.
        dotsCount = attrs.getAttributeIntValue(null, "dotsCount", dotsCount)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Fits the ring in the shorter side. For example, 200 by 100 pixels gives a radius of 50
        // and a dot radius of about 8.3, with dot centres 41.7 from the middle.
        val radius = min(width, height) / 2f
        val dotRadius = radius / 6f
        for (i in 0 until dotsCount) {
            // Dot 0 sits to the right of centre; since y grows downward, larger angles go
            // clockwise.
            val angle = 2 * Math.PI * i / dotsCount
            paint.color = if (i == selected) selectedColor else defaultColor
            canvas.drawCircle(
                width / 2f + ((radius - dotRadius) * cos(angle)).toFloat(),
                height / 2f + ((radius - dotRadius) * sin(angle)).toFloat(),
                if (i == selected) dotRadius else dotRadius * (0.6f..0.8f).random(), paint
            )
        }
        // When the view isn't shown, no next frame is scheduled, so the loop stops until something
        // redraws the view.
        if (isShown) {
            selected = (selected + 1) % dotsCount
            postInvalidateDelayed(frameDelay)
        }
    }
}
