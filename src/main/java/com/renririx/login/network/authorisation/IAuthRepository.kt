/*
 * Declares login, provider-based quick login and registration as functions returning Flows of
 * ApiResult wrapping UserAuth, so callers can depend on this contract rather than on
 * AuthRepository itself.
 */
package com.renririx.login.network.authorisation

import com.renririx.login.database.models.UserModel
import com.renririx.login.network.ApiResult
import com.renririx.login.network.gson.UserAuth
import com.renririx.login.utils.LoginProvider
import kotlinx.coroutines.flow.Flow

interface IAuthRepository {
    fun logIn(login: String, password: String): Flow<ApiResult<UserAuth>>
    /**
     * The token secret, refresh token and phone may be null; the provider token and email may not.
     */
    fun logInQuick(
            provider: LoginProvider,
            providerToken: String,
            providerTokenSecret: String?,
            providerRefreshToken: String?,
            providerTokenExpire: Long,
            email: String,
            phone: String?): Flow<ApiResult<UserAuth>>

    fun registerNewAccount(user: UserModel, referrer: String?): Flow<ApiResult<UserAuth>>

}
