/*
 * Runs the two recovery requests against the public API as cold flows, each first checking
 * connectivity and then emitting loading followed by success or a mapped error. Both functions
 * share one API handle and one connection checker created at construction. No request runs until a
 * collector subscribes.
 */
package com.renririx.login.network.recover

import android.content.Context
import com.renririx.login.network.ApiResult
import com.renririx.login.network.NetworkService
import com.renririx.login.network.endpoints.ApiPublic
import com.renririx.login.network.utils.ConnectionChecker
import com.renririx.login.network.utils.NetworkErrorUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RecoverRepository(context: Context) : IRecoverRepository {

    private val networkRecoverService: ApiPublic = NetworkService.getInstance().apiPublic()
    private val connectionChecker = ConnectionChecker(context)

    override fun sendPromptForPasswordRecover(login: String): Flow<ApiResult<Unit>> = flow {
        // When offline, the flow emits only noConnection and ends without a loading state.
        if (!connectionChecker.isNetworkConnected()) {
            emit(ApiResult.noConnection<Unit>())
            return@flow
        }

        emit(ApiResult.loading<Unit>())

        try {
            // Any exception from the call becomes an error result built by
            // NetworkErrorUtils.handleException, with a null second argument.
            networkRecoverService.forgotPsw(login)
            emit(ApiResult.success(Unit))
        } catch (e: Exception) {
            emit(
                ApiResult.error<Unit>(
                    NetworkErrorUtils.handleException(e),
                    null
                )
            )
        }
    }

    override fun sendPromptForConfirmationEmail(login: String): Flow<ApiResult<Unit>> = flow {
        // This follows the same sequence as password recovery: noConnection alone, otherwise
        // loading and then success or error.
        if (!connectionChecker.isNetworkConnected()) {
            emit(ApiResult.noConnection<Unit>())
            return@flow
        }

        emit(ApiResult.loading<Unit>())

        try {
            networkRecoverService.sendConfirmationEmail(login)
            emit(ApiResult.success(Unit))
        } catch (e: Exception) {
            emit(
                ApiResult.error<Unit>(
                    NetworkErrorUtils.handleException(e),
                    null
                )
            )
        }
    }
}
