/*
 * Checks that the keyboard settings reset restores the portrait layout and slide defaults, and
 * that the about screen shows its site entry.
 */
package com.velrorex.activity.mainsettings.keyboard

import com.velrorex.R
import com.velrorex.activity.startLoggedIn
import com.velrorex.config.KeyboardSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsKeyboardActivityTest {

    @Test
    fun resetRestoresTheDefaults() {
        val app = startLoggedIn("ks@example.com")
        // Both values are moved away from their defaults first, so the assertions pass only if
        // reset writes QWERTY and true back.
        KeyboardSettings(app).savePortraitLayoutType("3x4")
        KeyboardSettings(app).saveSlideState(false)
        val activity = Robolectric.buildActivity(SettingsKeyboardActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.configurationResetSettings).performClick()
        assertEquals("QWERTY", KeyboardSettings(app).loadPortraitLayoutType())
        assertEquals(true, KeyboardSettings(app).loadSlideState())
    }

    @Test
    fun aboutOpens() {
        val activity = Robolectric.buildActivity(AboutSettingsActivity::class.java).setup().get()
        // isShown is true only when the view and all its parents are visible and attached to a
        // window.
        assertTrue(activity.findViewById<android.view.View>(R.id.settingsAboutVisitSite).isShown)
    }
}
