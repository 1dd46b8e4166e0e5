/*
 * Declares account recovery calls, each returning a flow of ApiResult updates with no payload.
 */
package com.renririx.login.network.recover

import com.renririx.login.network.ApiResult
import kotlinx.coroutines.flow.Flow

interface IRecoverRepository {
    fun sendPromptForPasswordRecover(login: String): Flow<ApiResult<Unit>>
    fun sendPromptForConfirmationEmail(login: String): Flow<ApiResult<Unit>>
}
