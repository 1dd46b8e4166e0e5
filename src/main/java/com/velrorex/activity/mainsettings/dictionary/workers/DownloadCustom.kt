/*
 * Downloads the user's custom dictionary in a background worker, replaces the local file with it,
 * then unpacks it and triggers a T9 rebuild. doWork posts the user's email and a device id hash
 * and streams the response body to disk through copyStream. An HTTP error status, or any exception
 * during the transfer, becomes Result.failure. The steps after the transfer run outside the catch.
 */
package com.velrorex.activity.mainsettings.dictionary.workers

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.velrorex.Consts
import com.velrorex.T9
import com.velrorex.langs.CustomDicFileHelper
import com.velrorex.utils.UserKeyboardPrefs
import com.renririx.login.network.DeviceModel
import com.renririx.login.utils.getCurrentUser
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Date
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

class DownloadCustom(context: Context, params: WorkerParameters) :
    Worker(context, params) {
    override fun doWork(): Result {
        val appContext = applicationContext

        val userKeyboardPrefs = UserKeyboardPrefs(appContext)
        val customDic = CustomDicFileHelper(appContext)
        val currentUser = getCurrentUser(appContext)
        val deviceInfos = DeviceModel(appContext)

        var output: FileOutputStream? = null
        var input: InputStream? = null

        try {
            try {
                val dispatcher = Dispatcher()
                dispatcher.maxRequests = 1

                val loggingInterceptor = HttpLoggingInterceptor()
                // Request bodies carry the app password, so they are not logged
                loggingInterceptor.level = HttpLoggingInterceptor.Level.BASIC
                val okClient = OkHttpClient.Builder()
                    .dispatcher(dispatcher)
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor)
                    .build()

                val form = FormBody.Builder()
                    .add("appPsw", Consts.APP_PSW)
                    .add("email", currentUser.email)
                    .add("deviceAndroidIdHash", deviceInfos.deviceAndroidIdHash)
                    .build()

                val request = Request.Builder()
                    .url(Consts.URL_DOWNLOAD_DIC)
                    .post(form)
                    .build()
                val response = okClient.newCall(request).execute()
                // On a non-2xx status the response is closed here, and the finally block has
                // nothing left to close because both streams are still null.
                if (!response.isSuccessful) {
                    Timber.e("worker Custom dictionary download failed with status ${response.code}")
                    response.close()
                    return Result.failure()
                }
                // The old dictionary is deleted before writing. If the copy then throws, the
                // worker fails with the previous file already gone.
                customDic.deleteCustomDic()
                val destinationFile = customDic.getLangFile()
                // A null body leaves input null, so copyStream writes nothing and an empty file
                // goes on to be unpacked.
                input = response.body?.byteStream()
                output = FileOutputStream(destinationFile)
                copyStream(input, output)
                val size = destinationFile.length()
                Timber.d("worker Downloaded custom dictionary file size $size" )
            } catch (ex: Exception) {
                Timber.e(ex)
                return Result.failure()
            }
        } finally {
            output?.close()
            input?.close()
        }
        // Runs only after the download succeeded; the worker then returns success.
        customDic.unpackCustomDic()
        userKeyboardPrefs.setCustomDicUpdate(Date())
        T9.getInstance(appContext).regenerate()
        return Result.success()
    }

    @Throws(IOException::class)
    private fun copyStream(inputStream: InputStream?, outputStream: OutputStream) {
        // Copies in chunks of up to 1024 bytes until read returns -1, so a 2500-byte body is
        // written as 1024, 1024 and 452 bytes. A null stream copies nothing.
        inputStream?.let { it ->
            val buffer = ByteArray(1024)
            var read: Int
            while (it.read(buffer).also { read = it } != -1) {
                outputStream.write(buffer, 0, read)
            }
        }
    }
}
