/*
 * Uploads the user's custom dictionary in a background worker and records the upload date locally.
 * doWork first writes the in-memory dictionary to a file. It then posts that file as a multipart
 * form together with the user's email, device and locale details, and a modification date. The
 * response body is read in full and logged before the status is checked. A non-2xx status, or any
 * exception during the transfer, yields Result.failure.
 */
package com.velrorex.activity.mainsettings.dictionary.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.velrorex.Consts
import com.velrorex.langs.CustomDicFileHelper
import com.velrorex.utils.DateUtils
import com.velrorex.utils.UserKeyboardPrefs
import com.renririx.login.network.DeviceModel
import com.renririx.login.utils.getCurrentUser
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

class UploadCustom(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val appContext = applicationContext

        val userKeyboardPrefs = UserKeyboardPrefs(appContext)
        val customDic = CustomDicFileHelper(appContext)
        val currentUser = getCurrentUser(appContext)
        val deviceInfos = DeviceModel(appContext)
        // This time value goes through DateUtils.getSqlDateFromEpoch to fill the modifDate form
        // field below.
        val dateSec = Consts.getCurrentDateSec(false)

        // The file has to be generated before getLangFile is sent. This call is outside the try,
        // so an exception here escapes doWork instead of returning failure.
        customDic.createFileFromDic()
        val file = customDic.getLangFile()
        var input: InputStream? = null
        try {
            try {
                val loggingInterceptor = HttpLoggingInterceptor()
                // Request bodies carry the app password, so they are not logged
                loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
                val dispatcher = Dispatcher()
                dispatcher.maxRequests = 1
                val okClient = OkHttpClient.Builder()
                    .dispatcher(dispatcher)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .build()
                val requestBody = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("appPsw", Consts.APP_PSW)
                    .addFormDataPart("email", currentUser.email)
                    .addFormDataPart("appVersion", deviceInfos.appVersion)
                    .addFormDataPart("systemVersion", deviceInfos.systemVersion)
                    .addFormDataPart("deviceModel", deviceInfos.deviceModel)
                    .addFormDataPart("deviceManufacturer", deviceInfos.deviceManufacturer)
                    .addFormDataPart("deviceAndroidIdHash", deviceInfos.deviceAndroidIdHash)
                    .addFormDataPart(
                        "deviceSerialNumber",
                        deviceInfos.deviceSerialNumber.lowercase()
                    )
                    .addFormDataPart("localCountry", deviceInfos.localCountry)
                    .addFormDataPart("localLanguage", deviceInfos.localLanguage)
                    .addFormDataPart("timezone", deviceInfos.deviceTimeZone)
                    .addFormDataPart("modifDate", DateUtils.getSqlDateFromEpoch(dateSec))
                    .addFormDataPart("file", file.getName(), file.asRequestBody(MEDIA_TYPE_TXT))
                    .build()
                val request = Request.Builder()
                    .url(Consts.URL_UPLOAD_DIC)
                    .post(requestBody)
                    .build()
                val response = okClient.newCall(request).execute()
                input = response.body?.byteStream()
                // If the body is null, input!! throws, and the catch below turns that into
                // Result.failure. The body text is decoded as ISO-8859-1.
                val bufferedReader = BufferedReader(InputStreamReader(input!!, "iso-8859-1"), 8)
                val builder = StringBuilder()
                var line: String?
                while (bufferedReader.readLine().also { line = it } != null) {
                    builder.append(line).append("\n")
                }
                val jsonResponse = builder.toString()
                Timber.d("JSON $jsonResponse")
                // The status is checked only after the body has been read, so the bodies of error
                // responses are logged as well.
                if (!response.isSuccessful) {
                    return Result.failure()
                }
            } catch (ex: java.lang.Exception) {
                Timber.e(ex)
                return Result.failure()
            }
        } finally {
            // This also runs on the early failure returns and closes the body stream if it was
            // opened.
            input?.close()
        }
        // Stamped only once the upload succeeded; failures return early above.
        userKeyboardPrefs.setCustomDicUpdate(Date())

        return Result.success()
    }

    companion object {
        /**
         * Parsed once and shared by every run of the worker.
         */
        private val MEDIA_TYPE_TXT = "text/plain".toMediaType()
    }
}
