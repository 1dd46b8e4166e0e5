package com.velrorex.sync

import android.content.Context
import com.velrorex.Consts
import com.velrorex.utils.DateUtils
import com.renririx.login.utils.getCurrentUser
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import timber.log.Timber

/**
 * Empties the account's custom dictionary on the server, off the main thread, by uploading an
 * empty one in its place. The words on this device are kept.
 */
object DeleteServerDictionaryTask {
    @JvmStatic
    fun run(context: Context) {
        val email = getCurrentUser(context).email
        Thread {
            try {
                val body = MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("appPsw", Consts.APP_PSW)
                    .addFormDataPart("email", email)
                    .addFormDataPart("modifDate", DateUtils.getSqlDateFromEpoch(Consts.getCurrentDateSec(false)))
                    .addFormDataPart("file", "customDic.txt", ByteArray(0).toRequestBody())
                    .build()
                val request = Request.Builder().url(Consts.URL_UPLOAD_DIC).post(body).build()
                OkHttpClient().newCall(request).execute().use { Timber.d("Server dictionary deleted: ${it.code}") }
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }.start()
    }
}
