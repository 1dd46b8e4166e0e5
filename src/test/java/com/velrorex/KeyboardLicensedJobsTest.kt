package com.velrorex

import android.app.Activity
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import android.content.Intent
import android.view.View
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.R
import com.renririx.login.network.shop.ShopRepository
import com.renririx.login.utils.isActivatedFeature
import com.velrorex.activity.shop.ui.ShopActivationActivity
import com.velrorex.activity.startLoggedIn
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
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
    class Ime : SoftKeyboard() {
        override fun getCurrentInputConnection(): InputConnection? = connection
        override fun getCurrentInputEditorInfo(): EditorInfo = editorInfo
    }

    companion object {
        var connection: InputConnection? = null
        val editorInfo = EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT }
    }

    private lateinit var field: EditText
    private lateinit var view: LatinKeyboardView
    private lateinit var ime: Ime

    @Before
    fun start() {
        val app = startLoggedIn("kb${System.nanoTime()}@example.com")
        runBlocking {
            ShopRepository(app).buyCredits("firste_credits_005", 1,
                "{\"productId\":\"firste_credits_005\",\"purchaseToken\":\"kb${System.nanoTime()}\"}", "", 0.99, "USD").toList()
        }
        unlock(app, "activated002", "features_text_edition")
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        field = EditText(activity)
        connection = field.onCreateInputConnection(editorInfo)
        ime = Robolectric.buildService(Ime::class.java).create().get()
        ime.onInitializeInterface()
        view = ime.onCreateInputView() as LatinKeyboardView
        activity.setContentView(view)
        ime.onStartInputView(editorInfo, false)
        idle()
    }

    private fun unlock(app: android.app.Application, item: String, feature: String) {
        val intent = Intent(app, ShopActivationActivity::class.java).putExtra("ITEM_TO_BUY_KEY", item)
        val old = ShadowDialog.getLatestDialog()
        Robolectric.buildActivity(ShopActivationActivity::class.java, intent).setup()
        settle { ShadowDialog.getLatestDialog().let { it != old && it?.findViewById<View>(R.id.btnBuyLayout) != null } }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnBuyLayout).performClick()
        settle { isActivatedFeature(feature) }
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
