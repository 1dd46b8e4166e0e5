/*
 * Drives the real keyboard service and its LatinKeyboardView under Robolectric by sending
 * synthetic touch events to key centres, then checks the EditText's text, key labels, shift state,
 * saved modes and started activities. The top-level helpers (idle, touchKey, option and
 * showKeyboard) are also used by the other keyboard test classes. Ime points the service's input
 * connection and editor info at the companion fields, so connection must be set before input
 * starts. Before each test, start() turns on auto-capitalisation and double-tap space, then builds
 * an activity, a field and the service. Tests that change a setting afterwards call show() to
 * rebuild the view.
 */
package com.velrorex

import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.text.InputType
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.widget.EditText
import com.velrorex.activity.mainsettings.MainPreferencesActivity
import com.velrorex.activity.shop.ui.ItemLockedActivity
import com.velrorex.config.KeyboardSettings
import com.velrorex.keyboardExt.KeyboardExt
import com.velrorex.utils.Prefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Advances the paused main looper by ms and runs every task due in that span; with 0 it runs only
 * tasks that are already due. Long-press and key-repeat timers are posted to this looper, so
 * holding a key is simulated by idling between the down and the up events.
 */
internal fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/**
 * Presses the key of the code at its centre for holdMs, then lifts, slid to `to` of its width if
 * given. Letter keys change their code with the shift state, so they are found in either case.
 */
internal fun touchKey(view: KeyboardTouchView, code: Int, holdMs: Long = 0, across: Float = 0.5f, to: Float = across) {
    // Lowercasing the key's first code lets 'q' match a key that currently shows 'Q'. Negative
    // function codes pass through unchanged. If no key matches, first throws and the test fails.
    val k = view.keyboard.keys.first { Character.toLowerCase(it.codes[0]) == code }
    // x is the fraction `across` of the key's width from its left edge, so 0.5 is the centre.
    // Values above 1, such as 3.5, land several key widths to the right.
    val x = k.x + k.width * across
    // Event times are based on uptimeMillis so that they line up with the looper clock. The
    // optional move comes at t + holdMs + 5 and the up at t + holdMs + 10.
    val t = SystemClock.uptimeMillis()
    view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, k.y + k.height / 2f, 0))
    idle(holdMs)
    // The move is sent only when the finger ends somewhere else. For example, across 0.9 with to
    // 0.1 slides right to left within the key.
    if (to != across) view.onTouchEvent(MotionEvent.obtain(t, t + holdMs + 5, MotionEvent.ACTION_MOVE, k.x + k.width * to, k.y + k.height / 2f, 0))
    view.onTouchEvent(MotionEvent.obtain(t, t + holdMs + 10, MotionEvent.ACTION_UP, k.x + k.width * to, k.y + k.height / 2f, 0))
    // Lets any work posted by the release run before the caller asserts.
    idle()
}

/** Long-presses the options key and picks [code] in the options popup. */
internal fun option(view: LatinKeyboardView, code: Int) {
    // Holding for LONGPRESS_TIMEOUT + 100 ms passes the long-press timer, so the popup opens
    // instead of a short press being sent.
    touchKey(view, -101, Consts.LONGPRESS_TIMEOUT + 100L)
    // The popup is taken as the application's latest PopupWindow. Its content holds a
    // KeyboardTouchView with id android.R.id.keyboardView, and the code is tapped there.
    touchKey(shadowOf(view.context.applicationContext as android.app.Application).latestPopupWindow.contentView
        .findViewById(android.R.id.keyboardView), code)
}

/**
 * The keyboard service started on a new EditText in a plain activity, its view shown: the field,
 * the service and its view.
 */
internal fun showKeyboard() = showKeyboard(KeyboardJobsTest.Ime::class.java)

/**
 * Performs the same setup as KeyboardJobsTest.start but for any SoftKeyboard subclass, and returns
 * the field, the service and the view.
 */
internal fun <T : SoftKeyboard> showKeyboard(service: Class<T>): Triple<EditText, T, LatinKeyboardView> {
    val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    val field = EditText(activity)
    // The field's own InputConnection goes into the companion, so text the service commits ends up
    // in this EditText.
    KeyboardJobsTest.connection = field.onCreateInputConnection(KeyboardJobsTest.editorInfo)
    val ime = Robolectric.buildService(service).create().get()
    // onInitializeInterface runs before onCreateInputView. The view is placed in the activity so
    // it gets laid out and has key geometry, and onStartInputView then picks the layout for
    // editorInfo.
    ime.onInitializeInterface()
    val view = ime.onCreateInputView() as LatinKeyboardView
    activity.setContentView(view)
    ime.onStartInputView(KeyboardJobsTest.editorInfo, false)
    idle()
    return Triple(field, ime, view)
}

/**
 * The keyboard service with its real view, typing into an EditText through the view's touches.
 */
