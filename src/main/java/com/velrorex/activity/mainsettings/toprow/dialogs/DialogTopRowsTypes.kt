/*
 * Builds a settings dialog that lets the user pick one top-row type ("Scroll keys", "Number keys"
 * or "None") and toggle swipe, backed by SettingsManager. The saved type is loaded into three
 * radio buttons, and those buttons act as one group through a shared check listener that unchecks
 * the other two and records the choice in selectedOption. Row clicks go through performSelection,
 * which only sets check states and leaves that listener to update the selection. When the
 * number-keys feature is not activated, the number-keys and swipe controls are hidden and open the
 * activation screen instead. Nothing is written until OK is pressed.
 */
package com.velrorex.activity.mainsettings.toprow.dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioButton

import androidx.appcompat.app.AlertDialog

import com.velrorex.R
import com.velrorex.activity.shop.ui.ItemLockedActivity
import com.velrorex.settings.SettingsManager
import com.renririx.login.utils.isActivatedFeature
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class DialogTopRowsTypes(context: Context) {

    /**
     * Always assigned from builder.create() at the end of init; the public methods still reach it
     * through safe calls.
     */
    private val dialog: AlertDialog?
    private var selectedOption: String
    private val optionScrollKeysCheck: RadioButton
    private val optionNumberKeysCheck: RadioButton
    private val optionNoneCheck: RadioButton
    private val swipeCheck: CheckBox
    /**
     * Read once at construction, so the locked or unlocked state stays fixed for the dialog's
     * lifetime even if activation happens while it is open.
     */
    private val isNumericKeysActivated = isActivatedFeature("features_number_keys")
    private val settingsManager = SettingsManager(context)

    init {
        selectedOption = "None"

        // -----------------------------------------
        // INITIALIZATION
        // -----------------------------------------
        val builder = MaterialAlertDialogBuilder(context, R.style.AlertDialogThemeKeyboard)
        val layout = LayoutInflater.from(context).inflate(R.layout.dialog_top_row_layout, null, false)

        // Set views
        builder.setTitle(R.string.top_row_scr_configure_scroll_keys)
        builder.setView(layout)

        // Set ok button behaviour
        builder.setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
            saveSelectedSettings()
            dialogInterface.dismiss()
        }

        // Set cancel button behaviour
        builder.setNeutralButton(android.R.string.cancel) { dialogInterface, _ ->
            dialogInterface.dismiss()
        }

        // Set option layouts views
        val optionScrollKeysLayout = layout.findViewById<View>(R.id.optionScrollKeysLayout)
        val optionNumberKeysLayout = layout.findViewById<View>(R.id.optionNumberKeysLayout)
        val optionNoneLayout = layout.findViewById<View>(R.id.optionNoneLayout)

        // Set option check views
        optionScrollKeysCheck = layout.findViewById(R.id.optionScrollKeysCheck)
        optionNumberKeysCheck = layout.findViewById(R.id.optionNumberKeysCheck)
        optionNoneCheck = layout.findViewById(R.id.optionNoneCheck)

        // Set first selected option
        selectedOption = settingsManager.loadTopRowType()!!

        when (selectedOption) {
            "None" -> optionNoneCheck.isChecked = true
            "Scroll keys" -> optionScrollKeysCheck.isChecked = true
            "Number keys" -> optionNumberKeysCheck.isChecked = true
        }

        // -----------------------------------------
        // LISTENERS
        // -----------------------------------------
        // Set click listener
        val clickListener = View.OnClickListener {
            // Layout rows are matched by view id; a number-keys tap without activation opens the
            // shop prompt and leaves the current selection unchanged.
            when (it.id) {
                R.id.optionScrollKeysLayout -> performSelection(true, false, false)
                R.id.optionNumberKeysLayout -> {
                    if (isNumericKeysActivated) {
                        performSelection(false, true, false)
                    } else {
                        showActivationDialog(context)
                    }
                }
                R.id.optionNoneLayout -> performSelection(false, false, true)
            }
        }

        optionScrollKeysLayout.setOnClickListener(clickListener)
        optionNumberKeysLayout.setOnClickListener(clickListener)
        optionNoneLayout.setOnClickListener(clickListener)

        // Only a change to checked acts; the unchecks it triggers on the other two buttons fire
        // this listener again with isChecked false and do nothing, which stops the calls from
        // recursing.
        val checkedChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            when (buttonView.id) {
                R.id.optionScrollKeysCheck -> if (isChecked) {
                    optionNumberKeysCheck.isChecked = false
                    optionNoneCheck.isChecked = false
                    selectedOption = "Scroll keys"
                }
                R.id.optionNumberKeysCheck -> if (isChecked) {
                    optionScrollKeysCheck.isChecked = false
                    optionNoneCheck.isChecked = false
                    selectedOption = "Number keys"
                }
                R.id.optionNoneCheck -> if (isChecked) {
                    optionScrollKeysCheck.isChecked = false
                    optionNumberKeysCheck.isChecked = false
                    selectedOption = "None"
                }
            }
        }

        // Set check listeners
        optionScrollKeysCheck.setOnCheckedChangeListener(checkedChangeListener)
        // The number-keys button gets this listener further down, and only when the feature is
        // activated.
        optionNoneCheck.setOnCheckedChangeListener(checkedChangeListener)


        // -----------------------------------------
        // SWIPE
        // -----------------------------------------
        val swipeContainer = layout.findViewById<View>(R.id.swipeContainer)
        swipeCheck = layout.findViewById(R.id.swipeCheck)
        val swipeItemLockedLogo = layout.findViewById<ImageView>(R.id.swipeItemLockedLogo)
        val numericItemLockedLogo = layout.findViewById<ImageView>(R.id.numericItemLockedLogo)

        if (isNumericKeysActivated) {
            swipeItemLockedLogo.visibility = View.GONE
            numericItemLockedLogo.visibility = View.GONE
            swipeCheck.visibility = View.VISIBLE
            // Set before swipeCheck gets its listener, so loading the saved state cannot trigger
            // the activation prompt.
            swipeCheck.isChecked = settingsManager.loadTopRowSwipeState()

            // Set the listener on the number keys option
            optionNumberKeysCheck.visibility = View.VISIBLE
            optionNumberKeysCheck.setOnCheckedChangeListener(checkedChangeListener)

        } else {
            // Locked
            swipeItemLockedLogo.visibility = View.VISIBLE
            numericItemLockedLogo.visibility = View.VISIBLE
            swipeCheck.visibility = View.GONE
            // With the radio hidden, the row can still be tapped, which leads to
            // showActivationDialog in the click listener.
            optionNumberKeysCheck.visibility = View.GONE
        }

        // Set swipe container clickable.
        swipeContainer.setOnClickListener {
            // Stays active while swipeCheck is hidden; in the locked case the toggle to true is
            // reverted by the listener below.
            swipeCheck.isChecked = !swipeCheck.isChecked
        }

        // To prevent the user from changing the state if they don't own the activation.
        swipeCheck.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && !isNumericKeysActivated) {
                // Prevent activation & launch activation screen.
                swipeCheck.isChecked = false
                // The prompt opens over this dialog, and the dialog stays open behind it.
                showActivationDialog(context)
            }
        }

        // Create dialog
        dialog = builder.create()

    }

    /**
     * Lets the caller react when the dialog closes, whether through OK, Cancel or a tap outside
     * it.
     */
    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        dialog?.setOnDismissListener(onDismissListener)
    }

    fun showDialog() {
        dialog?.show()
    }

    // -----------------------------------------
    // PRIVATE METHODS
    // -----------------------------------------

    /**
     * Performs selection on the three custom radio button elements.
     */
    private fun performSelection(stateScrollKeys: Boolean, stateNumberKeys: Boolean, stateNone: Boolean) {
        // Example: performSelection(false, false, true) clears scroll and number keys, then
        // checking "None" fires the shared listener, which sets selectedOption to "None".
        optionScrollKeysCheck.isChecked = stateScrollKeys
        optionNumberKeysCheck.isChecked = stateNumberKeys
        optionNoneCheck.isChecked = stateNone
    }

    /**
     * Shows an activation dialog.
     */
    private fun showActivationDialog(context: Context) {
        // The activation SKU is passed so the locked-item screen can send the user to the right
        // purchase.
        ItemLockedActivity.show(
            ctx = context,
            message = context.getString(R.string.activation_required),
            itemSku = "activated002",
            hideKeyboard = true
        )
    }

    /**
     * Saves the current settings selected.
     */
    private fun saveSelectedSettings() {
        // Called only from the OK button; Cancel or any other dismissal discards the changes made
        // in the dialog.
        settingsManager.saveTopRowSwipeState(swipeCheck.isChecked)
        settingsManager.saveTopRowType(selectedOption)
    }

}
