/*
 * Saves the chosen theme's display name through SettingsManager and rebuilds a KeyboardTheme from
 * the style resource of the theme whose name is stored.
 */
package com.velrorex.activity.themes

import android.content.Context
import com.velrorex.keyboardExt.KeyboardTheme
import com.velrorex.settings.SettingsManager

/*
Keyboard theme manager
 */

class KeyboardThemeManager(private val context: Context) {

    private val settingsManager = SettingsManager(context)

    fun setNewTheme(theme: ThemeUtils.Theme) {
        settingsManager.saveThemeName(theme.themeName)
    }

    fun getThemeName(): String? {
        return settingsManager.loadThemeName()
    }

    /**
     * Scans entries in declaration order with exact, case-sensitive ==, so a null or unknown name
     * falls back to Default; for example, "cat ii" gives Default.
     */
    fun getTheme(nameTheme: String?): ThemeUtils.Theme {
        ThemeUtils.Theme.entries.forEach { theme ->
            if (nameTheme == theme.themeName)
                return theme
        }
        return ThemeUtils.Theme.Default
    }

    fun getCurrentKeyboardTheme(): KeyboardTheme {
        val themeName = getThemeName()
        val themeStyle = getTheme(themeName).style

        return KeyboardTheme(context, themeStyle)
    }

}
