/*
 * Checks that every entry of the connectivity interval dialog saves its own number of hours.
 */
package com.velrorex.activity.mainsettings.connectivity

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import com.velrorex.activity.startLoggedIn
import com.velrorex.R
import com.velrorex.config.KeyboardSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ConnectivitySettingsActivityTest {

    @Test
    fun theChosenFrequencyIndexGivesItsHours() {
        val app = startLoggedIn("fq@example.com")
        val activity = Robolectric.buildActivity(ConnectivitySettingsActivity::class.java).setup().get()
        // These are the hours expected for dialog positions 0 to 7, e.g. position 3 gives 24 and
        // position 7, the last, gives 0.
        val expected = listOf(3, 6, 12, 24, 48, 72, 168, 0)
        expected.forEachIndexed { index, hours ->
            activity.findViewById<android.view.View>(R.id.settingsConnectivityInterval).performClick()
            // Each click opens a new dialog, so the item is clicked on the latest one's list. That
            // dialog is then dismissed and the looper idled before the saved value is read.
            val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
            list.performItemClick(list.adapter.getView(index, null, list), index, index.toLong())
            ShadowDialog.getLatestDialog().dismiss()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(hours, KeyboardSettings(app).loadConnectionFrequencyInterval())
        }
    }
}
