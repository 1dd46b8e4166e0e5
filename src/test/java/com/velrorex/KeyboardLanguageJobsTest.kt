package com.velrorex

import android.widget.EditText
import androidx.work.testing.TestWorkerBuilder
import com.velrorex.activity.mainsettings.language.workers.DownloadLanguageWorker
import com.velrorex.activity.mainsettings.language.workers.asNotInstalledLangs
import com.velrorex.activity.mainsettings.language.workers.createInputDataForUri
import com.velrorex.activity.mainsettings.language.workers.getLanguagesForDownload
import com.velrorex.langs.FileLangsHelper
import com.velrorex.langs.KbdLang
import com.velrorex.utils.Prefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/** Keyboard jobs that need language packs (downloaded from the stand-in server) or the 3x4 layout. */
@RunWith(RobolectricTestRunner::class)
class KeyboardLanguageJobsTest {
    private lateinit var field: EditText

    private fun install(lang: KbdLang.Lang) {
        val app = RuntimeEnvironment.getApplication()
        val position = getLanguagesForDownload().asNotInstalledLangs(FileLangsHelper(app)).indexOfFirst { it.language.lang == lang }
        TestWorkerBuilder<DownloadLanguageWorker>(app, Executors.newSingleThreadExecutor(), createInputDataForUri(position, false, false))
            .build().doWork()
    }

    private fun keyboard(): LatinKeyboardView {
        val (shownField, _, view) = showKeyboard()
        field = shownField
        return view
    }

    @Test
    fun longPressOfTheModeKeyAndASwipeOnSpaceSwitchLanguage() {
        stubserver.StubServer.startForTests()
        install(KbdLang.Lang.EN_US)
        install(KbdLang.Lang.FR)
        val view = keyboard()
        assertEquals(KbdLang.Lang.EN_US, KbdLang.getCurrentLang(view.context))
        touchKey(view, -2, Consts.LONGPRESS_TIMEOUT + 100L)
        assertEquals(KbdLang.Lang.FR, KbdLang.getCurrentLang(view.context))
        touchKey(view, 32, across = 0.9f, to = 0.1f)
        assertEquals(KbdLang.Lang.EN_US, KbdLang.getCurrentLang(view.context))
        assertEquals("", field.text.toString())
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
