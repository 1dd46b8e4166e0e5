/*
 * Sends a push token to the server and reports progress as a Flow of ApiResult states. Nothing
 * runs until the Flow is collected, and each collection repeats the whole sequence. The API client
 * and connection checker are built once, from the same Context, when the repository is created.
 */
package com.renririx.login.network.pushnotification

import android.content.Context
import com.renririx.login.network.ApiResult
import com.renririx.login.network.NetworkService
import com.renririx.login.network.endpoints.ApiPrivate
import com.renririx.login.network.utils.ConnectionChecker
import com.renririx.login.network.utils.NetworkErrorUtils
import java.util.ArrayList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PushNotificationRepository(context: Context) : IPushNotificationRepository {
    private val networkPushNotificationTokenService: ApiPrivate =
        NetworkService.getInstance().apiPrivate(context)
    private val connectionChecker: ConnectionChecker = ConnectionChecker(context)

    override fun setNotificationToken(token: String): Flow<ApiResult<ArrayList<String>>> =
        flow {
            // When offline, only noConnection is emitted and no request is made.
            if (!connectionChecker.isNetworkConnected()) {
                emit(ApiResult.noConnection())
            } else {
                // Collectors see loading first, then exactly one success or error.
                emit(ApiResult.loading())
                try {
                    emit(
                        ApiResult.success(
                            networkPushNotificationTokenService.sendToken(
                                token
                            )
                        )
                    )
                } catch (e: Exception) {
                    // Any exception from sendToken becomes an error with null data.
                    emit(ApiResult.error(NetworkErrorUtils.handleException(e), null))
                }
            }
        }
}
