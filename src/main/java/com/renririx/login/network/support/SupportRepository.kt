/*
 * Implements the support contract on top of the private API service, wrapping each call in a cold
 * flow that reports its progress. Each flow first checks connectivity and ends after a
 * no-connection result if the device is offline. Otherwise it emits loading, then either success
 * or an error code from NetworkErrorUtils.handleException. Nothing runs until a collector
 * subscribes, and each new collection repeats both the check and the request.
 */
package com.renririx.login.network.support

import android.content.Context
import com.renririx.login.network.ApiResult
import com.renririx.login.network.NetworkService
import com.renririx.login.network.endpoints.ApiPrivate
import com.renririx.login.network.gson.MessageSupport
import com.renririx.login.network.utils.ConnectionChecker
import com.renririx.login.network.utils.NetworkErrorUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SupportRepository(context: Context) : ISupportRepository {

    private val networkSupportService: ApiPrivate

    private val connectionChecker: ConnectionChecker

    /**
     * Both dependencies are built from the given context once, when the repository is created.
     */
    init {
        val networkService = NetworkService.getInstance()
        networkSupportService = networkService.apiPrivate(context)
        connectionChecker = ConnectionChecker(context)
    }

    override fun sendMessageSupport(type: String, message: String): Flow<ApiResult<Unit>> = flow {

        if (!connectionChecker.isNetworkConnected()) {
            emit(ApiResult.noConnection())
            // Returning here skips the loading state and the request entirely.
            return@flow
        }

        emit(ApiResult.loading())

        try {
            networkSupportService.sendSupport(type, message)
            emit(ApiResult.success(Unit))
        } catch (e: Exception) {
            emit(ApiResult.error(NetworkErrorUtils.handleException(e), null))
        }
    }

    override fun getSupportMessages(): Flow<ApiResult<Array<MessageSupport>>> = flow {

        if (!connectionChecker.isNetworkConnected()) {
            emit(ApiResult.noConnection())
            return@flow
        }

        emit(ApiResult.loading())

        try {
            val response = networkSupportService.getMessageRequest()
            emit(ApiResult.success(response))
        } catch (e: Exception) {
            emit(ApiResult.error(NetworkErrorUtils.handleException(e), null))
        }
    }
}
