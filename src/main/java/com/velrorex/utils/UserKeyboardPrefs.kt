/*
 * Stores per-account keyboard settings in the app's default SharedPreferences. Every key name is
 * passed through getAccountNameKey together with the logged-in email read at construction, so each
 * account keeps its own values. Scroll-key customizations (icon, abbreviation, label) are stored
 * under names ending in the ScrollKey's ordinal, and getResId turns a stored icon into a drawable.
 * Setters ignore null input and write through an editor with apply(). Getters fall back to fixed
 * defaults when nothing is stored.
 */
package com.velrorex.utils

import android.content.Context
import androidx.preference.PreferenceManager
import com.velrorex.Consts
import com.velrorex.Consts.KeyIcons
import com.velrorex.Consts.KeyIcons.*
import com.velrorex.Consts.ScrollKeyDefault
import com.velrorex.R
import com.renririx.login.utils.firsteprefs.FirstePrefs
import com.renririx.login.utils.getAccountNameKey
import java.util.Date

class UserKeyboardPrefs(context: Context) : IUserKeyboardPrefs {

    /**
     * Base key names only: each one is combined with userEmail before use, so the stored key
     * differs per account.
     */
    private val KEY_FIRST_LAUNCH = "key_first_launch"
    private val KEY_INITIALIZATION_STEP = "key_initialization_step"
    private val FIRST_CUSTOMIZE_KEYBOARD = "FIRST_CUSTOMIZE_KEYBOARD"
    private val RELOAD_KEYBOARD = "RELOAD_KEYBOARD__"
    private val AUTO_CAPITALIZATION_NOW = "AUTO_CAPITALIZATION_NOW"
    private val PROGRESS_DIC = "PROGRESS_DIC"
    private val DEFAULT_SETTINGS_ACTION_KEY = "DEFAULT_SETTINGS_ACTION_KEY"
    private val DEFAULT_SETTINGS_LANDSCAPE_ACTION_KEY =
        "DEFAULT_SETTINGS_LANDSCAPE_ACTION_KEY"
    private val CURRENT_LANGUAGE = "key_current_language"
    /**
     * Returned by currentLanguageString when no language is stored.
     */
    private val DEFAULT_LANGUAGE = "NONE"
    private val KEY_LAST_SYNC_SQL_DATE = "KEY_LAST_SYNC_SQL_DATE"
    private val IS_POPUP_SHOWN = "is_popup_shown"

    private val keyboardPreferences = PreferenceManager.getDefaultSharedPreferences(context)
    /**
     * Read once at construction and used for every key, so one instance reads and writes only the
     * account that was logged in when it was created.
     */
    private val userEmail = FirstePrefs(context).loggedUserEmail

    /**
     * Null, TXT and any icon not listed here all map to -1, so callers must check the result
     * before using it as a resource id.
     */
    override fun getResId(icon: Consts.KeyIcons?): Int {
        return when (icon) {
            AWAY -> R.drawable.buddy_away
            MINION -> R.drawable.minion
            CAR -> R.drawable.car
            COMPLAIN -> R.drawable.complain
            CRY -> R.drawable.cry
            EYE -> R.drawable.eye
            INSTAGRAM -> R.drawable.instagram
            MAIL -> R.drawable.mail
            ONE_MIN -> R.drawable.buddy_one_min
            PHONE -> R.drawable.phone
            PHONE_ICON -> R.drawable.phone_icon
            QUESTION -> R.drawable.question
            SMALEY -> R.drawable.smaley
            TIME -> R.drawable.buddy_time
            TWITTER -> R.drawable.twitter
            WHATSAPP -> R.drawable.whatsapp
            YOUTUBE -> R.drawable.youtube
            EMAIL -> R.drawable.email
            ANDROID -> R.drawable.android
            BASKETBALL -> R.drawable.basketball
            STANDARD_EMAIL -> R.drawable.standard_mail
            else -> -1
        }
    }

    /**
     * Reads the enum name stored under "KEY_ICON<ordinal>", for example "KEY_ICON3" for ordinal 3,
     * and returns TXT when nothing is stored. A stored string that is not a constant name makes
     * valueOf throw IllegalArgumentException.
     */
    override fun getUserKey(key: Consts.ScrollKey?): Consts.KeyIcons? {
        if (key != null) {
            val string = keyboardPreferences.getString(
                getAccountNameKey(
                    "KEY_ICON${key.ordinal}",
                    userEmail
                ), TXT.toString()
            )
            if (string != null) {
                return KeyIcons.valueOf(string)
            }
        }
        // A null key also yields TXT.
        return TXT
    }

    override fun setUserKeyAbbr(key: Consts.ScrollKey?, abbr: String?) {
        if (key == null || abbr == null) return
        // A blank abbreviation falls back to the key's ordinal
        val title = abbr.trim { it <= ' ' }
        var resAbbr = abbr
        if (title.isEmpty()) {
            resAbbr = key.ordinal.toString()
        }
        val editor = keyboardPreferences.edit()
        editor.putString(getAccountNameKey("KEY_ICON_abbr_${key.ordinal}", userEmail), resAbbr)
        editor.apply()
    }

