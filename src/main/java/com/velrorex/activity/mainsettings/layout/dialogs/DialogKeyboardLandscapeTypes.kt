/*
 * Shows a landscape keyboard-type dialog whose only single-choice entry is QWERTY, preselected at
 * index 0. Its selection callback is empty and OK only dismisses, so the dialog reads nothing from
 * settings and writes nothing back.
 */
package com.velrorex.activity.mainsettings.layout.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.velrorex.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class DialogKeyboardLandscapeTypes(context: Context) {

    /**
     * Created once in init. show and setOnDismissListener pass straight through to it.
     */
    private val dialog: AlertDialog

    init {
        val builder = MaterialAlertDialogBuilder(context, R.style.AlertDialogThemeKeyboard)

        builder.apply {
            setTitle(R.string.main_preferences_landscape_keyboard_types_dialog_title)
            setSingleChoiceItems(arrayOf<CharSequence>(context.getString(R.string.settings_scr_keyboard_types_type_qwerty)), 0) { _, _ -> }
            setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
        }

        dialog = builder.create()
    }

    fun show() {
        dialog.show()
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dialog.setOnDismissListener(listener)
    }
}
