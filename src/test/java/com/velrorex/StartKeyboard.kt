/*
 * Builds the SoftKeyboard service under Robolectric, gives it an input view by hand and starts
 * input on an EditorInfo whose input type is chosen by the field system property. It then prints
 * the keyboard's keys, one printed line per key row. The calls follow the service lifecycle order:
 * interface setup, view creation, setInputView, then onStartInputView. The keys are read only
 * after the main looper has idled.
 */
package com.velrorex

import android.text.InputType
import android.view.inputmethod.EditorInfo
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * Starts the keyboard service on a text field and prints the keys it shows:
 * mvn -q test -Dtest=StartKeyboard [-Dfield=phone|number|email|text]
 */
@RunWith(RobolectricTestRunner::class)
class StartKeyboard {

    @Test
    fun start() {
        val ime = Robolectric.buildService(SoftKeyboard::class.java).create().get()
        ime.onInitializeInterface()
        val view = ime.onCreateInputView() as LatinKeyboardView
        ime.setInputView(view)
        val info = EditorInfo().apply {
            inputType = when (System.getProperty("field", "text")) {
                "phone" -> InputType.TYPE_CLASS_PHONE
                "number" -> InputType.TYPE_CLASS_NUMBER
                "email" -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                else -> InputType.TYPE_CLASS_TEXT
            }
            imeOptions = EditorInfo.IME_ACTION_DONE
        }
        ime.onStartInputView(info, false)
        ShadowLooper.idleMainLooper()
        var row = -1
        val line = StringBuilder()
        for (key in view.keyboard.keys) {
            // Rows are told apart by each key's y coordinate, so a change of y flushes the line
            // built so far. The last row is still in the buffer after the loop, so it is printed
            // separately.
            if (key.y != row && line.isNotEmpty()) {
                println(line); line.clear()
            }
            row = key.y
            line.append('[').append(key.label ?: key.codes.joinToString(",")).append("] ")
        }
        println(line)
    }
}
