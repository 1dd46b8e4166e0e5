/*
 * Declares the support contract: send a typed support message, or fetch stored support messages,
 * each as a flow of results.
 */
package com.renririx.login.network.support

import com.renririx.login.network.ApiResult
import com.renririx.login.network.gson.MessageSupport
import kotlinx.coroutines.flow.Flow

interface ISupportRepository {

    fun sendMessageSupport(type: String, message: String): Flow<ApiResult<Unit>>

    fun getSupportMessages(): Flow<ApiResult<Array<MessageSupport>>>

}
