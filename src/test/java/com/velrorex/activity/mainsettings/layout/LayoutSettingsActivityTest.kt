package com.velrorex.activity.mainsettings.layout

import android.os.Looper
import android.widget.GridView
import com.velrorex.activity.startLoggedIn
import com.velrorex.R
import com.velrorex.activity.shop.ui.ItemLockedActivity
import com.velrorex.activity.themes.ThemeUtils
import com.velrorex.config.KeyboardSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LayoutSettingsActivityTest {

    @Test
    fun choosingThe3x4PortraitTypeIsSaved() {
        val app = startLoggedIn("la@example.com")
        val activity = Robolectric.buildActivity(LayoutSettingsActivity::class.java).setup().get()
        activity.findViewById<android.view.View>(R.id.configurationLayoutPortrait).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.option3x4Layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3x4", KeyboardSettings(app).loadPortraitLayoutType())
    }

    @Test
    fun aLockedThemeOpensItemLocked() {
        val app = startLoggedIn("th@example.com")
        val activity = Robolectric.buildActivity(ThemesActivity::class.java).setup().get()
        val grid = activity.findViewById<GridView>(R.id.themesGridView)
        val paid = ThemeUtils.Theme.entries.indexOfFirst { it.isPaid }
        grid.performItemClick(null, paid, 0)
        assertEquals(ItemLockedActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
