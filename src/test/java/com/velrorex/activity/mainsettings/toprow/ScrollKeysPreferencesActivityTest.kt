package com.velrorex.activity.mainsettings.toprow

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.velrorex.Consts
import com.velrorex.R
import com.velrorex.activity.shop.ui.ItemLockedActivity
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
    fun aKeyIconIsSavedAndPremiumKeysAreLocked() {
        val app = startLoggedIn("sk@example.com")
        val activity = Robolectric.buildActivity(ScrollKeysPreferencesActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.scrollKeysList)
        fun row(i: Int) = list.run { scrollToPosition(i); shadowOf(Looper.getMainLooper()).idle()
            findViewHolderForAdapterPosition(i)!!.itemView }

        row(0).performClick()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.ib2).performClick()
        assertEquals(Consts.KeyIcons.AWAY, UserKeyboardPrefs(app).getUserKey(Consts.ScrollKey.entries[0]))

        row(10).performClick()
        assertEquals(ItemLockedActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
