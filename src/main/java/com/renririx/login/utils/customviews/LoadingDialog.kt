/*
 * Wraps a non-cancelable, untitled Dialog that shows the dialog_loading layout with a settable
 * message. The init block builds the dialog and its view once, so show, dismiss and
 * setProgressMessage all act on that one instance.
 */
package com.renririx.login.utils.customviews

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.TextView

import com.renririx.login.R

class LoadingDialog(private val context: Context) {

    private var dialogMessage: TextView? = null
    private val dialog: Dialog?

    init {
        dialog = Dialog(context).apply {
            setCancelable(false)
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The feature is requested before setContentView, because window features cannot be
            // requested once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(initView())
        }
    }


    private fun initView(): View {
        return LayoutInflater.from(context).inflate(R.layout.dialog_loading, null).apply {
            // This keeps a reference to the message view so that setProgressMessage can change the
            // text later.
            dialogMessage = findViewById(R.id.dialogMessage)
        }
    }


    fun setProgressMessage(message: String?) {
        dialogMessage?.apply {
            text = message
        }
    }


    fun dismiss() {
        // Checking isShowing makes repeated calls to dismiss, or a call before show, have no
        // effect.
        dialog?.let { if (it.isShowing) it.dismiss() }
    }


    fun show() {
        dialog?.let { if (!it.isShowing) it.show() }
    }


    fun isShowing(): Boolean {
        return dialog!!.isShowing
    }
}
