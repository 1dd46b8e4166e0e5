/*
 * Drives the layout and theme settings screens under Robolectric and checks what they save to
 * KeyboardSettings and show back. Each test starts a logged-in app and builds an activity through
 * setup(). Most tests then click a settings row, act in the dialog it opens, and idle the main
 * looper so posted work runs before the saved value or summary text is read. The last test shows
 * the keyboard, picks a theme in the grid, restarts input, then samples one pixel of a drawn key
 * to see that the saved theme reached the keyboard view.
 */
package com.velrorex.activity.mainsettings.layout

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.content.DialogInterface
import android.view.View
import android.widget.GridView
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.velrorex.KeyboardJobsTest
import com.velrorex.activity.installLanguage
import com.velrorex.activity.startLoggedIn
import com.velrorex.idle
import com.velrorex.langs.KbdLang
import com.velrorex.showKeyboard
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
        // getLatestDialog returns the dialog that the row click just above opened, so the option
        // is looked up inside that dialog and not in the activity.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.option3x4Layout).performClick()
        // Idling runs whatever the option click posted to the main thread, so the save has
        // happened before the assertion reads it back.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("3x4", KeyboardSettings(app).loadPortraitLayoutType())
    }

    @Test
    fun aLockedThemeOpensItemLocked() {
        val app = startLoggedIn("th@example.com")
        val activity = Robolectric.buildActivity(ThemesActivity::class.java).setup().get()
        val grid = activity.findViewById<GridView>(R.id.themesGridView)
        // The position passed to the grid is the enum index of the first paid theme, so grid
        // positions are taken to follow the order of ThemeUtils.Theme.entries.
        val paid = ThemeUtils.Theme.entries.indexOfFirst { it.isPaid }
        grid.performItemClick(null, paid, 0)
        // The click is expected to record a start of ItemLockedActivity on the application's
        // shadow; the component's class name is compared.
        assertEquals(ItemLockedActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun keyHeightAndTransparencyAreSavedAndShown() {
        val app = startLoggedIn("kh@example.com")
        val activity = Robolectric.buildActivity(LayoutSettingsActivity::class.java).setup().get()
        // Local helper that clicks a settings row and returns the AlertDialog it opened, so the
        // caller can act in that dialog and then press its positive button.
        fun dialog(row: Int) = activity.findViewById<View>(row).performClick().let { ShadowDialog.getLatestDialog() as AlertDialog }
        fun summary(id: Int) = activity.findViewById<TextView>(id).text.toString()
        // OK without a change saves the free Tall, never the licensed Short
        for ((option, height) in listOf(R.id.optionKeyHeightMediumLayout to R.string.medium, null to R.string.tall)) {
            // The pairs run in order: Medium is chosen and confirmed first, so on the second pass
            // (option null) the dialog opens with Medium already saved and OK alone must still
            // give Tall.
            dialog(R.id.configurationLayoutKeyHeight).apply { option?.let { findViewById<View>(it)!!.performClick() } }
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(app.getString(height), summary(R.id.configurationLayoutKeyHeightSummary))
        }

        // With the bar at 191 the assertions below expect 64 saved and 75% shown: 255 - 191 = 64,
        // and 191 / 255 is about 0.75.
        dialog(R.id.configurationLayoutTransparency).apply { findViewById<SeekBar>(R.id.seek_bar)!!.progress = 191 }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Focus is handed back to the activity by hand after the dialog closes, and the summary is
        // read only after that.
        activity.onWindowFocusChanged(true)
        assertEquals(64, KeyboardSettings(app).loadTransparencyValue())
        assertEquals("75%", summary(R.id.configurationLayoutTransparencySummary))
    }

    @Test
    fun aFreeThemePickedIsSavedAndTheNextFieldShowsIt() {
        val app = startLoggedIn("tf@example.com")
        installLanguage(KbdLang.Lang.EN_US)
        // The first part of the triple is unused; ime receives the input start and finish calls
        // below, and view is the keyboard view that gets drawn.
        val (_, ime, view) = showKeyboard()
        val themes = Robolectric.buildActivity(ThemesActivity::class.java).setup()
        themes.get().findViewById<GridView>(R.id.themesGridView).performItemClick(null, ThemeUtils.Theme.Blue.ordinal, 0)
        assertEquals(ThemeUtils.Theme.Blue.themeName, KeyboardSettings(app).loadThemeName())
        // Pausing leaves the themes screen, as going back to a text field would, before input
        // restarts.
        themes.pause()
        // back in a text field: the keys are drawn in the blue theme's key colour
        ime.onFinishInput()
        // Finishing and then restarting input with the shared editorInfo is what the test relies
        // on for the keyboard view to show the theme saved a few lines above.
        ime.onStartInput(KeyboardJobsTest.editorInfo, false)
        ime.onStartInputView(KeyboardJobsTest.editorInfo, false)
        idle()
        val key = view.keyboard.keys.first { it.codes[0] == 'q'.code }
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The sampled point is a quarter across and three quarters down the q key, inside the key
        // but away from its centre, and it must have the opaque colour 0xFF1976D2.
        assertEquals(0xFF1976D2.toInt(), bitmap.getPixel(key.x + key.width / 4, key.y + key.height * 3 / 4))
    }
}
