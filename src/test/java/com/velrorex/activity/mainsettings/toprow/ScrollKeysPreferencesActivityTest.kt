/*
 * Checks the scroll-keys list. Clicking the first row opens a dialog of icons, and the icon picked
 * there is saved for KEY_1 through UserKeyboardPrefs. Clicking a row past the tenth starts
 * ItemLockedActivity instead. rowAt gets a row view out of the RecyclerView so that it can be
 * clicked, and the main looper is idled after each click so the dialog has opened and the save has
 * run.
 */
package com.velrorex.activity.mainsettings.toprow

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.velrorex.Consts
import com.velrorex.R
import com.velrorex.activity.shop.ui.ItemLockedActivity
import com.velrorex.activity.rowAt
import com.velrorex.activity.startLoggedIn
import com.velrorex.utils.UserKeyboardPrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ScrollKeysPreferencesActivityTest {

    @Test
    fun aKeyTakesThePickedIconAndKeysPastTheTenthAreLocked() {
        val app = startLoggedIn("sk@example.com")
        val activity = Robolectric.buildActivity(ScrollKeysPreferencesActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.scrollKeysList)

        rowAt(list, 0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The ib2 button in the dialog is the one expected to set KEY_1 to the AWAY icon.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.ib2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Consts.KeyIcons.AWAY, UserKeyboardPrefs(app).getUserKey(Consts.ScrollKey.KEY_1))

        // Position 10 is the eleventh row, the first one past the tenth, and clicking it is
        // expected to start ItemLockedActivity.
        rowAt(list, 10).performClick()
        assertEquals(ItemLockedActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