    /**
     * The "KEY_ICON_abbr_" prefix keeps these keys apart from the icon keys ("KEY_ICON") and the
     * label keys ("KEY_ICON_LABEL"). An unset abbreviation falls back to the same ScrollKeyDefault
     * entry that the label uses.
     */
    override fun getUserKeyAbbr(key: Consts.ScrollKey?): String? = if (key == null) null else keyboardPreferences.getString(
        getAccountNameKey(
            "KEY_ICON_abbr_${key.ordinal}",
            userEmail
        ), ScrollKeyDefault[key.ordinal]
    )

    /**
     * Stores the enum name via toString(), which getUserKey reads back with valueOf. A null
     * argument leaves the stored icon unchanged.
     */
    override fun setUserKey(key: Consts.ScrollKey?, keyIcon: Consts.KeyIcons?) {
        if (key == null || keyIcon == null) return
        val editor = keyboardPreferences.edit()
        editor.putString(
            getAccountNameKey(
                "KEY_ICON${key.ordinal}",
                userEmail
            ), keyIcon.toString()
        )
        editor.apply()
    }

    /**
     * Falls back to ScrollKeyDefault for the key's ordinal. If both the stored value and the
     * default are null, def!! throws a NullPointerException.
     */
    override fun getUserKeyLabel(key: Consts.ScrollKey): String {
        val def = ScrollKeyDefault[key.ordinal]
        return keyboardPreferences.getString(
            getAccountNameKey("KEY_ICON_LABEL${key.ordinal}", userEmail), def
        ) ?: def!!
    }

    override fun setUserKeyLabel(key: Consts.ScrollKey?, keyLabel: String?) {
        if (key == null || keyLabel == null) return
        val editor = keyboardPreferences.edit()
        editor.putString(
            getAccountNameKey(
                "KEY_ICON_LABEL${key.ordinal}",
                userEmail
            ), keyLabel
        )
        editor.apply()
    }

    /**
     * Stores the date as epoch milliseconds; a null date writes nothing.
     */
    override fun setCustomDicUpdate(date: Date?) {
        val time = (date ?: return).time
        val editor = keyboardPreferences.edit()
        editor.putLong(getAccountNameKey("CUSTOM_DIC_UPDATE", userEmail), time)
        editor.apply()
    }

    override val customDicUpdate: Date? get() {
        val time = keyboardPreferences.getLong(
            getAccountNameKey("CUSTOM_DIC_UPDATE", userEmail),
            -1
        )
        // -1 is the "never set" marker, so any negative stored value (a date before 1970) is also
        // read back as null.
        return if (time < 0) null else Date(time)
    }

    /**
     * CHANGE_DEVICE is always overwritten, while CHANGE_LAST_SEC only rises. For example, with 100
     * stored, a call with 80 sets CHANGE_DEVICE to 80 and leaves CHANGE_LAST_SEC at 100.
     */
    override fun setLastDeviceChangeSec(timeSecSinceEpoch: Long?) {
        val seconds = timeSecSinceEpoch ?: return
        val editor = keyboardPreferences.edit()
        editor.putLong(getAccountNameKey("CHANGE_DEVICE", userEmail), seconds)
        // Compares against the already stored value, not the pending editor; both puts land
        // together in the single apply() below.
        if (seconds > keyboardPreferences.getLong(
                getAccountNameKey(
                    "CHANGE_LAST_SEC",
                    userEmail
                ), 0
            )
        ) {
            editor.putLong(getAccountNameKey("CHANGE_LAST_SEC", userEmail), seconds)
        }
        editor.apply()
    }

    /**
     * Reads true until something stores false.
     */
    override val firstLaunchState: Boolean get() =
        keyboardPreferences.getBoolean(getAccountNameKey(KEY_FIRST_LAUNCH, userEmail), true)

    override fun setFirstLaunchState(state: Boolean?) {
        val bool = state ?: return
        val editor = keyboardPreferences.edit()
        editor.putBoolean(getAccountNameKey(KEY_FIRST_LAUNCH, userEmail), bool)
        editor.apply()
    }

    /**
     * Defaults to false; the setter writes straight through with apply().
     */
    override var isPopupShownState: Boolean get() =
        keyboardPreferences.getBoolean(getAccountNameKey(IS_POPUP_SHOWN, userEmail), false)
    set(bool) {
        val editor = keyboardPreferences.edit()
        editor.putBoolean(getAccountNameKey(IS_POPUP_SHOWN, userEmail), bool)
        editor.apply()
    }

    /**
     * Reads true until something stores false.
     */
    override val firstKeyboardCustomizeState: Boolean get() =
        keyboardPreferences.getBoolean(getAccountNameKey(FIRST_CUSTOMIZE_KEYBOARD, userEmail), true)

    override fun setFirstKeyboardCustomizeState(state: Boolean?) {
        val bool = state ?: return
        val editor = keyboardPreferences.edit()
        editor.putBoolean(getAccountNameKey(FIRST_CUSTOMIZE_KEYBOARD, userEmail), bool)
        editor.apply()
    }

