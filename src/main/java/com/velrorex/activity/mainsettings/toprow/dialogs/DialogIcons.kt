/*
 * Lets the user choose what one scroll key shows and saves the choice in UserKeyboardPrefs. The
 * init block binds each of the 22 image buttons to the KeyIcons entry of the same index. An icon
 * button saves at once and closes the dialog. The TXT button only reveals the abbreviation field,
 * and that field's OK button saves TXT together with the typed text. Callers show the dialog and
 * listen for its dismissal, which follows a save or a cancel alike.
 */
package com.velrorex.activity.mainsettings.toprow.dialogs

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.velrorex.Consts
import com.velrorex.R
import com.velrorex.databinding.DialogKeysIconsBinding
import com.velrorex.utils.UserKeyboardPrefs

/**
 * Picks what one scroll key shows: one of the KeyIcons (buttons ib1..ib22 in KeyIcons order), or
 * TXT, which opens the abbreviation field; its text becomes the key's label and abbreviation.
 */
class DialogIcons(activity: Activity, private val key: Consts.ScrollKey) {

    private val userKeyboardPrefs = UserKeyboardPrefs(activity)
    private val binding = DialogKeysIconsBinding.inflate(activity.layoutInflater)
    private val dialog: AlertDialog = MaterialAlertDialogBuilder(activity, R.style.AlertDialogThemeKeyboard)
        .setView(binding.root)
        .setNeutralButton(android.R.string.cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
        .create()

    init {
        val buttons = binding.run {
            listOf(ib1, ib2, ib3, ib4, ib5, ib6, ib7, ib8, ib9, ib10, ib11, ib12, ib13, ib14, ib15, ib16,
                ib17, ib18, ib19, ib20, ib21, ib22)
        }
        // Button i stands for KeyIcons.entries[i], so the button list and the enum must keep the
        // same order; a resId of -1 leaves the layout's own image on the button.
        buttons.forEachIndexed { i, button ->
            val icon = Consts.KeyIcons.entries[i]
            val resId = userKeyboardPrefs.getResId(icon)
            if (resId != -1) button.setImageDrawable(ResourcesCompat.getDrawable(activity.resources, resId, null))
            button.setOnClickListener {
                if (icon == Consts.KeyIcons.TXT) {
                    binding.llAbbreviation.visibility = View.VISIBLE
                } else {
                    userKeyboardPrefs.setUserKey(key, icon)
                    dialog.dismiss()
                }
            }
        }
        // The field starts open only when the key already shows text, and it is prefilled with the
        // key's current label.
        binding.llAbbreviation.visibility =
            if (userKeyboardPrefs.getUserKey(key) == Consts.KeyIcons.TXT) View.VISIBLE else View.GONE
        binding.etAbbreviation.setText(userKeyboardPrefs.getUserKeyLabel(key))
        binding.okAbbreviation.setOnClickListener {
            val text = binding.etAbbreviation.text.toString()
            userKeyboardPrefs.setUserKey(key, Consts.KeyIcons.TXT)
            // A blank entry keeps the previous label but still stores the blank abbreviation and
            // switches the key to TXT.
            if (text.isNotBlank()) userKeyboardPrefs.setUserKeyLabel(key, text)
            userKeyboardPrefs.setUserKeyAbbr(key, text)
            dialog.dismiss()
        }
    }

    fun show() = dialog.show()

    fun setOnDismissListener(listener: DialogInterface.OnDismissListener) = dialog.setOnDismissListener(listener)
}
