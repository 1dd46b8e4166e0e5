/*
 * Saves per-user language lists as Java-serialized files in the app's files directory, with one
 * file for available languages and one for active languages, each named after the logged-in user's
 * email. The public serialize and deserialize methods only build that file name and pass it to two
 * private helpers. The two query methods read the stored active list and check it against the
 * activated languages from KeyboardSettings, matching on each language's short name.
 */
package com.velrorex.utils

import android.content.Context

import com.velrorex.Language
import com.velrorex.activity.mainsettings.language.model.ActiveLanguageJsonModel
import com.velrorex.activity.mainsettings.language.model.ActiveLanguageModel
import com.velrorex.config.KeyboardSettings
import com.velrorex.langs.KbdLang
import com.renririx.login.utils.firsteprefs.FirstePrefs

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.StreamCorruptedException

object ManageLanguages {
    /**
     * The two suffixes keep the available and active lists in separate files for the same user.
     */
    private const val AVAILABLE_LANGUAGE_FILE = "languagesAvailable.ser"
    private const val ACTIVE_LANGUAGE_FILE = "languagesActive.ser"

    @JvmStatic
    fun serializeAvailableLanguages(context : Context, languages: List<Language?>?) {
        // A null list returns without writing, so any file already saved for this user stays as it
        // was.
        if (languages == null) return
        val email = FirstePrefs(context).loggedUserEmail
        val languageFile = File(context.filesDir, email + "_" + AVAILABLE_LANGUAGE_FILE)
        serializeLanguages(languageFile, languages)
    }

    @JvmStatic
    fun serializeActiveLanguages(context: Context, languages: List<Language?>?) {
        if (languages == null) return
        val email = FirstePrefs(context).loggedUserEmail
        val languageFile = File(context.filesDir, email + "_" + ACTIVE_LANGUAGE_FILE)
        serializeLanguages(languageFile, languages)
    }

    @JvmStatic
    fun deserializeAvailableLanguage(context : Context): List<Language?> {
        val email = FirstePrefs(context).loggedUserEmail
        val languageFile = File(context.filesDir, email + "_" + AVAILABLE_LANGUAGE_FILE)
        // A missing or unreadable file makes the helper return null, which becomes an empty list
        // here, so callers never get null.
        return deserializeLanguages(languageFile)?: ArrayList()
    }

    @JvmStatic
    fun deserializeActiveLanguage(context: Context): List<Language?> {
        val email = FirstePrefs(context).loggedUserEmail
        val languageFile = File(context.filesDir, email + "_" + ACTIVE_LANGUAGE_FILE)
        return deserializeLanguages(languageFile)?: ArrayList()
    }

    /**
     * Flags each non-null stored active language as installed or not, and drops nulls. For
     * example, stored [A, null, B] with only A's short name activated gives [A true, B false].
     * With nothing activated, every language is flagged true, giving [A true, B true].
     */
    @JvmStatic
    fun getLanguagesInstalledForUser(context: Context): List<ActiveLanguageModel?> {
        val languages = deserializeActiveLanguage(context)
        val languagesActivatedForUser = KeyboardSettings(context).loadActivatedLanguages()
        val result: MutableList<ActiveLanguageModel?> = ArrayList()
        if (languagesActivatedForUser.isNotEmpty()) {
            for (language in languages) {
                if (language != null) {
                    if (languagesActivatedForUser.map { activeLanguageJsonModel -> activeLanguageJsonModel.languageInstalled }
                        .contains(language.getShortName())) {
                        result.add(ActiveLanguageModel(
                            KbdLang(language.getLang()),
                            true
                        ))
                    } else {
                        result.add(ActiveLanguageModel(
                            KbdLang(language.getLang()),
                            false
                        ))
                    }
                }
            }
        } else {
            for (language in languages) {
                if (language != null) {
                    result.add(ActiveLanguageModel(
                        KbdLang(language.getLang()),
                        true
                    ))
                }
            }
        }

        return result
    }

    /**
     * Turns each model into a JSON model that holds the name of its KbdLang's lang, keeping list
     * order.
     */
    @JvmStatic
    fun List<ActiveLanguageModel>.asActiveLanguageJsonModels(): List<ActiveLanguageJsonModel> {
        val activeLanguageJsonModels = ArrayList<ActiveLanguageJsonModel>()
        for (activeLanguage in this) {
            activeLanguageJsonModels.add(
                ActiveLanguageJsonModel(
                    activeLanguage.languageInstalled.lang.name
                )
            )
        }
        return activeLanguageJsonModels
    }

    /**
     * Matches the same way as getLanguagesInstalledForUser, but returns the matching Language
     * objects themselves instead of flags. Non-matching and null entries are left out, and an
     * empty activated set returns all non-null stored languages.
     */
    @JvmStatic
    fun getLanguagesActivatedForUser(context: Context): List<Language?> {
        val result: MutableList<Language?> = ArrayList()
        val languages = deserializeActiveLanguage(context)
        val languagesActivatedForUser = KeyboardSettings(context).loadActivatedLanguages()
        if (languagesActivatedForUser.isNotEmpty()) {
            for (language in languages) {
                if (language != null) {
                    if (languagesActivatedForUser.map { activeLanguageJsonModel -> activeLanguageJsonModel.languageInstalled }
                            .contains(language.shortName)) {
                        result.add(language)
                    }
                }
            }
        } else {
            for (language in languages) {
                if (language != null) {
                    result.add(language)
                }
            }
        }
        return result
    }

    private fun serializeLanguages(languageFile: File, languages: List<Language?>) {
        try {
            // Both streams are closed by use even on failure, and the flush pushes the object data
            // out before closing. Write failures are printed and not rethrown, so callers cannot
            // tell whether the file was written.
            FileOutputStream(languageFile).use { fileOut ->
                ObjectOutputStream(fileOut).use { out ->
                    out.writeObject(languages)
                    out.flush()
                }
            }
        } catch (ex: FileNotFoundException) {
            ex.printStackTrace()
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }

    /**
     * Returns null when the file does not exist, or when opening it, reading it or resolving the
     * stored classes throws. The list is assigned inside the use block, so it is only set once
     * reading has finished.
     */
    private fun deserializeLanguages(languageFile: File): List<Language?>? {
        var languages: List<Language?>? = null
        if (languageFile.exists()) {
            try {
                FileInputStream(languageFile).use { fileIn ->
                    ObjectInputStream(fileIn).use { `in` ->
                        languages = `in`.readObject() as List<Language?>
                    }
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: StreamCorruptedException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
        }
        return languages
    }
}
