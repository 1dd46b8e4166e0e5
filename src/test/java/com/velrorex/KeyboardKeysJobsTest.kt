/*
 * Covers the options key's cut-and-paste actions, its repeat of the last popup choice, the close
 * key on the phone pad, and the voice key. The voice test registers a recognizer service in the
 * shadow package manager first. Each test builds its own keyboard through showKeyboard. The cut
 * test logs in and unlocks text editing first; without that, these popup actions open
 * ItemLockedActivity.
 */
package com.velrorex

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.text.InputType
import android.view.inputmethod.EditorInfo
import com.velrorex.activity.startLoggedIn
import com.velrorex.activity.unlock
import com.velrorex.utils.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSpeechRecognizer

/** The cut, close, options and voice keys on the keyboard service with its real view. */
@RunWith(RobolectricTestRunner::class)
class KeyboardKeysJobsTest {
    /** The system hides the keyboard window when the service asks; here the request is recorded. */
    class HidingIme : KeyboardJobsTest.Ime() {
        /**
         * Set by requestHideSelf instead of the platform hiding the window.
         */
        var hidden = false
        override fun requestHideSelf(flags: Int) { hidden = true }
    }

    @Test
    fun cutMovesTheSelectionToTheClipboardAndTheOptionsKeyThenPastes() {
        // The nanoTime suffix gives every run a new account.
        startLoggedIn("keys${System.nanoTime()}@example.com")
        unlock("activated002", "features_text_edition")
        val (field, ime, view) = showKeyboard()
        "hi ".forEach { touchKey(view, it.code) }
        // -3000 selects all and -3003 cuts. The field empties and the clipboard holds "hi ".
        option(view, -3000)
        option(view, -3003)
        assertEquals("", field.text.toString())
        // The !! makes the test fail if no clip was set.
        val clip = ime.getSystemService(ClipboardManager::class.java).primaryClip!!
        assertEquals("hi ", clip.getItemAt(0).text.toString().lowercase())
        // after a cut, a short press of the options key pastes
        touchKey(view, -101)
        assertEquals("hi ", field.text.toString().lowercase())
    }

    @Test
    fun optionsKeyRepeatsThePopupChoiceAndTheCloseKeyHides() {
        val (_, ime, view) = showKeyboard(HidingIme::class.java)
        // Picking -1005 saves KBD_3x4. A short press of the options key then repeats that choice,
        // moving to KBD_3x4_BIG_SPACE.
        option(view, -1005)
        assertEquals(Consts.Mode.KBD_3x4, Prefs.getKeyboardMode(ime))
        touchKey(view, -101)
        assertEquals(Consts.Mode.KBD_3x4_BIG_SPACE, Prefs.getKeyboardMode(ime))
        // the number pad carries the close key
        ime.onStartInputView(EditorInfo().apply { inputType = InputType.TYPE_CLASS_PHONE }, false)
        idle()
        // The phone pad has -3, which makes the service ask to hide itself.
        touchKey(view, -3)
        assertTrue(ime.hidden)
    }

    @Test
    fun voiceKeyWithARecognizerListensAndCommitsTheResult() {
        val (field, ime, view) = showKeyboard()
        "ok".forEach { touchKey(view, it.code) }
        // Registering a service that answers RecognitionService.SERVICE_INTERFACE makes a
        // recognizer available, so -109 starts listening instead of showing the install dialog.
        val recognizer = ComponentName("com.example.voice", "com.example.voice.Recognizer")
        shadowOf(ime.packageManager).apply {
            addServiceIfNotPresent(recognizer)
            addIntentFilterForService(recognizer, IntentFilter(RecognitionService.SERVICE_INTERFACE))
        }
        option(view, -109)
        // The shadow of the most recent SpeechRecognizer records the intent it was started with.
        val listening = Shadow.extract<ShadowSpeechRecognizer>(ShadowSpeechRecognizer.getLatestSpeechRecognizer())
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, listening.lastRecognizerIntent.action)
        // Delivers one recognition result. It is committed after the uncommitted "ok".
        listening.triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("good morning"))
        })
        // the word being typed stays
        assertEquals("okgood morning", field.text.toString().lowercase())
    }
}