    /**
     * Defaults to false when unset.
     */
    override val autoCapitalizationNowState: Boolean get() =
        keyboardPreferences.getBoolean(getAccountNameKey(AUTO_CAPITALIZATION_NOW, userEmail), false)

    override fun setAutoCapitalizationNowState(state: Boolean?) {
        val bool = state ?: return
        val editor = keyboardPreferences.edit()
        editor.putBoolean(getAccountNameKey(AUTO_CAPITALIZATION_NOW, userEmail), bool)
        editor.apply()
    }

    /**
     * The property setter delegates to setReloadKeyboardState, so both paths write the same key.
     */
    override var reloadKeyboardState: Boolean get() =
        keyboardPreferences.getBoolean(getAccountNameKey(RELOAD_KEYBOARD, userEmail), false)
    set(state) = setReloadKeyboardState(state)

    override fun setReloadKeyboardState(state: Boolean?) {
        val bool = state ?: return
        val editor = keyboardPreferences.edit()
        editor.putBoolean(getAccountNameKey(RELOAD_KEYBOARD, userEmail), bool)
        editor.apply()
    }

    /**
     * Defaults to 0 when no step has been stored.
     */
    override val keyInitializationStep: Int get() =
        keyboardPreferences.getInt(getAccountNameKey(KEY_INITIALIZATION_STEP, userEmail), 0)

    override fun setKeyInitializationStep(step: Int?) {
        val int = step ?: return
        val editor = keyboardPreferences.edit()
        editor.putInt(getAccountNameKey(KEY_INITIALIZATION_STEP, userEmail), int)
        editor.apply()
    }

    /**
     * Defaults to -1, which keeps "never started" apart from a stored progress of 0.
     */
    override val dictionaryProgress: Int get() =
        keyboardPreferences.getInt(getAccountNameKey(PROGRESS_DIC, userEmail), -1)

    override fun setDictionaryProgress(progress: Int?) {
        val int = progress ?: return
        val editor = keyboardPreferences.edit()
        editor.putInt(getAccountNameKey(PROGRESS_DIC, userEmail), int)
        editor.apply()
    }

    /**
     * Defaults to -100 when unset; the landscape variant below uses the same default.
     */
    override val defaultActionKey: Int get() =
        keyboardPreferences.getInt(getAccountNameKey(DEFAULT_SETTINGS_ACTION_KEY, userEmail), -100)

    override fun setDefaultActionKey(key: Int?) {
        val int = key ?: return
        val editor = keyboardPreferences.edit()
        editor.putInt(getAccountNameKey(DEFAULT_SETTINGS_ACTION_KEY, userEmail), int)
        editor.apply()
    }

    override val defaultLandscapeActionKey: Int get() =
        keyboardPreferences.getInt(
            getAccountNameKey(
                DEFAULT_SETTINGS_LANDSCAPE_ACTION_KEY,
                userEmail
            ), -100
        )

    override fun setDefaultLandscapeActionKey(key: Int?) {
        val int = key ?: return
        val editor = keyboardPreferences.edit()
        editor.putInt(getAccountNameKey(DEFAULT_SETTINGS_LANDSCAPE_ACTION_KEY, userEmail), int)
        editor.apply()
    }

    /**
     * The key is "ver_<lang>" and defaults to 0. A null lang builds the key "ver_null" through the
     * string template.
     */
    override fun getLanguageVersionKey(lang: String?): Int =
        keyboardPreferences.getInt(getAccountNameKey("ver_$lang", userEmail), 0)

    /**
     * Both the version and the language must be non-null, otherwise nothing is written.
     */
    override fun setLanguageVersionKey(langVer: Int?, lang: String?) {
        val version = langVer ?: return
        if (lang == null) return
        val editor = keyboardPreferences.edit()
        editor.putInt(getAccountNameKey("ver_$lang", userEmail), version)
        editor.apply()
    }

    /**
     * Yields "NONE" when the key is absent. After the setter stores null, the getter still yields
     * "NONE" through the elvis fallback.
     */
    override var currentLanguageString: String? get() =
        keyboardPreferences.getString(getAccountNameKey(CURRENT_LANGUAGE, userEmail), DEFAULT_LANGUAGE)
            ?: DEFAULT_LANGUAGE
    set(lang) {
        val editor = keyboardPreferences.edit()
        editor.putString(getAccountNameKey(CURRENT_LANGUAGE, userEmail), lang)
        editor.apply()
    }

    /**
     * Returns an empty string rather than null when nothing has been stored.
     */
    override val lastSyncSQLDate: String get() {
        return keyboardPreferences.getString(getAccountNameKey(KEY_LAST_SYNC_SQL_DATE, userEmail), "") ?: ""
    }

    /**
     * Stores the string as given, with no check of its format.
     */
    override fun setLastSyncSQLDate(date: String?) {
        val sqlDate = date ?: return
        val editor = keyboardPreferences.edit()
        editor.putString(getAccountNameKey(KEY_LAST_SYNC_SQL_DATE, userEmail), sqlDate)
        editor.apply()
    }
}
