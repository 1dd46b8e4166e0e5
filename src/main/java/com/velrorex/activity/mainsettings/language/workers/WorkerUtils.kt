/*
 * Helpers for the language and dictionary workers: they show and hide one status notification,
 * pause a worker thread, build the list of downloadable keyboard languages and split it by install
 * state, pack WorkManager input Data under the keys declared here, and ask the server whether the
 * custom dictionary should be downloaded. The download and restore builders write the keys that
 * workers read back, so both sides must use these constants. The dictionary check runs a blocking
 * HTTP call and turns the JSON reply into a Consts.BoolSync value.
 */
package com.velrorex.activity.mainsettings.language.workers

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Data
import com.velrorex.Consts
import com.velrorex.R
import com.velrorex.activity.mainsettings.language.model.LanguageForDownload
import com.velrorex.langs.FileLangsHelper
import com.velrorex.langs.KbdLang
import com.velrorex.utils.DateUtils
import com.velrorex.utils.UserKeyboardPrefs
import com.renririx.login.network.DeviceModel
import com.renririx.login.utils.getCurrentUser
import java.io.BufferedReader
import java.io.InputStreamReader
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

val VERBOSE_NOTIFICATION_CHANNEL_NAME: CharSequence = "Verbose WorkManager Notifications"
const val CHANNEL_ID = "VERBOSE_NOTIFICATION"
const val NOTIFICATION_ID = 1
const val DOWNLOAD_LANGUAGE = "DOWNLOAD_LANGUAGE"
const val LANGUAGES_FOR_RESTORE = "LANGUAGES_FOR_RESTORE"
const val LANGUAGES_RESTORE_CURRENT = "LANGUAGES_RESTORE_CURRENT"
const val DOWNLOAD_CUSTOM_DICTIONARY = "DOWNLOAD_CUSTOM_DICTIONARY"
const val UPLOAD_CUSTOM_DICTIONARY = "UPLOAD_CUSTOM_DICTIONARY"
const val RESTORE_LANGUAGE = "RESTORE_LANGUAGE"
const val LANGUAGE_KEY = "LANGUAGE_KEY"
const val VISIBLE_KEY = "VISIBLE_KEY"
const val NOTIFICATION_CONDITION = "NOTIFY"
const val PROGRESS_KEY = "PROGRESS_KEY"
const val VISIBLE_POSITION_KEY = "VISIBLE_POSITION_KEY"
const val DEFAULT_LANGUAGE_KEY = -1

/**
 * Every call posts under the same NOTIFICATION_ID, so a new message replaces the one shown before.
 * hideStatusNotification cancels that same id. Creating a channel whose id already exists does not
 * add a second channel, so repeating this on each call is harmless.
 */
fun makeStatusNotification(message: String, context: Context) {
    // Make a channel if necessary
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {


        // Create the NotificationChannel, but only on API 26+
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(CHANNEL_ID, VERBOSE_NOTIFICATION_CHANNEL_NAME, importance)

        // Add the channel
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?

        notificationManager?.createNotificationChannel(channel)
    }

    // Create the notification
    val builder = NotificationCompat.Builder(context, CHANNEL_ID)
        .setSmallIcon(R.mipmap.ic_launcher_foreground)
        .setContentText(message)
        .setPriority(NotificationCompat.PRIORITY_HIGH)
        .setVibrate(LongArray(0))

    // Show the notification
    NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build())
}

fun hideStatusNotification(context: Context) {
    NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID)
}

fun sleep() {
    try {
        // Waits one second. An interruption is logged and the thread's interrupt flag is set
        // again.
        Thread.sleep(1000 * 1, 0)
    } catch (e: InterruptedException) {
        Timber.e(e)
        Thread.currentThread().interrupt()
    }

}

/**
 * The index stored in each LanguageForDownload is the enum ordinal, not the list position. Because
 * NONE and CUSTOM are skipped, the two can differ for every entry that comes after a skipped
 * value.
 */
fun getLanguagesForDownload(): ArrayList<LanguageForDownload> {
    val languagesForDownload = ArrayList<LanguageForDownload>()

    for (i in 0 until KbdLang.Lang.values().size) {
        val lang = KbdLang.Lang.values()[i]
        if (KbdLang.Lang.NONE != lang && KbdLang.Lang.CUSTOM != lang)
            languagesForDownload.add(LanguageForDownload(i, KbdLang(lang)))
    }
    return languagesForDownload
}

/**
 * This and asNotInstalledLangs use the same doesLangExists check with true, so each language lands
 * in exactly one of the two lists.
 */
fun ArrayList<LanguageForDownload>.asInstalledLangs(fileHelper: FileLangsHelper): List<LanguageForDownload> {
    return filter { fileHelper.doesLangExists(it.language.lang, true) }
}

fun ArrayList<LanguageForDownload>.asNotInstalledLangs(fileHelper: FileLangsHelper): List<LanguageForDownload> {
    return filterNot { fileHelper.doesLangExists(it.language.lang, true) }
}

/**
 * isUpdate is stored under VISIBLE_KEY, and position is expected to be an enum ordinal as produced
 * by getLanguagesForDownload.
 */
fun createInputDataForLanguageDownload(position: Int, isUpdate: Boolean, isNotificationOn: Boolean): Data {
    val builder = Data.Builder()
    builder.putInt(LANGUAGE_KEY, position)
    builder.putBoolean(VISIBLE_KEY, isUpdate)
    builder.putBoolean(NOTIFICATION_CONDITION, isNotificationOn)
    return builder.build()
}

