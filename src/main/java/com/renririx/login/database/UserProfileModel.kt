/*
 * Fetches the signed-in user's Google+ profile on a background thread and hands a first and last
 * name to a callback. getUserProfile builds an AsyncTask and passes the callback in as the task's
 * only parameter. doInBackground builds a Plus client from the access token, requests "me" and
 * splits the display name. It always reports through onGetUserName on the worker thread, and sends
 * two empty strings when the request throws IOException.
 */
package com.renririx.login.database

import android.os.AsyncTask
import com.renririx.login.utils.OnGetUserProfile
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.jackson.JacksonFactory
import com.google.api.services.plus.Plus
import com.google.api.services.plus.PlusRequestInitializer
import timber.log.Timber
import java.io.IOException
import java.util.concurrent.RejectedExecutionException

object UserProfileModel {

    fun getUserProfile(authToken: String?, onGetUserProfile: OnGetUserProfile) {

        val getProfileInfo = object : AsyncTask<Any, Int, Any>() {
            override fun doInBackground(vararg params: Any?): Any? {

                // Works because executeOnExecutor below passes onGetUserProfile as the sole
                // parameter.
                val callback = params[0] as OnGetUserProfile

                try {

                    val mTransport = NetHttpTransport()
                    val mJsonFactory = JacksonFactory()
                    val credential = GoogleCredential()
                    credential.accessToken = authToken
                    val builder = Plus.Builder(mTransport, mJsonFactory, credential)
                    builder.setPlusRequestInitializer(PlusRequestInitializer("YOUR_GOOGLE_API_KEY"))
                    val plus = builder.build()

                    val me = plus.people().get("me").execute()
                    val userName = me.displayName
                    var firstName = ""
                    var lastName = ""

                    if (userName != null) {
                        // The name is split on single spaces and only the first two parts are
                        // kept, so "Ana Maria Lopez" gives "Ana" and "Maria", and "Ana" gives
                        // "Ana" and "".
                        val splitted = userName.split(" ").toTypedArray()
                        firstName = if (!splitted.isEmpty()) splitted[0] else ""
                        lastName = if (splitted.size > 1) splitted[1] else ""
                    }

                    callback.onGetUserName(firstName, lastName)

                } catch (e1: IOException) {
                    Timber.e("Can't get user profile")
                    e1.printStackTrace()
                    callback.onGetUserName("", "")
                }

                // The result is unused because the task has no onPostExecute.
                return null
            }
        }

        try {
            // The task runs on the shared pool, so it can run alongside other tasks; if the pool
            // rejects it, only a log line is written and the callback is never called.
            getProfileInfo.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, onGetUserProfile)

        } catch (e: RejectedExecutionException) {
            Timber.e("Can't start another task!")
        }

    }

}
