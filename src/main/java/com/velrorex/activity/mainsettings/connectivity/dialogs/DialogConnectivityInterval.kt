/*
 * Wraps a single-choice dialog for the connection frequency setting, built once in init with the
 * stored index preselected. Tapping an item saves its position in the frequency entries array at
 * once. OK only closes the dialog, and callers react to the change through setOnDismissListener.
 */
package com.velrorex.activity.mainsettings.connectivity.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.velrorex.R
import com.velrorex.config.IKeyboardSettings
import com.velrorex.config.KeyboardSettings
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class DialogConnectivityInterval(context: Context ) {

    private val keyboardSettings: IKeyboardSettings
    private val dialog: AlertDialog

    init {
        val dialogBuilder = MaterialAlertDialogBuilder(context, R.style.AlertDialogThemeKeyboard)
        keyboardSettings = KeyboardSettings(context)
        dialogBuilder.setTitle(R.string.connectivity_scr_frequency_connection_title)
        val selected = keyboardSettings.loadConnectionFrequencyType()
        // which is the tapped position, so tapping the third entry saves 2. The dialog stays open
        // until OK is pressed.
        dialogBuilder.setSingleChoiceItems(
            context.resources.getStringArray(R.array.main_preferences_connection_frequency_entries),
            selected
        ) { dialog, which ->
            keyboardSettings.saveConnectionFrequencyType(which)
        }
        dialogBuilder.setPositiveButton(android.R.string.ok) { dialog, which ->
            dialog!!.dismiss()
        }
        dialog = dialogBuilder.create()
    }

    fun show(){
        dialog.show()
    }

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dialog.setOnDismissListener(listener)
    }

}
