/*
 * Shows long-duration toasts with a custom layout whose background colour marks the message type.
 * Every public variant, whether called on an Activity, a Fragment or a plain Context, ends in
 * makeText, which inflates the view and shows it.
 */
package com.renririx.login.utils

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.renririx.login.R

fun Activity.showErrorToastLongIfCan(msg: String) = makeText(this, msg, ToastType.Error)
/**
 * requireContext throws IllegalStateException if the fragment is not attached.
 */
fun Fragment.showErrorToastLongIfCan(msg: String) = makeText(requireContext(), msg, ToastType.Error)

fun Activity.showMessageToastLongIfCan(msg: String) = makeText(this, msg, ToastType.Message)
fun Fragment.showMessageToastLongIfCan(msg: String) = makeText(requireContext(), msg, ToastType.Message)

fun Activity.showInfoToastLongIfCan(msg: String) = makeText(this, msg, ToastType.Information)
fun Fragment.showInfoToastLongIfCan(msg: String) = makeText(requireContext(), msg, ToastType.Information)

fun showErrorToastLongIfCan(context: Context, msg: String) = makeText(context, msg, ToastType.Error)
fun showMessageToastLongIfCan(context: Context, msg: String) = makeText(context, msg, ToastType.Message)
fun showInfoToastLongIfCan(context: Context, msg: String) = makeText(context, msg, ToastType.Information)


private fun makeText(context: Context, message: String, type: ToastType) {
    val toast = Toast(context)
    toast.view = inflateView(context, type, message)
    toast.duration = Toast.LENGTH_LONG
    toast.show()
}

private fun inflateView(context: Context, type: ToastType, message: String): View {
    // The layout is inflated with no parent, so layout parameters from the root of firste_toast
    // are not applied.
    val layout = LayoutInflater.from(context).inflate(R.layout.firste_toast, null)
    val text = layout.findViewById<TextView>(R.id.text)
    text.text = message

    // Error gets the red background and Message the green one; Information and any other type get
    // yellow.
    when (type) {
        ToastType.Error -> layout.setBackgroundResource(R.drawable.red_toast)
        ToastType.Message -> layout.setBackgroundResource(R.drawable.green_toast)
        else -> layout.setBackgroundResource(R.drawable.yellow_toast)
    }

    return layout
}
