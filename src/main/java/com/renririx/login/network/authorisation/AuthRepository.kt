/*
 * Wraps three calls of the public API (password login, login through an external provider, and
 * account registration) as Kotlin Flows of ApiResult carrying a UserAuth. When collected, each
 * flow first asks a ConnectionChecker built from the given Context whether the network is up. If
 * it is not, the flow emits a single no-connection result and ends. Otherwise it emits loading,
 * then calls the endpoint with the app id and version code from FirsteAppLogin. It finishes by
 * emitting either success with the returned data or an error mapped by NetworkErrorUtils. One
 * endpoint object, taken from the NetworkService singleton at construction, serves every call.
 */
package com.renririx.login.network.authorisation

import android.content.Context
import com.renririx.login.FirsteAppLogin
import com.renririx.login.database.models.UserModel
import com.renririx.login.network.ApiResult
import com.renririx.login.network.NetworkService
import com.renririx.login.network.endpoints.ApiPublic
import com.renririx.login.network.gson.UserAuth
import com.renririx.login.network.utils.ConnectionChecker
import com.renririx.login.network.utils.NetworkErrorUtils
import com.renririx.login.utils.LoginProvider
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AuthRepository(context: Context) : IAuthRepository {

    /**
     * Resolved once per repository and reused by every flow below.
     */
    private val networkAuthorisationService: ApiPublic = NetworkService.getInstance().apiPublic()
    private val connectionChecker = ConnectionChecker(context)

    /**
     * Nothing runs until the flow is collected, and each new collection repeats both the
     * connectivity check and the request.
     */
    override fun logIn(login: String, password: String): Flow<ApiResult<UserAuth>> = flow {
        if (!connectionChecker.isNetworkConnected()) {
            emit(ApiResult.noConnection())
            // Ends the flow here, so no loading state follows a no-connection result.
            return@flow
        }
        emit(ApiResult.loading())
        try {
            val data = networkAuthorisationService.login(
                login,
                password,
                FirsteAppLogin.apiAppId,
                FirsteAppLogin.appVersionCode
            )
            emit(ApiResult.success(data))

        } catch (e: Exception) {
            // Any exception from the call becomes an error result with null data rather than
            // reaching the collector.
            emit(ApiResult.error(NetworkErrorUtils.handleException(e), null))
        }
    }

    override fun logInQuick(
        provider: LoginProvider,
        providerToken: String,
        providerTokenSecret: String?,
        providerRefreshToken: String?,
        providerTokenExpire: Long,
        email: String,
        phone: String?
    ): Flow<ApiResult<UserAuth>> = flow {

        if (!connectionChecker.isNetworkConnected()) {
            emit(ApiResult.noConnection())
            return@flow
        }
        emit(ApiResult.loading())

        try {
            // The provider name is lowercased with the device's default locale before sending; the
            // optional secret, refresh token and phone are passed on as given, null included.
            val data = networkAuthorisationService.loginQuick(
                provider.toString().lowercase(Locale.getDefault()),
                providerToken,
                providerTokenSecret,
                providerRefreshToken,
                providerTokenExpire,
                email,
                phone,
                FirsteAppLogin.apiAppId,
                FirsteAppLogin.appVersionCode
            )
            emit(ApiResult.success(data))

        } catch (e: Exception) {
            emit(ApiResult.error(NetworkErrorUtils.handleException(e), null))
        }

    }


    override fun registerNewAccount(user: UserModel, referrer: String?): Flow<ApiResult<UserAuth>> =
            flow {
                if (!connectionChecker.isNetworkConnected()) {
                    emit(ApiResult.noConnection())
                    return@flow
                }
                emit(ApiResult.loading())
                try {
                    // Arguments follow the endpoint's parameter order; the user's password fills
                    // two consecutive parameters, and referrer may be null.
                    val data = networkAuthorisationService.register(
                            user.firstName,
                            user.lastName,
                            user.nickName,
                            user.email,
                            user.loginName,
                            user.country,
                            user.phone,
                            user.language,
                            user.password,
                            user.password,
                            FirsteAppLogin.apiAppId,
                            FirsteAppLogin.appVersionCode,
                            user.webSiteUrl,
                            user.facebookUrl,
                            user.instagramUrl,
                            user.twitterUrl,
                            user.youtubeUrl,
                            referrer
                    )
                    emit(ApiResult.success(data))

                } catch (e: Exception) {
                    emit(ApiResult.error(NetworkErrorUtils.handleException(e), null))
                }

            }
}
