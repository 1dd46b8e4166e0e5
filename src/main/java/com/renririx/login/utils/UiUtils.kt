package com.renririx.login.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import com.renririx.login.R
import com.google.android.material.textfield.TextInputLayout

/**
 * Extension on a View exposing visibility
 */
fun View.show() {
    visibility = View.VISIBLE
}
/**
 * Extension on a View exposing visibility
 */
fun View.hide() {
    // INVISIBLE keeps the view's layout space, unlike gone().
    visibility = View.INVISIBLE
}

/**
 * Extension on a View exposing visibility
 */
fun View.gone() {
    visibility = View.GONE
}

@JvmName("showView") fun show(view: View) = view.show()
@JvmName("goneView") fun gone(view: View) = view.gone()

/**
 * Extension on a View invoking show or gone depending on flag
 * @param state
 */
fun View.showView(state: Boolean) {
    // False uses gone(), not hide(), so the view also gives up its space.
    if (state) show() else gone()
}

fun View.focusedBackground(focusState: Boolean){
    val background : Drawable?
    if(focusState)
        background = ContextCompat.getDrawable(context, R.drawable.edit_login_background)
    else
        background = ContextCompat.getDrawable(context, R.drawable.edit_login_background_normal)
    setBackground(background)
}

fun View.errorBackground(errorState: Boolean, focusState: Boolean){
    val background : Drawable?
    if ((errorState&&focusState)||(errorState&&!focusState))
        background = ContextCompat.getDrawable(context, R.drawable.edit_registration_background_error)
    else if (!errorState&&focusState)
        background = ContextCompat.getDrawable(context, R.drawable.edit_login_background)
    else
        background = ContextCompat.getDrawable(context, R.drawable.edit_login_background_normal)
    setBackground(background)
}

fun Activity.hideKeyboard(){
    // The state keeps the keyboard hidden when the window takes focus, and the call hides one that
    // is open now. Does nothing when the activity has no window.
    this.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(window?.decorView?.windowToken, 0)
}

@JvmName("hideKeyboardOf") fun hideKeyboard(activity: Activity) = activity.hideKeyboard()

fun TextInputLayout.showProperHint(isAsteriskRequired: Boolean, hintText: String) {
    // For example, a required "Email" hint becomes "Email *".
    val hint = if (isAsteriskRequired) "$hintText *" else hintText
    this.hint = hint
}
