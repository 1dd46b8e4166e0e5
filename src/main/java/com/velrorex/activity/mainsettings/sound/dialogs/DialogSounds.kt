/*
 * Offers a single-choice list of sounds for one slot and saves the tapped name through
 * SettingsManager right away, before OK is pressed. Position 0 is the none entry, saved as
 * "NOT_SET"; positions 1..n are sound names without extensions, in getSounds order. Positions 2 to
 * 6 each need a named feature to be activated; a locked one opens ItemLockedActivity, closes the
 * dialog and saves nothing. The dialog is built at the end of init, so setOnDismissListener and
 * show only work on a fully constructed instance.
 */
package com.velrorex.activity.mainsettings.sound.dialogs

import android.app.Activity
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.velrorex.ContentManager
import com.velrorex.R
import com.velrorex.activity.shop.ui.ItemLockedActivity
import com.velrorex.settings.SettingsManager
import com.renririx.login.utils.isActivatedFeature
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class DialogSounds(actv: Activity, title: String, type: Int) {
    private val mContentManager: ContentManager = ContentManager(actv)
    private var soundType: Int
    private lateinit var dialog: AlertDialog
    private var settingsManager: SettingsManager
    private var noneSoundName: String

    init {
        val mBuilder: AlertDialog.Builder =
            MaterialAlertDialogBuilder(actv, R.style.AlertDialogThemeKeyboard)
        soundType = type
        settingsManager = SettingsManager(actv)
        mBuilder.setTitle(title)
        var pos = 0

        mContentManager.getSounds(false)
        val sounds = mContentManager.getSounds(false)
        // One slot longer than the sound list because ++i writes sounds from index 1: three sounds
        // fill indexes 1 to 3, with none at 0.
        val names = Array(sounds.size + 1) { "" }
        noneSoundName = actv.getString(R.string.none)
        names[0] = noneSoundName
        var i = 0
        for (sound in sounds) {
            val name = ContentManager.removeExtension(sound.name)
            names[++i] = name
            // pos stays 0 when the stored name matches no sound, which includes "NOT_SET", so none
            // is preselected; with repeated names the last match wins.
            if (name == settingsManager.loadSoundName(soundType)) {
                pos = i
            }
        }

        mBuilder.setSingleChoiceItems(names, pos) { _, value ->
            // Sounds at these list positions need their feature activated first
            val lock = when (value) {
                2 -> soundActivated("Typewriter", "sound_001", actv)
                3 -> soundActivated("Bubbles", "sound_002", actv)
                4 -> soundActivated("Drum", "sound_003", actv)
                5 -> soundActivated("Wood", "sound_004", actv)
                6 -> soundActivated("Shaker", "sound_005", actv)
                else -> true
            }
            // lock is true for positions without a gate and for activated ones; false means the
            // tap only closed the dialog.
            if (lock) {
                val filename = names[value]
                // The none label is saved as "NOT_SET", the marker the settings screen reads as no
                // sound.
                if (filename == noneSoundName) {
                    settingsManager.saveSoundName(soundType, "NOT_SET")
                } else {
                    settingsManager.saveSoundName(soundType, filename)
                }
            }
        }
        mBuilder.setPositiveButton(android.R.string.ok) { dialog, _ ->
            dialog.dismiss()
        }
        dialog = mBuilder.create()
    }

    /**
     * Only reached from the item click handler, which runs after init has assigned dialog, so the
     * lateinit field is set by then.
     */
    private fun soundActivated(feature: String, key: String, actv: Activity): Boolean {
        if (!isActivatedFeature(feature)) {
            ItemLockedActivity.show(
                actv,
                actv.getString(R.string.popup_activate_sound) + " " + feature,
                key,
                true
            )
            // Closing here fires the caller's dismiss listener, which refreshes the settings
            // screen.
            dialog.dismiss()
            return false
        }
        return true
    }

    /**
     * Forwards to the built dialog, replacing any listener set before.
     */
    fun setOnDismissListener(listener: DialogInterface.OnDismissListener){
        dialog.setOnDismissListener(listener)
    }

    fun show() {
        dialog.show()
    }
}
