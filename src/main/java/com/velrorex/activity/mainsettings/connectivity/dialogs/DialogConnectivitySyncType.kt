/*
 * Follows the same pattern as the frequency dialog, but for the connection sync type. The stored
 * index is preselected, each tap in the list saves the new position right away, and the OK button
 * only dismisses. The dialog is created in init, so show and setOnDismissListener act on that one
 * instance.
 */
package com.velrorex.activity.mainsettings.connectivity.dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.velrorex.R
import com.velrorex.config.IKeyboardSettings
import com.velrorex.config.KeyboardSettings
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class DialogConnectivitySyncType(context: Context ) {

    private val keyboardSettings: IKeyboardSettings
    private val dialog: AlertDialog

    init {
        val dialogBuilder = MaterialAlertDialogBuilder(context, R.style.AlertDialogThemeKeyboard)
        keyboardSettings = KeyboardSettings(context)
        dialogBuilder.setTitle(R.string.connectivity_scr_connection_with_title)
        val selected = keyboardSettings.loadConnectionSyncType()
        dialogBuilder.setSingleChoiceItems(
            context.resources.getStringArray(R.array.main_preferences_connection_entries),
            selected,
        ) { dialog, which ->
            keyboardSettings.saveConnectionSyncType(which)
        }
        // Dismissing here triggers any listener set through setOnDismissListener, which the
        // settings screen uses to refresh its summaries.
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
