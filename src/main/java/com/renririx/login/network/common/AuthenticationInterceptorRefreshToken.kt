package com.renririx.login.network.common

import android.content.Context

import com.renririx.login.FirsteAppLogin
import com.renririx.login.network.NetworkService
import com.renririx.login.network.common.token.TokenManager
import com.renririx.login.network.endpoints.ApiPublic
import com.renririx.login.network.utils.ResponseCode
import com.renririx.login.utils.getCurrentUser
import com.renririx.login.utils.launchLogin
import com.renririx.login.utils.logOutUser

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Response

/**
 * OkHttp interceptor that puts the stored access token on every request and, on a 401, tries one
 * token refresh before retrying the request.
 */
class AuthenticationInterceptorRefreshToken(private val context: Context) : Interceptor {

    private val tokenManager: TokenManager = TokenManager(context)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // Request customization: add request headers
        val sentToken = tokenManager.accessToken
        val requestBuilder = request.newBuilder()
            .header("Authorization", "accessToken=" + sentToken)

        // The first attempt always uses the stored token, even an empty one. Only the server's 401
        // starts a refresh.
        val response = chain.proceed(requestBuilder.build())

        if (response.code == ResponseCode.UNAUTHORIZED) synchronized(refreshLock) {
            // Another request may have refreshed the token while this one waited.
            val latestToken = tokenManager.accessToken
            if (latestToken != sentToken && !latestToken.isNullOrEmpty()) {
                response.close()
                return chain.proceed(
                    request.newBuilder().addHeader("Authorization", "accessToken=" + latestToken).build()
                )
            }
            // A 401 means the access token is broken or no longer valid, so try to refresh it
            val apiPublic: ApiPublic =
                NetworkService.getInstance().apiPublic()

            val currentUser = getCurrentUser(context)

            // The stored refresh token wins. The current user's copy is used only when the stored
            // one is empty, and an empty string is sent if both are missing.
            val call = apiPublic.refreshToken(
                    tokenManager.refreshToken.takeIf { it.isNotEmpty() } ?: currentUser.refreshToken
                    ?: "",
                FirsteAppLogin.apiAppId
            )

            // Runs synchronously, so the original request waits here until the refresh finishes.
            val responseRefresh = call?.execute()

            // Only 201 counts as success. Any other code, a null call or a null response leads to
            // logout.
            if (responseRefresh?.code() == ResponseCode.CREATED) {

                responseRefresh.body()?.accessToken?.let { accessToken ->
                    tokenManager.accessToken = accessToken
                }

                responseRefresh.body()?.refreshToken?.let { refreshToken ->
                    tokenManager.refreshToken = refreshToken
                }

                // Built from the original request, which has no Authorization header yet, so only
                // the new token is sent. The 401 must be closed before the call goes out again.
                response.close()
                return chain.proceed(
                    request
                        .newBuilder()
                        .addHeader(
                            "Authorization",
                            "accessToken=" + responseRefresh.body()?.accessToken
                        )
                        .build()
                )
            } else {
                // Refresh Token is invalid as well, means we got the logout
                logOutUser(context)
                launchLogin(context)
            }
        }
        // After a failed refresh the caller still gets the original 401 response, following
        // logout.
        return response
    }

    companion object {
        private val refreshLock = Any()
    }
}
