/*
 * Runs as a WorkManager job that reinstalls language packs listed by name under
 * LANGUAGES_FOR_RESTORE. doWork maps each name to its entry from getLanguagesForDownload and
 * handles them in turn. For each one it reports the native name, POSTs the code to the dictionary
 * endpoint, writes the response to a zip, unpacks it, stores its version, regenerates T9 and adds
 * the language to the activated list. A failure for one language is logged and the loop moves on
 * to the next language.
 */
package com.velrorex.activity.mainsettings.language.workers

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.velrorex.Consts
import com.velrorex.T9
import com.velrorex.activity.mainsettings.language.model.ActiveLanguageJsonModel
import com.velrorex.activity.mainsettings.language.model.LanguageForDownload
import com.velrorex.config.KeyboardSettings
import com.velrorex.langs.FileLangsHelper
import com.velrorex.langs.KbdLang
import com.velrorex.utils.UserKeyboardPrefs
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import timber.log.Timber

/**
 * Unlike DownloadLanguageWorker, it shows no notification and identifies languages by enum name
 * instead of a list position.
 */
class RestoreLanguageWorker(
        context: Context,
        workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        val userKeyboardPrefs = UserKeyboardPrefs(applicationContext)
        val keyboardSettings = KeyboardSettings(applicationContext)

        // This is null when the key is absent, in which case nothing is restored and the work
        // still succeeds.
        val languagesResList: Array<String>? = inputData.getStringArray("LANGUAGES_FOR_RESTORE")

        val allLanguages: List<LanguageForDownload> = getLanguagesForDownload()

        val foundedLangModels: MutableList<LanguageForDownload> = mutableListOf()
        // Each name must equal some entry's lang.name exactly, because first throws when nothing
        // matches; a name that appears twice in the input is restored twice.
        languagesResList?.forEach { item ->
            val foundedLangModel = allLanguages.first { it.language.lang.name == item }
            foundedLangModels.add(foundedLangModel)
        }

        // Languages are handled in input order, one at a time, and each progress update carries
        // only the current native name.
        foundedLangModels.forEach {
            //Notify activity with current restoring language
            setProgressAsync(Data.Builder()
                    .putString("LANGUAGES_RESTORE_CURRENT", it.language.nameNative)
                    .build())

            val langCode = it.language.lang

            // A new helper, client and request are built for every language.
            val fileLangsHelper = FileLangsHelper(applicationContext)
            val dest = File(fileLangsHelper.generDir, KbdLang.getZipFileName(langCode))
            var inStream: InputStream? = null
            var outStream: FileOutputStream? = null
            try {

                val dispatcher = Dispatcher()
                dispatcher.maxRequests = 1

                val client = OkHttpClient.Builder()
                        .dispatcher(dispatcher)
                        .connectTimeout(10L, TimeUnit.SECONDS)
                        .build()
                // The code is lowercased with Locale.ROOT, as in DownloadLanguageWorker, so the
                // device locale cannot change it.
                val requestBody = FormBody.Builder()
                        .add("psw", Consts.APP_PSW)
                        .add("lang", langCode.toString().lowercase(Locale.ROOT))
                        .build()

                val request = Request.Builder()
                        .url(Consts.GET_DICTIONARY_URL)
                        .post(requestBody)
                        .build()

                Timber.d("start downloading url: %s", Consts.GET_DICTIONARY_URL)
                Timber.d("start downloading lang: %s", langCode.toString().lowercase(Locale.getDefault()))

                val responseResult = client.newCall(request).execute()
                // A non-2xx status closes the response and throws into the catch block below,
                // which skips the rest of this language's steps.
                if (!responseResult.isSuccessful) {
                    responseResult.close()
                    throw IOException("Unexpected response code " + responseResult.code)
                }
                val body = responseResult.body

                inStream = body?.byteStream()

                outStream = FileOutputStream(dest)

                copyStream(inStream, outStream)

                // This must run after the zip for this language has been fully written to dest.
                fileLangsHelper.unpackLanguage(langCode)
                // read version at file
                val kbdLang = KbdLang(langCode)
                val langVersion = kbdLang.langVersionExt

                // A version of zero or less is not stored, leaving any previously saved version
                // unchanged.
                if (langVersion > 0) {
                    userKeyboardPrefs.setLanguageVersionKey(langVersion, kbdLang.lang.toString())
                }

                // T9 is regenerated once per language, so restoring three packs regenerates it
                // three times.
                T9.getInstance(applicationContext).regenerate()

                // add language to activated and save
                val currentActivatedLangList = keyboardSettings.loadActivatedLanguages()
                // A restored language is appended unless it is there already, and the list is
                // saved after every language.
                ActiveLanguageJsonModel(langCode.name)
                    .let { if (it !in currentActivatedLangList) currentActivatedLangList.add(it) }
                keyboardSettings.saveActivatedLanguages(currentActivatedLangList)

                Timber.d("%s Download complete", Consts.LOG_TAG)
            } catch (e: Exception) {
                // Errors are only logged: later languages still run and the overall result is
                // unaffected.
                Timber.e(e)
            } finally {
                outStream?.close()
                inStream?.close()
            }
        }

        // Success is returned regardless of how many languages failed inside the loop.
        return Result.success()
    }

    /**
     * Copies in 1024-byte chunks until read returns -1 at end of stream, does nothing for a null
     * input and lets IOExceptions reach the catch block in the loop.
     */
    @Throws(IOException::class)
    private fun copyStream(input: InputStream?, output: OutputStream) {
        if (input == null) return
        val buffer = ByteArray(1024) // Adjust if you want
        var bytesRead: Int = input.read(buffer)
        while (bytesRead != -1) {
            output.write(buffer, 0, bytesRead)
            bytesRead = input.read(buffer)
        }
    }
}
