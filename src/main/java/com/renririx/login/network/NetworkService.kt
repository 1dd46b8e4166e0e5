/*
 * Builds Retrofit API proxies for the server's public and authenticated endpoints through one
 * lazily created, process-wide instance. apiPublic and apiPrivate build a fresh Retrofit and
 * OkHttpClient on every call, so a caller that keeps the returned proxy reuses its client, while
 * repeated calls get new ones. Both clients share the timeout and pool constants and a single
 * logging interceptor. Only the private one gets the authentication interceptor, built from the
 * caller's Context, and a dispatcher capped at two concurrent requests.
 */
package com.renririx.login.network

import android.content.Context
import com.renririx.login.network.common.AuthenticationInterceptorRefreshToken
import com.renririx.login.network.endpoints.ApiPrivate
import com.renririx.login.network.endpoints.ApiPublic
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkService private constructor() {

    companion object {
        private var mInstance: NetworkService? = null
        private val BASE_URL: String
            get() = System.getProperty("velrorex.server", "https://service.example") + "/api/"

        @JvmStatic
        fun getInstance(): NetworkService {
                // Created on the first call and kept for the life of the process.
                if (mInstance == null) mInstance = NetworkService()
                return mInstance!!
            }
    }


    /*region Interceptors*/
    private val loggingInterceptor: HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC }

    /*endregion*/

    /*region API Public - NON AUTHORIZED methods*/
    fun apiPublic(): ApiPublic = retrofitPublic().create(ApiPublic::class.java)
    /*endregion*/

    /*region API Private methods*/
    fun apiPrivate(context: Context): ApiPrivate = retrofitPrivate(context).create(ApiPrivate::class.java)
    /*endregion*/

    /*region Retrofit*/
    //Non Authorized

    private fun retrofitPublic(): Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClient())
        .build()

    //Authorized
    private fun retrofitPrivate(context: Context): Retrofit = Retrofit.Builder()
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .client(okHttpClientPrivate(context))
        .build()
    /*endregion*/

    /*region OkhttpClient */
    private fun okHttpClient(): OkHttpClient {
        val dispatcher = Dispatcher()
        dispatcher.maxRequests = 2
        return OkHttpClient.Builder()
            .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
            .connectionPool(
                ConnectionPool(
                    MAX_IDLE_CONNECTIONS,
                    KEEP_ALIVE_DURATION_POOL, TimeUnit.SECONDS
                )
            )
            .addInterceptor(loggingInterceptor)
            .build()
    }

    private fun okHttpClientPrivate(context: Context): OkHttpClient {
        val dispatcher = Dispatcher()
        dispatcher.maxRequests = 2
        // Interceptors run in the order they are added, so the logging interceptor sees the
        // request only after the authentication interceptor has handled it.
        return OkHttpClient.Builder()
            .dispatcher(dispatcher)
            .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.SECONDS)
            .addInterceptor(AuthenticationInterceptorRefreshToken(context))
            .connectionPool(
                ConnectionPool(
                    MAX_IDLE_CONNECTIONS,
                    KEEP_ALIVE_DURATION_POOL, TimeUnit.SECONDS
                )
            )
            .addInterceptor(loggingInterceptor)
            .build()
    }
    /*endregion*/
}
