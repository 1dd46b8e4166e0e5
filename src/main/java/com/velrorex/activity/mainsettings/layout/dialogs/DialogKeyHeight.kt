/*
 * Builds a key-height picker dialog with three rows, tall, medium and short, each pairing a
 * clickable layout with a radio button and a preview image. The constructor checks the radio that
 * matches the stored height and sizes the previews relative to the medium key dimension. It then
 * wires row clicks to performSelection and radio changes to a shared check listener, which keeps
 * one radio on and records its enum ordinal in selectedHeight. Only pressing OK writes that choice
 * back through SettingsManager. The short option depends on isActivatedFeature: without it the
 * radio is hidden and tapping the row opens ItemLockedActivity instead.
 */
package com.velrorex.activity.mainsettings.layout.dialogs

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioButton
import androidx.appcompat.app.AlertDialog
import com.velrorex.Consts
import com.velrorex.R
import com.velrorex.activity.shop.ui.ItemLockedActivity
import com.velrorex.settings.SettingsManager
import com.velrorex.utils.Prefs
import com.renririx.login.utils.isActivatedFeature
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import kotlin.NoWhenBranchMatchedException

class DialogKeyHeight(
    context: Context
) {

    private val settingsManager = SettingsManager(context)
    /**
     * Nullable in type, but it is assigned by builder.create() as the last step of init, so
     * showDialog and setOnDismissListener reach it once construction has finished.
     */
    private val dialog: AlertDialog?
    private val isKeysHeightActivated = isActivatedFeature("features_key_heights")
    private val optionKeyHeightTallCheck: RadioButton
    private val optionKeyHeightMediumCheck: RadioButton
    private val optionKeyHeightShortCheck: RadioButton
    /**
     * Holds an ordinal of Consts.KeyHeight and is written only by the check listener.
     * saveSelectedSettings uses it as an index into entries, so it must stay below entries.size.
     */
    private var selectedHeight: Int = 0

    init {
        val builder = MaterialAlertDialogBuilder(context, R.style.AlertDialogThemeKeyboard)
        val inflater = LayoutInflater.from(context)
        val contentView: View = inflater.inflate(R.layout.dialog_key_height_layout, null, false)

        builder.apply {
            setTitle(R.string.main_preferences_key_height_dialog_title)
            setView(contentView)
            // OK saves before dismissing. Cancel sits on the neutral button and only dismisses, so
            // radio changes made in the dialog are dropped.
            setPositiveButton(android.R.string.ok) { dialogInterface, _ ->
                saveSelectedSettings()
                dialogInterface.dismiss()
            }
            setNeutralButton(android.R.string.cancel) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
        }

        val optionKeyHeightTallLayout = contentView.findViewById<View>(R.id.optionKeyHeightTallLayout)
        val optionKeyHeightMediumLayout = contentView.findViewById<View>(R.id.optionKeyHeightMediumLayout)
        val optionKeyHeightShortLayout = contentView.findViewById<View>(R.id.optionKeyHeightShortLayout)

        optionKeyHeightTallCheck = contentView.findViewById(R.id.optionKeyHeightTallCheck)
        optionKeyHeightMediumCheck = contentView.findViewById(R.id.optionKeyHeightMediumCheck)
        optionKeyHeightShortCheck = contentView.findViewById(R.id.optionKeyHeightShortCheck)

        val keyHeight = Prefs.getKeyHeight(settingsManager.loadKeyHeightValue())

        // Only the three known heights are accepted here. Any other value from Prefs.getKeyHeight
        // makes the constructor throw NoWhenBranchMatchedException.
        when (keyHeight) {
            Consts.KeyHeight.TALL -> optionKeyHeightTallCheck.isChecked = true
            Consts.KeyHeight.MEDIUM -> optionKeyHeightMediumCheck.isChecked = true
            Consts.KeyHeight.SHORT -> optionKeyHeightShortCheck.isChecked = true
            else -> throw NoWhenBranchMatchedException()
        }

        val optionKeyHeightTallLogo = contentView.findViewById<ImageView>(R.id.optionKeyHeightTallLogo)
        val optionKeyHeightMediumLogo = contentView.findViewById<ImageView>(R.id.optionKeyHeightMediumLogo)
        val optionKeyHeightShortLogo = contentView.findViewById<ImageView>(R.id.optionKeyHeightShortLogo)

        // The previews scale from the medium key height and each product is truncated by toInt.
        // For example, a 50 px medium dimension gives a 60 px tall image, a 50 px medium image and
        // a 40 px short image.
        optionKeyHeightTallLogo.layoutParams.height = (context.resources.getDimensionPixelOffset(R.dimen.key_height_medium) * 1.2f).toInt()
        optionKeyHeightMediumLogo.layoutParams.height = context.resources.getDimension(R.dimen.key_height_medium).toInt()
        optionKeyHeightShortLogo.layoutParams.height = (context.resources.getDimensionPixelOffset(R.dimen.key_height_medium) * 0.8f).toInt()

        //-------------------------------------------------------------------------------------------------------------------//
        //CLICK LISTENER----------------------------------------------------------------------------------------------------//
        //-------------------------------------------------------------------------------------------------------------------//
        val onClickListener = View.OnClickListener { v ->
            val id = v.id

            if (id == R.id.optionKeyHeightTallLayout) {
                performSelection(true, false, false)
            } else if (id == R.id.optionKeyHeightMediumLayout) {
                performSelection(false, true, false)
            } else if (id == R.id.optionKeyHeightShortLayout) {
                // While the feature is locked, the short row never changes the selection and opens
                // the activation screen instead.
                if (isKeysHeightActivated) {
                    performSelection(false, false, true)
                } else {
                    showActivationDialog(context)
                }
            }
        }

        optionKeyHeightTallLayout.setOnClickListener(onClickListener)
        optionKeyHeightMediumLayout.setOnClickListener(onClickListener)
        optionKeyHeightShortLayout.setOnClickListener(onClickListener)

        //-------------------------------------------------------------------------------------------------------------------//
        //CHECK LISTENER----------------------------------------------------------------------------------------------------//
        //-------------------------------------------------------------------------------------------------------------------//
        val onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { button, isChecked ->
            val id = button.id

            // Only a change to checked does any work. Unchecking the other two radios fires this
            // listener again with isChecked false, which does nothing, so the calls do not loop.
            if (id == R.id.optionKeyHeightTallCheck) {
                if (isChecked) {
                    optionKeyHeightMediumCheck.isChecked = false
                    optionKeyHeightShortCheck.isChecked = false

                    selectedHeight = Consts.KeyHeight.TALL.ordinal
                }
            } else if (id == R.id.optionKeyHeightMediumCheck) {
                if (isChecked) {
                    optionKeyHeightTallCheck.isChecked = false
                    optionKeyHeightShortCheck.isChecked = false

                    selectedHeight = Consts.KeyHeight.MEDIUM.ordinal
                }
            } else if (id == R.id.optionKeyHeightShortCheck) {
                if (isChecked) {
                    optionKeyHeightTallCheck.isChecked = false
                    optionKeyHeightMediumCheck.isChecked = false

                    selectedHeight = Consts.KeyHeight.SHORT.ordinal
                }
            }
        }

        optionKeyHeightTallCheck.setOnCheckedChangeListener(onCheckedChangeListener)
        optionKeyHeightMediumCheck.setOnCheckedChangeListener(onCheckedChangeListener)

        val optionKeyHeightShortLockedLogo = contentView.findViewById<ImageView>(R.id.optionKeyHeightShortLockedLogo)

        // The short radio gets the check listener only when the feature is active. When it is
        // locked, the radio stays hidden and has no listener, so selectedHeight cannot become
        // SHORT's ordinal.
        if (isKeysHeightActivated) {
            optionKeyHeightShortLockedLogo.visibility = View.GONE
            optionKeyHeightShortCheck.visibility = View.VISIBLE

            optionKeyHeightShortCheck.setOnCheckedChangeListener(onCheckedChangeListener)
        } else {
            optionKeyHeightShortLockedLogo.visibility = View.VISIBLE
            optionKeyHeightShortCheck.visibility = View.GONE
        }

        dialog = builder.create()
    }

    fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?) {
        dialog?.setOnDismissListener(onDismissListener)
    }

    fun showDialog() {
        dialog?.show()
    }

    /**
     * Each radio whose state actually changes fires the check listener, and the one set to true
     * updates selectedHeight. A radio set to the state it already has fires nothing.
     */
    private fun performSelection(stateTall: Boolean, stateMedium: Boolean, stateShort: Boolean) {
        optionKeyHeightTallCheck.isChecked = stateTall
        optionKeyHeightMediumCheck.isChecked = stateMedium
        optionKeyHeightShortCheck.isChecked = stateShort
    }

    private fun showActivationDialog(context: Context) {
        // Passes the message text, a fixed identifier string and true to ItemLockedActivity.show
        // unchanged.
        ItemLockedActivity.show(context, context.getString(R.string.activation_required), "activated002", true)
    }

    private fun saveSelectedSettings() {
        // entries[selectedHeight] maps the stored ordinal back to its enum constant. The value
        // handed to saveKeyHeightValue is that constant's toString().
        val keyHeight = Consts.KeyHeight.entries[selectedHeight]
        settingsManager.saveKeyHeightValue(keyHeight.toString())
    }
}
