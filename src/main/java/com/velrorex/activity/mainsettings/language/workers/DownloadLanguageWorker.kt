/*
 * Runs as a WorkManager job that installs a single language pack chosen by a list position passed
 * in the input data. doWork picks the pack, reports its position and name as progress, and POSTs
 * the language code to the dictionary endpoint. It streams the response into a zip in the
 * generated-files directory, unpacks it, stores the pack's version, regenerates T9 and adds the
 * language to the saved activated list. Any exception ends the work with failure, and the status
 * notification is shown and hidden only when NOTIFY is true.
 */
package com.velrorex.activity.mainsettings.language.workers

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.velrorex.Consts
import com.velrorex.R
import com.velrorex.T9
import com.velrorex.activity.mainsettings.language.model.ActiveLanguageJsonModel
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
 * Installs one language pack: downloads its zip, unpacks it, stores its version, regenerates T9
 * and appends it to the activated languages unless it is there already (an update).
 */
class DownloadLanguageWorker(
        context: Context,
        workerParameters: WorkerParameters
) : Worker(context, workerParameters) {

    override fun doWork(): Result {
        val userKeyboardPrefs = UserKeyboardPrefs(applicationContext)
        val keyboardSettings = KeyboardSettings(applicationContext)
        val fileLangsHelper = FileLangsHelper(applicationContext)

        // LANGUAGE_KEY is a position in one of the filtered lists below, not a language code; when
        // it is absent, DEFAULT_LANGUAGE_KEY is used.
        val languageKey = inputData.getInt("LANGUAGE_KEY", DEFAULT_LANGUAGE_KEY)
        val isUpdate = inputData.getBoolean("VISIBLE_KEY", false)
        val needNotify = inputData.getBoolean("NOTIFY", true)

        // The same position means a different language depending on isUpdate: it indexes installed
        // packs for an update and not-yet-installed packs otherwise. The caller must compute it
        // against the matching list.
        var foundedLanguageForDownloading = if (isUpdate)
            getLanguagesForDownload().asInstalledLangs(fileLangsHelper)[languageKey]
        else
            getLanguagesForDownload().asNotInstalledLangs(fileLangsHelper)[languageKey]
        //Notify activity with position and display name
        setProgressAsync(Data.Builder()
                .putInt("VISIBLE_POSITION_KEY", languageKey)
                .putString("LAN_NAME", foundedLanguageForDownloading.language.lang.name)
                .build())

        // The notification appears before any network work starts, so both the catch block and the
        // success path below must hide it.
        if (needNotify) {
            val title = applicationContext.getString(R.string.download_worker_installing_language)
            makeStatusNotification(title, applicationContext)
        }

        val dest = File(fileLangsHelper.generDir, KbdLang.getZipFileName(foundedLanguageForDownloading.language.lang))
        var inStream: InputStream? = null
        var outStream: FileOutputStream? = null
        try {

            // A fresh client is built for each run; the call below uses execute(), which blocks
            // the worker thread until the response headers arrive or the 10-second connect timeout
            // expires.
            val dispatcher = Dispatcher()
            dispatcher.maxRequests = 1

            val client = OkHttpClient.Builder()
                    .dispatcher(dispatcher)
                    .connectTimeout(10L, TimeUnit.SECONDS)
                    .build()
            // The code is lowercased with Locale.ROOT so that device locale rules, such as the
            // Turkish dotless i, cannot change it.
            val requestBody = FormBody.Builder()
                    .add("psw", Consts.APP_PSW)
                    .add("lang", foundedLanguageForDownloading.language.lang.toString().lowercase(Locale.ROOT))
                    .build()

            val request = Request.Builder()
                    .url(Consts.GET_DICTIONARY_URL)
                    .post(requestBody)
                    .build()

            Timber.d("start downloading url: %s", Consts.GET_DICTIONARY_URL)
            Timber.d("start downloading lang: %s", foundedLanguageForDownloading.language.lang.toString().lowercase(Locale.getDefault()))

            val responseResult = client.newCall(request).execute()
            // A non-2xx status closes the response and throws, which the catch block turns into
            // Result.failure().
            if (!responseResult.isSuccessful) {
                responseResult.close()
                throw IOException("Unexpected response code " + responseResult.code)
            }
            val body = responseResult.body

            // With no body, inStream stays null, copyStream writes nothing and dest is left as an
            // empty file.
            inStream = body?.byteStream()

            outStream = FileOutputStream(dest)

            copyStream(inStream, outStream)

            // Unpacking is keyed only by the language, so it must run after the zip named for that
            // language has been written into generDir.
            fileLangsHelper.unpackLanguage(foundedLanguageForDownloading.language.lang)
            // read version at file
            val kbdLang = KbdLang(foundedLanguageForDownloading.language.lang)
            val langVersion = kbdLang.langVersionExt

            // A version of zero or less is not stored, leaving any previously saved version for
            // this language unchanged.
            if (langVersion > 0) {
                userKeyboardPrefs.setLanguageVersionKey(langVersion, kbdLang.lang.toString())
            }

            // T9 is regenerated only after the new files are unpacked.
            T9.getInstance(applicationContext).regenerate()

            // add language to activated and save
            val currentActivatedLangList = keyboardSettings.loadActivatedLanguages()
            // Membership uses ActiveLanguageJsonModel equality, so updating an already activated
            // language leaves the list unchanged, while a new language goes to the end; the list
            // is saved either way.
            ActiveLanguageJsonModel(foundedLanguageForDownloading.language.lang.name)
                .let { if (it !in currentActivatedLangList) currentActivatedLangList.add(it) }
            keyboardSettings.saveActivatedLanguages(currentActivatedLangList)

            Timber.d("%s Download complete", Consts.LOG_TAG)
        } catch (e: Exception) {
            // Any failure here is logged, the notification is hidden and the work reports failure.
            Timber.e(e)
            if (needNotify) {
                hideStatusNotification(applicationContext)
            }
            return Result.failure()
        } finally {
            // Both streams are null-checked because an exception can occur before either one is
            // opened.
            outStream?.close()
            inStream?.close()
        }

        // Reached only when the try block completed, because the catch block returns.
        if (needNotify) {
            hideStatusNotification(applicationContext)
        }
        return Result.success()
    }

    /**
     * Copies in 1024-byte chunks until read returns -1 at end of stream, and returns at once for a
     * null input; IOExceptions reach doWork's catch block.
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
