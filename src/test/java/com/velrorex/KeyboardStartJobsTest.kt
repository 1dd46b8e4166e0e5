package com.velrorex

import android.content.Intent
import android.view.HapticFeedbackConstants
import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.utils.getCurrentUser
import com.velrorex.config.KeyboardSettings
import com.velrorex.utils.SqlUtil
import com.velrorex.utils.UserKeyboardPrefs
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.SimpleTimeZone
import java.util.TimeZone

/** Jobs the keyboard service starts on its own: the hourly sync tick, key sounds and haptics. */
@RunWith(RobolectricTestRunner::class)
class KeyboardStartJobsTest {

    /** The minute tick, with the local clock put at the start of [minute] (the receiver reads the wall clock). */
    private fun tickAt(minute: Int) {
        val now = System.currentTimeMillis()
        TimeZone.setDefault(SimpleTimeZone((minute * 60_000 + 1_000 - now % 3_600_000).toInt(), "tick"))
        AccountTestEnv.app.sendBroadcast(Intent(Intent.ACTION_TIME_TICK))
    }

    @Test
    fun hourlyTickSyncsTheUserOnlyAtMinuteZero() {
        val zone = TimeZone.getDefault()
        try {
            val app = AccountTestEnv.start()
            Robolectric.buildService(SoftKeyboard::class.java).create()
            // the user logged in after the keyboard started syncs every 3 hours, on any connection
            AccountTestEnv.logIn("tick${System.nanoTime()}@example.com")
            AccountTestEnv.buyCredits("firste_credits_005")
            KeyboardSettings(app).apply { saveConnectionFrequencyType(0); saveConnectionSyncType(0) }
            tickAt(30)
            settle { true }
            assertEquals(0, getCurrentUser(app).credits)
            assertEquals("", UserKeyboardPrefs(app).lastSyncSQLDate)
            tickAt(0)
            settle { getCurrentUser(app).credits > 0 }
            assertFalse(UserKeyboardPrefs(app).lastSyncSQLDate.isEmpty())
            // a sync stamped a little under 3 hours ago is due on the next hour's tick
            val stamp = SqlUtil.sqlTimeFromDate(app, Date(System.currentTimeMillis() - 3 * 3_600_000 + 2_000))
            UserKeyboardPrefs(app).setLastSyncSQLDate(stamp)
            tickAt(0)
            settle { UserKeyboardPrefs(app).lastSyncSQLDate != stamp }
        } finally {
            TimeZone.setDefault(zone)
        }
    }

    @Test
    fun keyPressSoundsAndVibratesOnlyWhenTheSettingsSaySo() {
        val app = RuntimeEnvironment.getApplication()
        KeyboardSettings(app).apply { saveVibrationState(false); saveSoundName(1, "NOT_SET") }
        ShadowKeptSoundPool.pools.clear()
        val (_, ime, view) = showKeyboard()
        val click = ContentManager(app).getSoundFile("Click").path
        touchKey(view, 'a'.code)
        Thread.sleep(200)
        assertEquals(-1, shadowOf(view).lastHapticFeedbackPerformed())
        assertFalse(ShadowKeptSoundPool.pools.any { it.wasPathPlayed(click) })

        // the settings screens flag a rebuild, which restarts the sound thread with the new tones
        KeyboardSettings(app).apply { saveVibrationState(true); saveSoundName(1, "Click") }
        UserKeyboardPrefs(app).reloadKeyboardState = true
        ime.onStartInputView(KeyboardJobsTest.editorInfo, false)
        touchKey(view, 'a'.code)
        assertEquals(HapticFeedbackConstants.KEYBOARD_TAP, shadowOf(view).lastHapticFeedbackPerformed())
        settle { ShadowKeptSoundPool.pools.any { it.wasPathPlayed(click) } }
    }
}
