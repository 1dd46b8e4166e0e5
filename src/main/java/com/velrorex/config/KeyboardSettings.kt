/*
 * Persists keyboard, sound, language and sync preferences in the app's default SharedPreferences,
 * scoping every entry per user by passing each base key through getAccountNameKey with the
 * logged-in email. Each save method ignores a null argument, writes one value through an editor
 * and commits it asynchronously with apply, so a following load on the same object sees the new
 * value. Each load method returns a fixed default when nothing is stored, and resetToDefaults
 * writes those same defaults back through the save methods. The sync-frequency code stored as an
 * Int is translated into hours or a localized label on read.
 */
package com.velrorex.config

import android.content.Context
import android.content.SharedPreferences
import androidx.preference.PreferenceManager
import com.velrorex.Consts
import com.velrorex.R
import com.velrorex.activity.mainsettings.language.model.ActiveLanguageJsonModel
import com.velrorex.activity.themes.ThemeUtils
import com.velrorex.settings.SettingsKeys
import com.renririx.login.utils.firsteprefs.FirstePrefs
import com.renririx.login.utils.getAccountNameKey
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Implements IKeyboardSettings; the Context is kept for the preference store, the login prefs and
 * string resources used by the summary methods.
 */
@Suppress("DEPRECATION") class KeyboardSettings(private val context: Context) :
	IKeyboardSettings {

	private companion object {
		/**
		 * The connection and frequency codes below are persisted as raw Ints, so changing a number
		 * changes the meaning of values already saved on devices.
		 */
		const val TYPE_CONNECTION_ALL: Int = 0
		const val TYPE_CONNECTION_WIFI: Int = 1

		/**
		 * The eight frequency codes run from 0 to 7 and are matched case by case in the save,
		 * interval and summary methods.
		 */
		const val TYPE_3_HOURS: Int = 0
		const val TYPE_6_HOURS: Int = 1
		const val TYPE_12_HOURS: Int = 2
		const val TYPE_24_HOURS: Int = 3
		const val TYPE_2_DAYS: Int = 4
		const val TYPE_3_DAYS: Int = 5
		const val TYPE_WEEK: Int = 6
		const val TYPE_NEVER: Int = 7

		const val KEY_PORTRAIT_LAYOUT = "keyboard_preferences_portrait_keyboard_types_key"
		const val KEY_HEIGHT = "keyboard_preferences_key_height_key"
		const val KEY_THEME_NAME = "THEME_KEY"
		const val KEY_VIBRATION = "keyboard_preferences_vibrate_enable_key"
		const val KEY_VOLUME_LEVEL = "keyboard_preferences_sound_volume_key"
		const val KEY_T9 = "keyboard_preferences_t9_enable_key"
		const val KEY_TOP_ROW = "keyboard_preferences_top_row_scroll_keys_key"
		const val KEY_TOP_ROW_SWIPE = "keyboard_preferences_top_row_swipe_key"
		const val KEY_SOUND_ONE = "keyboard_preferences_select_sound_key"
		const val KEY_SOUND_TWO = "keyboard_preferences_select_second_sound_key"
		const val KEY_TRANSPARENCY = "keyboard_preferences_select_keys_transparency_key"
		/**
		 * Fully opaque on the 0 to 255 alpha scale, used both as the load default and by
		 * resetToDefaults.
		 */
		const val DEFAULT_KEY_TRANSPARENCY = 255
		const val KEY_SLIDE = "keyboard_preferences_slide_up_key"
		const val KEY_AUTO_CORRECT = "keyboard_preferences_auto_correct_key"
		const val KEY_CAPITALIZE = "keyboard_preferences_auto_capitalization_key"
		const val KEY_DOUBLE_SPACE = "keyboard_preferences_double_tap_space_key"
		const val CURRENT_LANGUAGE = "key_current_language"
		const val CURRENT_LANGUAGE_STATE = "key_current_language_state"
		const val KEY_CONNECTION_TYPE = "keyboard_preferences_connection_with_key"
		const val KEY_CONNECTION_FREQUENCY = "keyboard_preferences_frequency_connection_key"
	}

	/**
	 * All settings share the app's default preference file; separation between users comes only
	 * from the account-scoped key names.
	 */
	private val keyboardPreferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
	/**
	 * The email is read once at construction, so a login change after this object is built is not
	 * reflected in methods that use this field.
	 */
	private val userEmail = FirstePrefs(context).loggedUserEmail

	/**
	 * Only the three listed layout names are stored; any other non-null string leaves the stored
	 * value unchanged, though apply still runs on the empty edit.
	 */
	override fun savePortraitLayoutType(type: String?) {
		type?.let {
			val editor = keyboardPreferences.edit()
			when(type){
				"QWERTY" -> editor.putString(getAccountNameKey(KEY_PORTRAIT_LAYOUT, userEmail), "QWERTY")
				"3x4" -> editor.putString(getAccountNameKey(KEY_PORTRAIT_LAYOUT, userEmail), "3x4")
				"3x4 with big space" -> editor.putString(getAccountNameKey(KEY_PORTRAIT_LAYOUT, userEmail), "3x4 with big space")
			}
			editor.apply()
		}
	}

	override fun loadPortraitLayoutType(): String {
		// The non-null default makes getString return a string whenever no value is stored, so the
		// assertion holds for the unset case.
		return keyboardPreferences.getString(getAccountNameKey(KEY_PORTRAIT_LAYOUT, userEmail), "QWERTY")!!
	}

	override fun saveTransparencyValue(value: Int?) {
		value?.let {
			val editor = keyboardPreferences.edit()
			editor.putInt(getAccountNameKey(KEY_TRANSPARENCY, userEmail), value)
			editor.apply()
		}
	}

	override fun loadTransparencyValue(): Int {
		return keyboardPreferences.getInt(getAccountNameKey(KEY_TRANSPARENCY, userEmail), DEFAULT_KEY_TRANSPARENCY)
	}

	override fun saveThemeName(name: String?) {
		name?.let {
			val editor = keyboardPreferences.edit()
			editor.putString(getAccountNameKey(KEY_THEME_NAME, userEmail), name)
			editor.apply()
		}
	}

	override fun loadThemeName(): String {
		return keyboardPreferences.getString(
			getAccountNameKey(KEY_THEME_NAME, userEmail), ThemeUtils.Theme.Default.themeName)!!
	}

	/**
	 * Stored as a string; the default on load is the text form of Consts.KeyHeight.TALL, so
	 * callers must save values in that same text form.
	 */
	override fun saveKeyHeightValue(value: String?) {
		value?.let {
			val editor = keyboardPreferences.edit()
			editor.putString(getAccountNameKey(KEY_HEIGHT, userEmail), value)
			editor.apply()
		}
	}

	override fun loadKeyHeightValue(): String {
		return keyboardPreferences.getString(getAccountNameKey(KEY_HEIGHT, userEmail), Consts.KeyHeight.TALL.toString())!!
	}

	override fun saveSlideState(state: Boolean?) {
		state?.let {
			val editor = keyboardPreferences.edit()
			editor.putBoolean(getAccountNameKey(KEY_SLIDE, userEmail), state)
			editor.apply()
		}
	}

	override fun loadSlideState(): Boolean {
		return keyboardPreferences.getBoolean(getAccountNameKey(KEY_SLIDE, userEmail), true)
	}

	override fun saveAutoCorrectState(state: Boolean?) {
		state?.let {
			val editor = keyboardPreferences.edit()
			editor.putBoolean(getAccountNameKey(KEY_AUTO_CORRECT, userEmail), state)
			editor.apply()
		}
	}

	override fun loadAutoCorrectState(): Boolean {
		return keyboardPreferences.getBoolean(getAccountNameKey(KEY_AUTO_CORRECT, userEmail), false)
	}

	override fun saveCapitalizeState(state: Boolean?) {
		state?.let {
			val editor = keyboardPreferences.edit()
			editor.putBoolean(getAccountNameKey(KEY_CAPITALIZE, userEmail), state)
			editor.apply()
		}
	}

	override fun loadCapitalizeState(): Boolean {
		return keyboardPreferences.getBoolean(getAccountNameKey(KEY_CAPITALIZE, userEmail), false)
	}

	override fun saveDoubleTapSpaceState(state: Boolean?) {
		state?.let {
			val editor = keyboardPreferences.edit()
			editor.putBoolean(getAccountNameKey(KEY_DOUBLE_SPACE, userEmail), state)
			editor.apply()
		}
	}

	override fun loadDoubleTapSpaceState(): Boolean {
		return keyboardPreferences.getBoolean(getAccountNameKey(KEY_DOUBLE_SPACE, userEmail), false)
	}

	override fun saveCurrentLanguage(language: String?) {
		language?.let {
			val editor = keyboardPreferences.edit()
			editor.putString(getAccountNameKey(CURRENT_LANGUAGE, userEmail), language)
			editor.apply()
		}
	}

	override fun loadCurrentLanguage(): String {
		return keyboardPreferences.getString(getAccountNameKey(CURRENT_LANGUAGE, userEmail), "NONE")!!
	}

	/**
	 * The list is serialized with kotlinx.serialization into one JSON string under an
	 * account-scoped key, replacing any previous list.
	 */
	override fun saveActivatedLanguages(languages: List<ActiveLanguageJsonModel>?) {
		languages?.let {
			val editor = keyboardPreferences.edit()
			val languageList = Json.encodeToString(languages)
			editor.putString(getAccountNameKey(CURRENT_LANGUAGE_STATE, userEmail), languageList)
			editor.apply()
		}
	}

	override fun loadActivatedLanguages(): MutableList<ActiveLanguageJsonModel> {
		// A missing entry falls back to empty input rather than null.
		val languageList = keyboardPreferences.getString(getAccountNameKey(CURRENT_LANGUAGE_STATE, userEmail), "") ?: ""
		// Any exception while decoding, including from empty or malformed input, is swallowed and
		// a new empty mutable list is returned instead.
		return try {
			return Json.decodeFromString(languageList)
		} catch (e: Exception){
			mutableListOf()
		}
	}

	override fun saveT9State(state: Boolean?) {
		state?.let {
			val editor = keyboardPreferences.edit()
			editor.putBoolean(getAccountNameKey(KEY_T9, userEmail), state)
			editor.apply()
		}
	}

	override fun loadT9State(): Boolean {
		return keyboardPreferences.getBoolean(getAccountNameKey(KEY_T9, userEmail), false)
	}

	/**
	 * Like the layout setter, only the three named row types are written; other strings produce no
	 * change.
	 */
	override fun saveTopRowType(type: String?) {
		type?.let {
			val editor = keyboardPreferences.edit()
			when(type){
				"None" -> editor.putString(getAccountNameKey(KEY_TOP_ROW, userEmail), "None")
				"Scroll keys" -> editor.putString(getAccountNameKey(KEY_TOP_ROW, userEmail), "Scroll keys")
				"Number keys" -> editor.putString(getAccountNameKey(KEY_TOP_ROW, userEmail), "Number keys")
			}
			editor.apply()
		}
	}

	override fun loadTopRowType(): String {
		return keyboardPreferences.getString(getAccountNameKey(KEY_TOP_ROW, userEmail), "Scroll keys")!!
	}

	override fun saveTopRowSwipeState(state: Boolean?) {
		state?.let {
			val editor = keyboardPreferences.edit()
			editor.putBoolean(getAccountNameKey(KEY_TOP_ROW_SWIPE, userEmail), state)
			editor.apply()
		}
	}

	override fun loadTopRowSwipeState(): Boolean {
		return keyboardPreferences.getBoolean(getAccountNameKey(KEY_TOP_ROW_SWIPE, userEmail), false)
	}

	/**
	 * Both arguments must be non-null for anything to be saved; a type equal to
	 * SettingsKeys.TYPE_SOUND_TWO goes to the second slot and every other Int goes to the first.
	 */
	override fun saveSoundName(type: Int?, sound: String?) {
		type?.let { soundType ->
			sound?.let {
				val editor = keyboardPreferences.edit()
				if (soundType == SettingsKeys.TYPE_SOUND_TWO)
					editor.putString(getAccountNameKey(KEY_SOUND_TWO, userEmail), sound)
				else
					editor.putString(getAccountNameKey(KEY_SOUND_ONE, userEmail), sound)
				editor.apply()
			}
		}
	}

	override fun loadSoundName(type: Int?): String {
		// A null type or any value other than TYPE_SOUND_TWO reads the first slot, mirroring the
		// save routing; "NOT_SET" is returned when nothing is stored.
		if (type != null && type == SettingsKeys.TYPE_SOUND_TWO)
			return keyboardPreferences.getString(getAccountNameKey(KEY_SOUND_TWO, userEmail), "NOT_SET")!!
		return keyboardPreferences.getString(getAccountNameKey(KEY_SOUND_ONE, userEmail), "NOT_SET")!!
	}

	override fun saveVibrationState(state: Boolean?) {
		state?.let {
			val editor = keyboardPreferences.edit()
			editor.putBoolean(getAccountNameKey(KEY_VIBRATION, userEmail), state)
			editor.apply()
		}
	}

	override fun loadVibrationState(): Boolean {
		return keyboardPreferences.getBoolean(getAccountNameKey(KEY_VIBRATION, userEmail), true)
	}

	/**
	 * Saved as a Float; the load default comes from SettingsKeys.DEFAULT_SOUND_VOLUME.
	 */
	override fun saveVolumeLevel(level: Float?) {
		level?.let {
			val editor = keyboardPreferences.edit()
			editor.putFloat(getAccountNameKey(KEY_VOLUME_LEVEL, userEmail), level)
			editor.apply()
		}
	}

	override fun loadVolumeLevel(): Float {
		return keyboardPreferences.getFloat(getAccountNameKey(KEY_VOLUME_LEVEL, userEmail), SettingsKeys.DEFAULT_SOUND_VOLUME)
	}

	/**
	 * Writes the same values the load methods fall back to, so afterwards each listed setting
	 * reads the same as on a fresh install. Each call performs its own edit and apply, and the
	 * current language and activated languages are left untouched.
	 */
	override fun resetToDefaults() {
		saveT9State(false)
		savePortraitLayoutType("QWERTY")
		saveKeyHeightValue(Consts.KeyHeight.TALL.toString())
		saveThemeName(ThemeUtils.Theme.Default.themeName)
		saveTransparencyValue(DEFAULT_KEY_TRANSPARENCY)
		saveSoundName(SettingsKeys.TYPE_SOUND_ONE, "NOT_SET")
		saveSoundName(SettingsKeys.TYPE_SOUND_TWO, "NOT_SET")
		saveVolumeLevel(SettingsKeys.DEFAULT_SOUND_VOLUME)
		saveVibrationState(true)
		saveTopRowType("Scroll keys")
		saveTopRowSwipeState(false)
		saveSlideState(true)
		saveAutoCorrectState(false)
		saveCapitalizeState(false)
		saveDoubleTapSpaceState(false)
		saveConnectionFrequencyType(TYPE_NEVER)
		saveConnectionSyncType(TYPE_CONNECTION_WIFI)
	}

	/**
	 * Only codes 0 through 7 are written; any other non-null Int leaves the stored frequency as it
	 * was.
	 */
	override fun saveConnectionFrequencyType(type: Int?) {
		type?.let {
			val editor = keyboardPreferences.edit()
			when(type){
				TYPE_3_HOURS -> editor.putInt(getAccountNameKey(KEY_CONNECTION_FREQUENCY, userEmail), TYPE_3_HOURS)
				TYPE_6_HOURS -> editor.putInt(getAccountNameKey(KEY_CONNECTION_FREQUENCY, userEmail), TYPE_6_HOURS)
				TYPE_12_HOURS -> editor.putInt(getAccountNameKey(KEY_CONNECTION_FREQUENCY, userEmail), TYPE_12_HOURS)
				TYPE_24_HOURS -> editor.putInt(getAccountNameKey(KEY_CONNECTION_FREQUENCY, userEmail), TYPE_24_HOURS)
				TYPE_2_DAYS -> editor.putInt(getAccountNameKey(KEY_CONNECTION_FREQUENCY, userEmail), TYPE_2_DAYS)
				TYPE_3_DAYS -> editor.putInt(getAccountNameKey(KEY_CONNECTION_FREQUENCY, userEmail), TYPE_3_DAYS)
				TYPE_WEEK -> editor.putInt(getAccountNameKey(KEY_CONNECTION_FREQUENCY, userEmail), TYPE_WEEK)
				TYPE_NEVER -> editor.putInt(getAccountNameKey(KEY_CONNECTION_FREQUENCY, userEmail), TYPE_NEVER)
			}
			editor.apply()
		}
	}

	/**
	 * Returns the raw stored code, with TYPE_NEVER (7) when unset.
	 */
	override fun loadConnectionFrequencyType(): Int {
		return keyboardPreferences.getInt(getAccountNameKey(KEY_CONNECTION_FREQUENCY, userEmail), TYPE_NEVER)
	}

	/**
	 * Converts the stored code to hours, for example TYPE_2_DAYS (4) gives 2 × 24 = 48 and
	 * TYPE_WEEK (6) gives 168. TYPE_NEVER and any unknown value give 0, so callers should treat 0
	 * as no scheduled sync.
	 */
	override fun loadConnectionFrequencyInterval(): Int {
		return when (keyboardPreferences.getInt(getAccountNameKey(KEY_CONNECTION_FREQUENCY, userEmail), TYPE_NEVER)) {
			TYPE_3_HOURS -> 3
			TYPE_6_HOURS -> 6
			TYPE_12_HOURS -> 12
			TYPE_24_HOURS -> 24
			TYPE_2_DAYS -> 48
			TYPE_3_DAYS -> 72
			TYPE_WEEK -> 168
			else -> 0
		}
	}

	/**
	 * Maps the stored code to a localized label; TYPE_NEVER, an unset value and any unrecognized
	 * code all fall to the "never" string.
	 */
	override fun loadConnectionFrequencyTypeSummary(): String {
		return when (keyboardPreferences.getInt(getAccountNameKey(KEY_CONNECTION_FREQUENCY, userEmail), TYPE_NEVER)) {
			TYPE_3_HOURS -> context.getString(R.string.connection_freq_3_hours)
			TYPE_6_HOURS -> context.getString(R.string.connection_freq_6_hours)
			TYPE_12_HOURS -> context.getString(R.string.connection_freq_12_hours)
			TYPE_24_HOURS -> context.getString(R.string.connection_freq_24_hours)
			TYPE_2_DAYS -> context.getString(R.string.connection_freq_2_days)
			TYPE_3_DAYS -> context.getString(R.string.connection_freq_3_days)
			TYPE_WEEK -> context.getString(R.string.connection_freq_1_week)
			else -> context.getString(R.string.connection_freq_never)
		}
	}

	//0 for all 1 for wifi
	override fun saveConnectionSyncType(type: Int?) {
		// Only 0 (all connections) and 1 (Wi-Fi only) are stored; other values are ignored.
		type?.let {
			val editor = keyboardPreferences.edit()
			when(type) {
				TYPE_CONNECTION_ALL -> editor.putInt(getAccountNameKey(KEY_CONNECTION_TYPE, userEmail), TYPE_CONNECTION_ALL)
				TYPE_CONNECTION_WIFI -> editor.putInt(getAccountNameKey(KEY_CONNECTION_TYPE, userEmail), TYPE_CONNECTION_WIFI)
			}
			editor.apply()
		}
	}

	override fun loadConnectionSyncType(): Int {
		// Unlike the other methods, this reads the logged-in email at call time rather than using
		// the field captured at construction; the default is Wi-Fi only.
		return keyboardPreferences.getInt(getAccountNameKey(KEY_CONNECTION_TYPE, FirstePrefs(context).loggedUserEmail), TYPE_CONNECTION_WIFI)
	}

	override fun loadConnectionSyncTypeSummary(): String {
		// Any stored value other than TYPE_CONNECTION_ALL, including the unset default, shows the
		// Wi-Fi label.
		return when (keyboardPreferences.getInt(getAccountNameKey(KEY_CONNECTION_TYPE, FirstePrefs(context).loggedUserEmail), TYPE_CONNECTION_WIFI)) {
			TYPE_CONNECTION_ALL -> context.getString(R.string.connection_sync_all)
			else -> context.getString(R.string.connection_sync_wifi)
		}
	}

}
