package com.velrorex

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.R
import com.renririx.login.utils.isActivatedFeature
import com.velrorex.activity.shop.ui.ShopActivationActivity
import com.velrorex.activity.startLoggedIn
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Keyboard jobs of the full version, reached by a credit purchase recorded with the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class KeyboardLicensedJobsTest {
    private lateinit var field: EditText
    private lateinit var view: LatinKeyboardView
    private lateinit var ime: KeyboardJobsTest.Ime

    @Before
    fun start() {
        val app = startLoggedIn("kb${System.nanoTime()}@example.com")
        AccountTestEnv.buyCredits("firste_credits_005")
        val intent = Intent(app, ShopActivationActivity::class.java).putExtra("ITEM_TO_BUY_KEY", "activated002")
        Robolectric.buildActivity(ShopActivationActivity::class.java, intent).setup()
        settle { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btnBuyLayout) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnBuyLayout).performClick()
        settle { isActivatedFeature("features_text_edition") }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        field = EditText(activity)
        KeyboardJobsTest.connection = field.onCreateInputConnection(KeyboardJobsTest.editorInfo)
        ime = Robolectric.buildService(KeyboardJobsTest.Ime::class.java).create().get()
        ime.onInitializeInterface()
        view = ime.onCreateInputView() as LatinKeyboardView
        activity.setContentView(view)
        ime.onStartInputView(KeyboardJobsTest.editorInfo, false)
        idle()
    }

    private fun option(code: Int) {
        touchKey(view, -101, Consts.LONGPRESS_TIMEOUT + 100L)
        touchKey(shadowOf(ime.application).latestPopupWindow.contentView.findViewById(android.R.id.keyboardView), code)
    }

    @Test
    fun selectAllCopyAndPasteActOnTheField() {
        "hi ".forEach { touchKey(view, it.code) }
        option(-3000)
        option(-3001)
        touchKey(view, 'x'.code)
        option(-3002)
        assertEquals("xhi ", field.text.toString().lowercase())
    }
}
