package com.velrorex

import android.widget.EditText
import com.velrorex.activity.installLanguage
import com.velrorex.langs.KbdLang
import com.velrorex.utils.Prefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Keyboard jobs that need language packs (downloaded from the stand-in server) or the 3x4 layout. */
@RunWith(RobolectricTestRunner::class)
class KeyboardLanguageJobsTest {
    private lateinit var field: EditText

    private fun keyboard(): LatinKeyboardView {
        val (shownField, _, view) = showKeyboard()
        field = shownField
        return view
    }

    @Test
    fun longPressOfTheModeKeySwitchesLanguage() {
        stubserver.StubServer.startForTests()
        installLanguage(KbdLang.Lang.EN_US)
        installLanguage(KbdLang.Lang.FR)
        val view = keyboard()
        assertEquals(KbdLang.Lang.EN_US, KbdLang.getCurrentLang(view.context))
        touchKey(view, -2, Consts.LONGPRESS_TIMEOUT + 100L)
        assertEquals(KbdLang.Lang.FR, KbdLang.getCurrentLang(view.context))
    }

    @Test
    fun threeByFourWithoutPredictionCyclesTheLettersOfAKeyWithinTheMultiTapTime() {
        Prefs.setKeyboardModePortrait(RuntimeEnvironment.getApplication(), Consts.Mode.KBD_3x4)
        val view = keyboard()
        touchKey(view, 'a'.code)
        touchKey(view, 'a'.code)
        idle(1000)
        touchKey(view, 'a'.code)
        assertEquals("ba", field.text.toString().lowercase())
    }
}
