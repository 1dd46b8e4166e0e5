/*
 * Helpers for random strings, styled text spans and non-empty checks. Each span helper wraps the
 * text in a new SpannableString and attaches one span with exclusive-exclusive bounds, so text
 * typed at either edge stays unstyled. The FromStart and FromEnd variants only compute the range
 * and delegate.
 */
package com.renririx.login.utils

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import java.security.SecureRandom

const val DEFAULT_PASSWORD_LENGTH = 8

/**
 * Generate random password
 * @param pswLength
 */
fun generateRandomString(pswLength: Int = DEFAULT_PASSWORD_LENGTH): String{
    // Each character is drawn uniformly from these 36 symbols, so the default 8-character result
    // has 36^8, about 2.8 trillion, possibilities.
    val abc = "abcdefghijklmnopqrstuvwxyz0123456789".toCharArray()
    val sb = StringBuilder()
    val rnd = SecureRandom()
    // A zero or negative length gives an empty string.
    for (i in 0 until pswLength) {
        sb.append(abc[rnd.nextInt(abc.size)])
    }
    return sb.toString()
}

fun convertToColorSpan(text: String?, start: Int, end: Int, colorId: Int): SpannableString {
    val fragment = SpannableString(text)
    // The range must satisfy 0 <= start <= end <= length, or setSpan throws
    // IndexOutOfBoundsException.
    fragment.setSpan(ForegroundColorSpan(colorId), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    return fragment
}

fun convertToColorSpanFromStart(text: String?, step: Int, colorId: Int): SpannableString {
    return convertToColorSpan(text, 0, step, colorId)
}

fun String.convertToColorSpanFromEnd(step: Int, colorId: Int): SpannableString {
    // For "Hello" with step 2 the span covers indices 3 to 5, the last two characters; a step
    // longer than the string makes start negative and setSpan throws.
    return convertToColorSpan(this, length-step, length, colorId)
}

fun convertToUrlSpan(text: String, url: String = "http://app-policy.example/site/policy"): SpannableString {
    val fragment = SpannableString(text)
    fragment.setSpan(URLSpan(url), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    return fragment
}

fun convertToUnderLineSpan(text: String): SpannableString {
    val fragment = SpannableString(text)
    fragment.setSpan(UnderlineSpan(), 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    return fragment
}

fun convertToBoldSpan(text: String?, start: Int, end: Int): SpannableString {
    val fragment = SpannableString(text)
    fragment.setSpan(StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

    return fragment
}

fun convertToBoldSpanFromStart(text: String?, step: Int): SpannableString {
    return convertToBoldSpan(text, 0, step)
}

fun convertToBoldSpanFromEnd(text: String, step: Int): SpannableString {
    return convertToBoldSpan(text, text.length-step, text.length)
}

fun isNotEmpty(field: String):Boolean{
    return (field.isNotEmpty())
}

fun isNotEmpty(field1: String, field2: String):Boolean{
    return (field1.isNotEmpty() && field2.isNotEmpty())
}