fun createInputDataForLanguageRestore(languages: List<String>): Data {
    val builder = Data.Builder()
    builder.putStringArray(LANGUAGES_FOR_RESTORE, languages.toTypedArray())
    return builder.build()
}

/**
 * The result is FALSE when the reply is missing, cannot be parsed, or has success other than 1. It
 * is NO_CONNECTION when reading the reply fields throws, and SHOULDNT_DOWNLOAD or SHOULD_DOWNLOAD
 * otherwise. An IOException from execute() is not caught here and reaches the caller.
 */
fun isShouldDownloadDic(context: Context): Consts.BoolSync {
    val userKeyboardPrefs = UserKeyboardPrefs(context)
    val currentUser = getCurrentUser(context)

    val currentDateSec = Consts.getCurrentDateSec(false)
    // The last device change time is stored before the request is sent, so it is updated even when
    // the request later fails.
    userKeyboardPrefs.setLastDeviceChangeSec(currentDateSec)
    val deviceModel = DeviceModel(context)

    // Create a new HttpClient
    val dispatcher = Dispatcher()
    dispatcher.maxRequests = 1
    val client = OkHttpClient.Builder()
        .dispatcher(dispatcher)
        .connectTimeout(10, TimeUnit.SECONDS)
        .build()

    // Adding data
    val formBody = FormBody.Builder()
        .add("appPsw", Consts.APP_PSW)
        .add("email", currentUser.email)
        .add("appVersion", deviceModel.appVersion)
        .add("systemVersion", deviceModel.systemVersion)
        .add("deviceModel", deviceModel.deviceModel)
        .add("deviceManufacturer", deviceModel.deviceManufacturer)
        .add("deviceAndroidIdHash", deviceModel.deviceAndroidIdHash)
        .add("deviceSerialNumber", deviceModel.deviceSerialNumber.lowercase())
        .add("localCountry", deviceModel.localCountry)
        .add("localLanguage", deviceModel.localLanguage)
        .add("timezone", deviceModel.deviceTimeZone)

        .add("modifDate", DateUtils.getSqlDateFromEpoch(currentDateSec))
        .build()

    // define an URL
    val request = Request.Builder().url(Consts.URL_SHOULD_DOWNLOAD_DIC).post(formBody).build()
    // execute() blocks the calling thread until the reply arrives or the 10-second connect timeout
    // expires.
    val response = client.newCall(request).execute()

    val inputStream = response.body?.byteStream()
    var result: String? = null
    var jsonObject: JSONObject? = null
    try {
        // If the body is null, creating the reader throws and the catch leaves result null.
        // JSONObject(null) then fails, jsonObject stays null, and the function ends with FALSE.
        val reader = BufferedReader(InputStreamReader(inputStream, "iso-8859-1"), 8)
        val builder = StringBuilder()
        var line: String?
        while (reader.readLine().also { line = it } != null) {
            builder.append(line?.trimIndent())
                .append("\n")
        }
        result = builder.toString()
        Timber.d("JSON$result")
    } catch (e: Exception) {
        Timber.e("Buffer Error Error converting result $e")
    } finally {
        if (inputStream != null) {
            inputStream.close()
        }
    }

    try {
        // Any parse failure is only logged. The null jsonObject then leads past the success check
        // to FALSE.
        jsonObject = JSONObject(result)
    } catch (e: Exception) {
        Timber.e("JSON Parser Error parsing data $e")
    }


    try {
        if (jsonObject != null && jsonObject.getInt("success") == 1) {

            val shouldBeDownloaded = jsonObject.getInt("download") == 1

            if (!shouldBeDownloaded)
                return Consts.BoolSync.SHOULDNT_DOWNLOAD

            var uploadDate: Date? = null

            val uploadDateStr = jsonObject.getString("upload_date")

            // org.json's getString returns the text "null" for a JSON null, so this check detects
            // a server reply that has no upload date.
            if (uploadDateStr != "null")
                uploadDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                    .parse(uploadDateStr)

            val synced = userKeyboardPrefs.customDicUpdate
            Timber.d("uploadDate $uploadDate, synced $synced")

            if (uploadDate != null) {
                // A local sync time later than the server upload date means the dictionary is
                // already up to date. For example, synced 12:05 against upload 12:00 gives
                // SHOULDNT_DOWNLOAD, while synced 11:55 gives SHOULD_DOWNLOAD. If customDicUpdate
                // is null, the !! throws, and the generic catch returns NO_CONNECTION.
                if (synced!!.after(uploadDate)) {
                    Timber.d("Dictionary is already synced")
                    return Consts.BoolSync.SHOULDNT_DOWNLOAD
                }
            }

            Timber.d("Dictionary SHOULD_DOWNLOAD")

            // This is reached either when there is no upload date or when the local sync time is
            // not after it.
            return Consts.BoolSync.SHOULD_DOWNLOAD

        }
    } catch (e: JSONException) {
        Timber.e("Error while parsing JSON data - %s", e.javaClass)
        e.printStackTrace()
        return Consts.BoolSync.NO_CONNECTION
    } catch (e: Exception) {
        Timber.e("Error while decrypting data - %s", e.javaClass)
        e.printStackTrace()
        return Consts.BoolSync.NO_CONNECTION
    }

    // This is only reached when jsonObject is null or success is not 1.
    return Consts.BoolSync.FALSE
}
