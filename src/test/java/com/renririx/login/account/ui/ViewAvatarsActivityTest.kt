/*
 * Tests of the avatar screen. firstAvatar opens ViewAvatarsActivity, waits for its grid to fill
 * and returns a view from the first cell. unlockFirstAvatar taps that cell's price and then the
 * buy button in the dialog. The tests check unlocking with and without credits, picking an
 * unlocked avatar, recreating the screen, and unlocking under a Turkish default locale.
 */
package com.renririx.login.account.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.R
import com.renririx.login.utils.getCurrentUser
import com.renririx.login.utils.isActivatedFeature
import com.velrorex.activity.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ViewAvatarsActivityTest {

    private fun firstAvatar(view: Int): View {
        val activity = Robolectric.buildActivity(ViewAvatarsActivity::class.java).setup().get()
        val grid = activity.findViewById<RecyclerView>(R.id.activationItemsList)
        settle { grid.adapter!!.itemCount > 0 }
        // RecyclerView binds holders only during layout, so the grid is laid out at a fixed size
        // before position 0 is looked up.
        grid.layout(0, 0, 1000, 4000)
        return grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(view)!!
    }

    private fun unlockFirstAvatar() {
        tap(firstAvatar(R.id.itemPrice))
        AccountTestEnv.clickInDialog(R.id.btnBuyLayout)
    }

    @Test
    fun unlockingWithNoCreditsOffersTheCreditPacks() {
        AccountTestEnv.start()
        AccountTestEnv.logIn("jo@example.com")
        unlockFirstAvatar()
        // Without a purchase the account has no credits, so the expected outcome is the
        // credit-pack dialog with its first buy button shown.
        settle { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnBuyFirst)?.isShown == true }
    }

    @Test
    fun anUnlockedAvatarPickedBecomesTheAccountsAvatar() {
        val app = AccountTestEnv.start()
        AccountTestEnv.logIn("kim@example.com")
        // Credits are reported to the server first, so the unlock below can be paid for and
        // avatar_1 activated.
        AccountTestEnv.buyCredits("firste_credits_005")
        unlockFirstAvatar()
        settle { isActivatedFeature("avatar_1") }

        tap(firstAvatar(R.id.itemActivatedItemTitle))
        // Picking an activated cell stores the avatar's server path on the local user, which is
        // /avatars/avatar_1.png for the first cell.
        settle { getCurrentUser(app).avatar == "/avatars/avatar_1.png" }
        settle { AccountTestEnv.lastToast() == app.getString(R.string.activated) }
    }

    @Test
    fun recreatingTheScreenKeepsOneCellPerAvatar() {
        AccountTestEnv.start()
        AccountTestEnv.logIn("rae@example.com")
        val controller = Robolectric.buildActivity(ViewAvatarsActivity::class.java).setup()
        fun cells() = controller.get().findViewById<RecyclerView>(R.id.activationItemsList).adapter!!.itemCount
        settle { cells() > 0 }
        val avatars = cells()
        // recreate destroys and rebuilds the activity. An equal count after settling means the
        // reload did not add items on top of the old ones.
        controller.recreate()
        settle { true }
        assertEquals(avatars, cells())
    }

    @Test
    fun anAvatarUnlocksUnderATurkishLocale() {
        val locale = Locale.getDefault()
        // Turkish is the well-known locale whose default case mapping treats the letter i
        // differently, so the whole unlock path runs with it as the default. The finally block
        // restores the previous default so later tests in the same JVM keep it.
        Locale.setDefault(Locale("tr", "TR"))
        try {
            AccountTestEnv.start()
            AccountTestEnv.logIn("tan@example.com")
            AccountTestEnv.buyCredits("firste_credits_005")
            unlockFirstAvatar()
            settle { isActivatedFeature("avatar_1") }
        } finally {
            Locale.setDefault(locale)
        }
    }
}
