/*
 * Shows a portrait keyboard layout picker with three rows, QWERTY, 3x4 and 3x4 with big space,
 * each a clickable layout plus a radio button. The constructor checks the radio that matches the
 * layout type stored in SettingsManager. It then wires row clicks to performSelection and radio
 * changes to a shared check listener. That listener keeps one radio on, saves the chosen type
 * string at once and dismisses the dialog, so there is no OK button and a choice takes effect as
 * soon as it is made.
 */
package com.velrorex.activity.mainsettings.layout.dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import com.velrorex.R
import com.velrorex.settings.SettingsManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class DialogKeypadPortraitTypes(context: Context) {

    private var settingsManager = SettingsManager(context)
    /**
     * Assigned at the end of init, yet the check listener dereferences it with !!. This only works
     * because the stored type is applied before any listener is attached, so no listener runs
     * during construction.
     */
    private var dialog: AlertDialog? = null
    private var optionQwertyCheck: RadioButton
    private var option3x4Check: RadioButton
    private var option3x4BigSpaceCheck: RadioButton

    init {
        val builder = MaterialAlertDialogBuilder(context, R.style.AlertDialogThemeKeyboard)
        val inflater = LayoutInflater.from(context)
        val contentView = inflater.inflate(R.layout.dialog_portrait_types_layout, null, false)

        builder.apply {
            setTitle(R.string.main_preferences_portrait_keyboard_types_dialog_title)
            setView(contentView)
            setCancelable(true)
        }

        val optionQwertyLayout = contentView.findViewById<View>(R.id.optionQwertyLayout)
        val option3x4Layout = contentView.findViewById<View>(R.id.option3x4Layout)
        val option3x4BigSpaceLayout = contentView.findViewById<View>(R.id.option3x4BigSpaceLayout)

        optionQwertyCheck = contentView.findViewById(R.id.optionQwertyCheck)
        option3x4Check = contentView.findViewById(R.id.option3x4Check)
        option3x4BigSpaceCheck = contentView.findViewById(R.id.option3x4BigSpaceCheck)

        val selectedLayoutType = settingsManager.loadPortraitLayoutType()

        // A null or unrecognised stored value leaves all three radios unchecked. These literals
        // must match the strings that the check listener saves.
        if (selectedLayoutType != null) {
            when (selectedLayoutType) {
                "QWERTY" -> optionQwertyCheck.isChecked = true
                "3x4" -> option3x4Check.isChecked = true
                "3x4 with big space" -> option3x4BigSpaceCheck.isChecked = true
            }
        }

        //-----------------------------------------------------------------------------------------------------//
        //CLICK LISTENERS--------------------------------------------------------------------------------------//
        //-----------------------------------------------------------------------------------------------------//
        val onClickListener = View.OnClickListener { v ->
            val id = v.id

            // Row taps and taps on the radio itself both end up in the shared check listener
            // below.
            if (id == R.id.optionQwertyLayout) {
                performSelection(true, false, false)
            } else if (id == R.id.option3x4Layout) {
                performSelection(false, true, false)
            } else if (id == R.id.option3x4BigSpaceLayout) {
                performSelection(false, false, true)
            }
        }

        optionQwertyLayout.setOnClickListener(onClickListener)
        option3x4Layout.setOnClickListener(onClickListener)
        option3x4BigSpaceLayout.setOnClickListener(onClickListener)

        //-----------------------------------------------------------------------------------------------------//
        //CHECK LISTENERS--------------------------------------------------------------------------------------//
        //-----------------------------------------------------------------------------------------------------//
        val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            val id = button.id

            // Each branch unchecks the other two radios before saving. Those unchecks fire this
            // listener again with isChecked false, which saves nothing but still reaches the
            // dismiss call.
            if (id == R.id.optionQwertyCheck) {
                if (isChecked) {
                    option3x4Check.isChecked = false
                    option3x4BigSpaceCheck.isChecked = false

                    settingsManager.savePortraitLayoutType("QWERTY")
                }
            } else if (id == R.id.option3x4Check) {
                if (isChecked) {
                    optionQwertyCheck.isChecked = false
                    option3x4BigSpaceCheck.isChecked = false

                    settingsManager.savePortraitLayoutType("3x4")
                }
            } else if (id == R.id.option3x4BigSpaceCheck) {
                if (isChecked) {
                    optionQwertyCheck.isChecked = false
                    option3x4Check.isChecked = false

                    settingsManager.savePortraitLayoutType("3x4 with big space")
                }
            }

            // Runs for every state change, checked or unchecked. As a result, one selection can
            // call dismiss more than once, and unchecking a radio alone also closes the dialog.
            dialog!!.dismiss()
        }

        optionQwertyCheck.setOnCheckedChangeListener(onCheckedChangeListener)
        option3x4Check.setOnCheckedChangeListener(onCheckedChangeListener)
        option3x4BigSpaceCheck.setOnCheckedChangeListener(onCheckedChangeListener)

        dialog = builder.create()
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        dialog?.setOnDismissListener(onDismissListener)
    }

    fun show() {
        dialog?.show()
    }

    /**
     * Tapping the row of the option that is already selected sets every radio to the state it
     * already has. No listener fires, so the dialog stays open.
     */
    private fun performSelection(stateQwerty: Boolean, state3x4: Boolean, state3x4Space: Boolean) {
        optionQwertyCheck.isChecked = stateQwerty
        option3x4Check.isChecked = state3x4
        option3x4BigSpaceCheck.isChecked = state3x4Space
    }
}
