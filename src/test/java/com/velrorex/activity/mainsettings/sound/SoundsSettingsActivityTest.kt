/*
 * Checks that the sounds settings screen saves the sound picked from a list dialog and the
 * vibration toggle. The test clicks the first sound row, picks item 1 in the dialog's list, clicks
 * the vibration row once, idles the main looper, then reads both values back through
 * KeyboardSettings.
 */
package com.velrorex.activity.mainsettings.sound

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.velrorex.R
import com.velrorex.activity.startLoggedIn
import com.velrorex.config.KeyboardSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SoundsSettingsActivityTest {

    @Test
    fun chosenSoundAndVibrationAreSaved() {
        val app = startLoggedIn("so@example.com")
        val activity = Robolectric.buildActivity(SoundsSettingsActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.settingsSoundFirst).performClick()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // performItemClick takes the child view, its position and an id; item 1 is expected to
        // save the sound named Click in slot 1.
        list.performItemClick(list.getChildAt(1), 1, 1)
        activity.findViewById<android.view.View>(R.id.settingsSoundVibration).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Click", KeyboardSettings(app).loadSoundName(1))
        // The assertion expects vibration to be off after a single click on its row.
        assertFalse(KeyboardSettings(app).loadVibrationState())
    }
}