@RunWith(RobolectricTestRunner::class)
class KeyboardJobsTest {
    /**
     * Kept open so that HidingIme can extend it.
     */
    open class Ime : SoftKeyboard() {
        override fun getCurrentInputConnection(): InputConnection? = connection
        override fun getCurrentInputEditorInfo(): EditorInfo = editorInfo
    }

    companion object {
        /**
         * Shared by every Ime instance. The setup code and the tests that rebuild the field
         * reassign it.
         */
        var connection: InputConnection? = null
        /**
         * A plain TYPE_CLASS_TEXT field, which gets the letter layout. onCreateInputConnection
         * fills this same object with the field's options.
         */
        val editorInfo = EditorInfo().apply { inputType = InputType.TYPE_CLASS_TEXT }
    }

    private lateinit var activity: Activity
    private lateinit var field: EditText
    private lateinit var view: LatinKeyboardView
    private lateinit var ime: Ime

    @Before
    fun start() {
        // The settings are saved before the service is created so that it reads them on start. The
        // "Hi " and "Hell. " results depend on both.
        KeyboardSettings(RuntimeEnvironment.getApplication()).apply {
            saveCapitalizeState(true)
            saveDoubleTapSpaceState(true)
        }
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        field = EditText(activity)
        connection = field.onCreateInputConnection(editorInfo)
        ime = Robolectric.buildService(Ime::class.java).create().get()
        ime.onInitializeInterface()
        show()
    }

    /**
     * Rebuilds the view from the service and restarts input, so modes or settings saved after
     * start() take effect.
     */
    private fun show() {
        view = ime.onCreateInputView() as LatinKeyboardView
        activity.setContentView(view)
        ime.onStartInputView(editorInfo, false)
        idle()
    }

    /**
     * Unlike touchKey, this matches the exact code with no case folding.
     */
    private fun key(code: Int): KeyboardExt.Key = view.keyboard.keys.first { it.codes[0] == code }

    private fun tap(vararg codes: Int) = codes.forEach { touchKey(view, it) }

    /**
     * Taps the UTF-16 code of each character, so only characters that have their own key can be
     * typed.
     */
    private fun type(text: String) = text.forEach { tap(it.code) }

    /**
     * Takes the next recorded start intent and returns its class name, or null if nothing was
     * started.
     */
    private fun startedActivity() = shadowOf(activity.application).nextStartedActivity?.component?.className

    @Test
    fun typingComposesAndSpaceCommits() {
        // Auto-caps at the field start turns "hi" into "Hi", and the space commits the word: "Hi
        // ".
        type("hi")
        tap(32)
        assertEquals("Hi ", field.text.toString())
    }

    @Test
    fun shiftAndCapsLock() {
        // Auto-caps at the field start, then shift once, then caps lock.
        type("ab")
        // Trace: auto-caps gives "A" and then "b". One shift gives "C" and then "d". Two shift
        // taps give caps lock, so both "E" and "F" are upper case: "AbCdEF".
        tap(-1)
        type("cd")
        tap(-1, -1)
        type("ef")
        assertEquals("AbCdEF", field.text.toString())
    }

    @Test
    fun backspaceAndDoubleSpace() {
        type("hello")
        // Trace: "Hello" loses its "o" to -5, giving "Hell". The second space turns the first
        // space into ". ", giving "Hell. ".
        tap(-5, 32, 32)
        assertEquals("Hell. ", field.text.toString())
    }

    @Test
    fun numberPagesCycle() {
        // -2 opens number page 1/4 and -1000 advances the label to 2/4. A further -2 returns to
        // letters, where q types q; the text is lowercased because auto-caps may capitalise it.
        tap(-2)
        assertEquals("1/4", key(-1000).label)
        tap(-1000)
        assertEquals("2/4", key(-1000).label)
        tap(-2)
        type("q")
        assertEquals("q", field.text.toString().lowercase())
    }

    @Test
    fun threeByFourSymbolPagesTurnByTheSplitKeyHalves() {
        // The 3x4 mode is saved and then show() rebuilds the view so it takes effect.
        Prefs.setKeyboardModePortrait(activity, Consts.Mode.KBD_3x4)
        show()
        // After -2 and -1001, the label of -1002 shows page 2 of 9.
        tap(-2, -1001)
        assertEquals("\u2039 2/9 \u203a", key(-1002).label)
        // A touch at three quarters of the key's width moves forward to 3/9, and one at a quarter
        // moves back to 2/9.
        touchKey(view, -1002, across = 0.75f)
        assertEquals("\u2039 3/9 \u203a", key(-1002).label)
        touchKey(view, -1002, across = 0.25f)
        assertEquals("\u2039 2/9 \u203a", key(-1002).label)
    }

