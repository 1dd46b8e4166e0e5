/*
 * Holds the preference key strings and default values for keyboard settings. SettingsManager uses
 * many of these keys as the names in the map it passes to the account backup, so renaming a key
 * string changes what is stored there.
 */
package com.velrorex.settings

object SettingsKeys {
        const val CURRENT_LANGUAGE_KEY = "key_current_language"
        const val INSTALLED_LANGUAGE_KEY = "InstalledLanguage"
        const val DEFAULT_LANGUAGE = "NONE"

        // Portrait layout type
        const val PORTRAIT_LAYOUT = "PortraitLayout"

        // Transparency
        const val TRANSPARENCY = "Transparency"
        const val DEFAULT_TRANSPARENCY = 255

        // Key height value
        const val KEY_HEIGHT = "KeyHeight"

        // Keyboard sound
        const val FIRST_SOUND = "FirstSound"
        const val SECOND_SOUND = "SecondSound"
        const val VOLUME = "Volume"
        const val ENABLE_VIBRATION_STATE = "EnableVibroState"
        const val ENABLE_T9_STATE = "EnableT9State"
        /**
         * These are the selectors passed as the type argument of loadSoundName and saveSoundName
         * to pick the first or second sound.
         */
        const val TYPE_SOUND_ONE = 1
        const val TYPE_SOUND_TWO = 2
        const val DEFAULT_SOUND_VOLUME = 1.0f
        const val SOUND_NOT_SET = "NOT_SET"

        // Top row
        const val TOP_ROW_TYPE = "TopRowType"
        /**
         * These are candidate values for the TOP_ROW_TYPE setting, written as display-style text
         * with spaces rather than identifiers.
         */
        const val TYPE_NONE = "None"
        const val TYPE_NUMBER = "Number keys"
        const val TYPE_3x4 = "3x4"
        const val TYPE_3x4_SPACE = "3x4 with big space"
        const val TYPE_QWERTY = "QWERTY"
        const val TYPE_SCROLL = "Scroll keys"
        const val TOP_ROW_STATE = "TopRowState"

        // Capitalize State
        const val CAPITALIZE_STATE = "CapitalizeState"

        // AutoCorrect State
        const val AUTO_CORRECTION_STATE = "AutoCorrectionState"

        // DoubleTapSpace State
        const val DOUBLE_TAP_SPACE_STATE = "DoubleTapSpaceState"

        // Slide to other symbols
        const val SLIDE_STATE = "SlideState"

        // Keyboard skin name
        const val THEME_NAME = "ThemeName"
}
