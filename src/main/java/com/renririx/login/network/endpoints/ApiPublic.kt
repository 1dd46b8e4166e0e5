/*
 * Declares the Retrofit endpoints for login, social login, token refresh, registration,
 * confirmation email and forgotten password. The login and register calls carry an appKey field
 * and an X-Version-Code header. refreshToken is the only non-suspend method: it returns a Call,
 * which AuthenticationInterceptorRefreshToken runs synchronously with execute() while it holds its
 * refresh lock.
 */
package com.renririx.login.network.endpoints

import com.renririx.login.network.gson.UserAuth
import com.renririx.login.utils.FALang

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.POST

interface ApiPublic {

    /**
     * The version code goes in a request header, not in the form body, and the reply is decoded as
     * UserAuth.
     */
    @FormUrlEncoded
    @POST("login")
    suspend fun login(
        @Field("login") login: String,
        @Field("password") password: String,
        @Field("appKey") appKey: String,
        @Header("X-Version-Code") versionCode: Int
    ): UserAuth?

    @FormUrlEncoded
    @POST("sn-login")
    suspend fun loginQuick(
        @Field("type") providerType: String?,
        @Field("token") providerToken: String,
        @Field("tokenSecret") providerTokenSecret: String?,
        @Field("refreshToken") providerRefreshToken: String?,
        @Field("expireTime") providerTokenExpire: Long,
        @Field("email") email: String,
        @Field("phone") phone: String?,
        @Field("appKey") appKey: String,
        @Header("X-Version-Code") versionCode: Int
    ): UserAuth?

    @FormUrlEncoded
    @POST("refresh-token")
    fun refreshToken(
        @Field("refreshToken") providerRefreshToken: String,
        @Field("appKey") appkey: String
    ): Call<UserAuth>

    /**
     * A null optional field such as nickName or refererId is dropped from the form body; language
     * is sent through the string converter, by default its toString().
     */
    @FormUrlEncoded
    @POST("register")
    suspend fun register(
        @Field("firstName") firstName: String?,
        @Field("lastName") lastName: String?,
        @Field("nickName") nickName: String?,
        @Field("email") email: String,
        @Field("loginName") loginName: String,
        @Field("country") country: String,
        @Field("phone") phone: String?,
        @Field("language") language: FALang.Lang,
        @Field("password") password: String,
        @Field("passwordConfirm") passwordConfirm: String,
        @Field("appKey") appKey: String,
        @Header("X-Version-Code") versionCode: Int,
        @Field("web_site") web_site: String?,
        @Field("facebook") facebook: String?,
        @Field("instagram") instagram: String?,
        @Field("twitter") twitter: String?,
        @Field("youtube") youtube: String?,
        @Field("refererId") refererId: String?
    ): UserAuth?

    @FormUrlEncoded
    @POST("resend-confirmation-email")
    suspend fun sendConfirmationEmail(@Field("login") login: String)

    /**
     * Sends only the login field; with no return type, success gives Unit and a non-2xx reply
     * throws HttpException.
     */
    @FormUrlEncoded
    @POST("forgot-psw")
    suspend fun forgotPsw(@Field("login") login: String)
}