    @Test
    fun scrollKeysTypeTheirTextAndTurnTheirPage() {
        // Some of these codes type text and others turn a page. Only the joined result ".com=@" is
        // checked, after lowercasing.
        tap(-900, -108, -908, -107, -901)
        assertEquals(".com=@", field.text.toString().lowercase())
    }

    @Test
    fun swipesOnTheTopRowSwapScrollAndNumberKeys() {
        // Enables top-row swipes and rebuilds the view.
        KeyboardSettings(activity).saveTopRowSwipeState(true)
        show()
        // Slides from the centre of -903 to three key widths further right, which swaps the row so
        // that '1' can be tapped.
        touchKey(view, -903, to = 3.5f)
        tap('1'.code)
        idle(200) // a swipe within 100 ms of the last one is dropped
        // The second swipe swaps the row back, so -900 shows ".com" again. The tapped "1" stays in
        // the field.
        touchKey(view, '4'.code, to = 3.5f)
        assertEquals("1", field.text.toString())
        assertEquals(".com", key(-900).label)
    }

    @Test
    fun portraitLayoutCyclesAndKeyHeightUnlicensedOpensItemLocked() {
        // Calls onKey directly rather than through a touch. The mode moves to 3x4, which has no
        // 'q' key.
        ime.onKey(-1005, intArrayOf(-1005), false)
        idle()
        assertEquals(Consts.Mode.KBD_3x4, Prefs.getKeyboardMode(activity))
        assertTrue(view.keyboard.keys.none { it.codes[0] == 'q'.code })
        // Without a licence, -1006 starts ItemLockedActivity instead of changing the key height.
        ime.onKey(-1006, intArrayOf(-1006), false)
        assertEquals(ItemLockedActivity::class.java.name, startedActivity())
    }

    @Test
    fun emojiKeyUnlicensedOpensItemLocked() {
        // Without a licence, tapping -102 opens ItemLockedActivity.
        tap(-102)
        assertEquals(ItemLockedActivity::class.java.name, startedActivity())
    }

    @Test
    fun optionsPopupSelectAllUnlicensedOpensItemLocked() {
        // The long press opens the popup. Tapping -3000 in its mini keyboard starts
        // ItemLockedActivity and dismisses the popup.
        touchKey(view, -101, Consts.LONGPRESS_TIMEOUT + 100L)
        val popup = shadowOf(activity.application).latestPopupWindow
        assertTrue(popup.isShowing)
        val mini = popup.contentView.findViewById<KeyboardTouchView>(android.R.id.keyboardView)
        touchKey(mini, -3000)
        assertEquals(ItemLockedActivity::class.java.name, startedActivity())
        assertTrue(!popup.isShowing)
    }

    @Test
    fun enterSendsTheFieldActionAndTheOptionsPopupOpensSettings() {
        var action = 0
        // The field asks for IME_ACTION_SEND, and the listener records whichever action arrives.
        field.inputType = InputType.TYPE_CLASS_TEXT
        field.imeOptions = EditorInfo.IME_ACTION_SEND
        field.setOnEditorActionListener { _, a, _ -> action = a; true }
        // Rebuilding the connection copies the new imeOptions into editorInfo, and restarting
        // input makes the service read them.
        connection = field.onCreateInputConnection(editorInfo)
        ime.onStartInputView(editorInfo, false)
        // Code 10 sends the field's editor action, so the listener receives IME_ACTION_SEND.
        tap(10)
        assertEquals(EditorInfo.IME_ACTION_SEND, action)
        touchKey(view, -101, Consts.LONGPRESS_TIMEOUT + 100L)
        val popup = shadowOf(activity.application).latestPopupWindow
        // Tapping -100 in the options popup starts MainPreferencesActivity.
        touchKey(popup.contentView.findViewById(android.R.id.keyboardView), -100)
        assertEquals(MainPreferencesActivity::class.java.name, startedActivity())
    }

    @Test
    fun backspaceToAnEmptyFirstWordLeavesShiftOffWithoutAutoCaps() {
        // Turns auto-capitalisation off and rebuilds the view.
        KeyboardSettings(activity).saveCapitalizeState(false)
        show()
        // After "ok. b" and a backspace, shift must stay off: with auto-caps disabled, the
        // sentence end must not raise it.
        type("ok. b")
        tap(-5)
        assertFalse(view.keyboard.isShifted)
    }

    @Test
    fun showMoreOpensAPopupForSuggestionsSetBeforeLayout() {
        // The strip gets its suggestions before it is attached and laid out. The 100 ms idle lets
        // layout happen before "show more" is clicked, which must then open a popup.
        val strip = ime.onCreateCandidatesView() as SuggestionsView
        strip.setSuggestions(listOf("a", "b"))
        (view.parent as android.view.ViewGroup).addView(strip)
        idle(100)
        strip.findViewById<android.view.View>(R.id.suggestions_show_more_button).performClick()
        assertTrue(shadowOf(activity.application).latestPopupWindow?.isShowing == true)
    }
}
