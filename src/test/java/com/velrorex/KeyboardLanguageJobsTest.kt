/*
 * Installs the English and French packs from the server that StubServer starts. It then checks
 * that a long press of -2 and a slide across space switch the current language, and that the phone
 * pad's space key draws the same in both languages. It also checks 3x4 multi-tap timing and that
 * French number pages do not fall back to an English page. keyboard() keeps the field and the
 * service in fields for the checks.
 */
package com.velrorex

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.InputType
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.velrorex.activity.installLanguage
import com.velrorex.langs.FileLangsHelper
import com.velrorex.langs.KbdLang
import com.velrorex.settings.SettingsManager
import com.velrorex.utils.Prefs
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubserver.StubServer

/** Keyboard jobs that need language packs (downloaded from the stand-in server) or the 3x4 layout. */
@RunWith(RobolectricTestRunner::class)
class KeyboardLanguageJobsTest {
    private lateinit var field: EditText
    private lateinit var ime: SoftKeyboard

    /**
     * Shows a fresh keyboard and stores its field and service for the assertions.
     */
    private fun keyboard(): LatinKeyboardView {
        val (shownField, shownIme, view) = showKeyboard()
        field = shownField
        ime = shownIme
        return view
    }

    @Test
    fun longPressOfTheModeKeyAndASwipeOnSpaceSwitchLanguage() {
        // The server must be running before installLanguage downloads the packs.
        StubServer.startForTests()
        installLanguage(KbdLang.Lang.EN_US)
        installLanguage(KbdLang.Lang.FR)
        val view = keyboard()
        assertEquals(KbdLang.Lang.EN_US, KbdLang.getCurrentLang(view.context))
        // The long press of -2 switches from EN_US to FR without typing anything.
        touchKey(view, -2, Consts.LONGPRESS_TIMEOUT + 100L)
        assertEquals(KbdLang.Lang.FR, KbdLang.getCurrentLang(view.context))
        // Sliding on space from 0.9 to 0.1 of its width switches back to EN_US, and the empty
        // field shows that no space was typed.
        touchKey(view, 32, across = 0.9f, to = 0.1f)
        assertEquals(KbdLang.Lang.EN_US, KbdLang.getCurrentLang(view.context))
        assertEquals("", field.text.toString())
        // the number pad's space key carries no language name: it looks the same in either language
        ime.onStartInputView(EditorInfo().apply { inputType = InputType.TYPE_CLASS_PHONE }, false)
        idle()
        val space = view.keyboard.keys.first { it.codes[0] == 32 }
        // Saves the language, redraws every key, and crops the space key's rectangle from a full
        // drawing of the view.
        fun spaceKey(lang: String): Bitmap {
            SettingsManager(view.context).saveCurrentLanguage(lang)
            view.invalidateAllKeys()
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
            return Bitmap.createBitmap(bitmap, space.x, space.y, space.width, space.height)
        }
        // sameAs compares pixels, so any language text drawn on the key would make the two crops
        // differ.
        assertTrue(spaceKey("EN_US").sameAs(spaceKey("FR")))
    }

    @Test
    fun threeByFourWithoutPredictionCyclesTheLettersOfAKeyWithinTheMultiTapTime() {
        // The 3x4 mode is saved before keyboard() creates the service.
        Prefs.setKeyboardModePortrait(RuntimeEnvironment.getApplication(), Consts.Mode.KBD_3x4)
        val view = keyboard()
        // Two quick taps on the same key cycle a to b. The 1000 ms idle ends the multi-tap wait,
        // so the third tap starts a new "a", giving "ba".
        touchKey(view, 'a'.code)
        touchKey(view, 'a'.code)
        idle(1000)
        touchKey(view, 'a'.code)
        assertEquals("ba", field.text.toString().lowercase())
    }

    @Test
    fun aLanguageWithoutTheFirstNumberPageDoesNotShowThePreviousLanguagesPage() {
        StubServer.startForTests()
        installLanguage(KbdLang.Lang.EN_US)
        installLanguage(KbdLang.Lang.FR)
        // Deletes the first number-page file from the French pack.
        File(FileLangsHelper(RuntimeEnvironment.getApplication()).getKeyboardsDir(KbdLang.Lang.FR), "kbd_qwerty_numpad_0_3.xml").delete()
        val view = keyboard()
        touchKey(view, -2, Consts.LONGPRESS_TIMEOUT + 100L)
        assertEquals(KbdLang.Lang.FR, KbdLang.getCurrentLang(view.context))
        // After switching to FR, -2 opens the page labelled 2/4 rather than the English first
        // page.
        touchKey(view, -2)
        assertEquals("2/4", view.keyboard.keys.first { it.codes[0] == -1000 }.label)
    }
}
