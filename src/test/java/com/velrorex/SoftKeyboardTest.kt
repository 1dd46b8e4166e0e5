/*
 * Starts the plain SoftKeyboard service with no connected field and checks its choices: the phone
 * pad for phone fields, auto-caps that is off for email fields, the install dialog when no voice
 * recognizer exists, and settings reloaded on login and logout. showKeyboard creates a view, sets
 * it on the service and starts input for one input type. hapticOfKeyPress reads the haptic that a
 * press performs on a new view.
 */
package com.velrorex

import android.content.Context
import android.content.Intent
import android.text.InputType
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.test.core.app.ApplicationProvider
import com.renririx.login.utils.firsteprefs.FirstePrefs
import com.renririx.login.utils.logOutUser
import com.velrorex.config.KeyboardSettings
import com.velrorex.keyboardExt.LatinKeyboard
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SoftKeyboardTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Each call builds a new view, so its keyboard reflects the settings at that moment.
     */
    private fun showKeyboard(ime: SoftKeyboard, type: Int): LatinKeyboard {
        val view = ime.onCreateInputView() as LatinKeyboardView
        ime.setInputView(view)
        ime.onStartInputView(EditorInfo().apply { inputType = type }, false)
        ShadowLooper.idleMainLooper()
        return view.keyboard as LatinKeyboard
    }

    private fun startIme(): SoftKeyboard =
        Robolectric.buildService(SoftKeyboard::class.java).create().get().apply { onInitializeInterface() }

    @Test
    fun phoneFieldGetsTheNumericLayout() {
        // The labels must hold every digit plus * and #, and no 'q'.
        val keyboard = showKeyboard(startIme(), InputType.TYPE_CLASS_PHONE)
        val labels = keyboard.keys.mapNotNull { it.label?.toString() }
        assertTrue(labels.containsAll(listOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "0", "*", "#")))
        assertFalse(labels.contains("q"))
    }

    @Test
    fun emailFieldGetsNoAutoCaps() {
        // With auto-caps saved on, a text field starts shifted and an email field does not.
        KeyboardSettings(context).saveCapitalizeState(true)
        val ime = startIme()
        assertTrue(showKeyboard(ime, InputType.TYPE_CLASS_TEXT).isShifted)
        assertFalse(showKeyboard(ime, InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS).isShifted)
    }

    @Test
    fun voiceKeyWithoutRecognizerOffersToInstallOne() {
        val ime = startIme()
        showKeyboard(ime, InputType.TYPE_CLASS_TEXT)
        // No recognizer is registered, so -109 shows the install dialog. Its button starts an
        // activity with a store link.
        ime.onKey(-109, intArrayOf(-109), false)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.install_button).performClick()
        assertEquals("market://details?id=com.google.android.googlequicksearchbox",
            shadowOf(ime).nextStartedActivity.dataString)
    }

    @Test
    fun loginAndLogoutReloadTheUsersSettings() {
        // Before login, vibration is off and the field does not start shifted.
        KeyboardSettings(context).saveVibrationState(false)
        val ime = startIme()
        assertFalse(showKeyboard(ime, InputType.TYPE_CLASS_TEXT).isShifted)
        FirstePrefs(context).setCurrentUserID(7L, "ann.lee@example.com")
        KeyboardSettings(context).apply { saveCapitalizeState(true); saveVibrationState(true) }
        // After a user ID is set and the settings are changed, the login broadcast makes the
        // service reload them: the field now starts shifted and key presses vibrate.
        context.sendBroadcast(Intent("BROADCAST_USER_LOGGED"))
        ShadowLooper.idleMainLooper()
        assertTrue(showKeyboard(ime, InputType.TYPE_CLASS_TEXT).isShifted)
        assertEquals("ann_lee", FirstePrefs(context).loggedUserEmail)
        assertEquals(HapticFeedbackConstants.KEYBOARD_TAP, hapticOfKeyPress(ime))
        // Logging out reloads the settings again, and presses stop giving haptics.
        logOutUser(context)
        ShadowLooper.idleMainLooper()
        assertEquals(-1, hapticOfKeyPress(ime))
    }

    /**
     * Presses 'a' through onPress with no touch event. -1 means no haptic was performed.
     */
    private fun hapticOfKeyPress(ime: SoftKeyboard): Int {
        val view = ime.onCreateInputView()
        ime.setInputView(view)
        ime.onPress('a'.code)
        return shadowOf(view).lastHapticFeedbackPerformed()
    }
}
