/*
 * Builds a KeyboardTheme from each ThemeUtils theme style under Robolectric. It checks that every
 * drawable the keyboard draws is present, that the key background looks different when pressed,
 * and that the suggestions button background is non-zero.
 */
package com.velrorex.keyboardExt

import android.R.attr.state_pressed
import androidx.test.core.app.ApplicationProvider
import com.velrorex.activity.themes.ThemeUtils
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KeyboardThemeTest {
    @Test
    fun everyThemeStyleGivesTheDrawablesTheKeyboardDraws() {
        val ctx = ApplicationProvider.getApplicationContext<android.content.Context>()
        for (theme in ThemeUtils.Theme.entries) {
            val t = KeyboardTheme(ctx, theme.style)
            listOf(t.backgroundDrawable, t.mKeySpaceBackground, t.mPreviewBackground, t.mFunctionalKeyBackground)
                .forEach { assertNotNull(theme.name, it) }
            val key = t.mKeyBackground
            val normal = key.current
            key.state = intArrayOf(state_pressed)
            // normal is read before the pressed state is set, so a different current drawable
            // afterwards shows that the key background has its own pressed look.
            assertNotEquals(theme.name, normal, key.current)
            assertNotEquals(theme.name, 0, t.suggestionsButtonBackground)
        }
    }
}
