/*
 * Declares the Retrofit endpoints for the account, avatars, support reports, purchases and sync,
 * each path resolved against the base URL of the Retrofit instance that builds it. All but two
 * methods are suspend functions that return the decoded body or throw on failure;
 * sendAccountSettings and syncAll return a Call that the caller must execute or enqueue.
 * Form-encoded methods send their @Field parameters as a URL-encoded body.
 */
package com.renririx.login.network.endpoints

import com.renririx.login.network.gson.MessageSupport
import com.renririx.login.network.gson.RestAvatars
import com.renririx.login.network.gson.SettingsRestore
import com.renririx.login.network.gson.SyncAll
import com.renririx.login.network.gson.TopSupporters
import com.renririx.login.network.gson.User
import com.renririx.login.network.gson.UserInvited
import com.renririx.login.utils.FALang

import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ApiPrivate {

    /**
     * Has no return type, so a successful call yields Unit and any response body is ignored.
     */
    @POST("logout")
    suspend fun logout()

    @GET("get-account")
    suspend fun getAccount(): User?

    @GET("count-referrals")
    suspend fun getReferralCount(): UserInvited?

    @GET("get-free-gems")
    suspend fun getFreeGems()

    @GET("get-top-supporters")
    suspend fun getTopSupporters(): List<TopSupporters>?

    @GET("get-avatars")
    suspend fun getAvatars(): ArrayList<RestAvatars>?

    @FormUrlEncoded
    @POST("select-avatar")
    suspend fun selectAvatar(@Field("avatarID") avatarID: Int)

    /**
     * Sends the form fields type and msg; the Kotlin parameter name message does not change the
     * wire name msg.
     */
    @FormUrlEncoded
    @POST("add-report")
    suspend fun sendSupport(@Field("type") type: String, @Field("msg") message: String)

    @GET("get-reports")
    suspend fun getMessageRequest(): Array<MessageSupport>?

    @GET("get-settings")
    suspend fun getAccountSettings(): MutableList<SettingsRestore>?

    @FormUrlEncoded
    @POST("account-settings")
    fun sendAccountSettings(@FieldMap accountSettings: Map<String, String>): Call<Unit>

    @FormUrlEncoded
    @POST("update-localization")
    suspend fun updateLocalization(
        @Field("country") country: String,
        @Field("language") language: String
    )

    /**
     * A null iapJson, iapSignature, localAmount or localCurrency is left out of the form body,
     * while sku and isConsumed are always sent; the reply is decoded as SyncAll.
     */
    @FormUrlEncoded
    @POST("iap-notify")
    suspend fun buyCredits(
        @Field("sku") sku: String,
        @Field("isConsumed") isConsumed: Int,
        @Field("iapJson") iapJson: String?,
        @Field("iapSignature") iapSignature: String?,
        @Field("localAmount") priceAmount: Double?,
        @Field("localCurrency") priceCode: String?
    ): SyncAll

    /**
     * Posts sku and spend as strings and decodes the reply as SyncAll.
     */
    @FormUrlEncoded
    @POST("unlock-item")
    suspend fun unlockItem(@Field("sku") sku: String, @Field("spend") spend: String): SyncAll

    /**
     * Uses PUT with a form body; Retrofit omits null fields, so only the non-null values are sent,
     * and language is turned into text by the string converter, by default its toString().
     */
    @FormUrlEncoded
    @PUT("update-account")
    suspend fun updateAccount(
        @Field("email") email: String?,
        @Field("loginName") login: String?,
        @Field("firstName") firstName: String?,
        @Field("lastName") lastName: String?,
        @Field("nickName") nickName: String?,
        @Field("phone") phone: String?,
        @Field("language") language: FALang.Lang?,
        @Field("country") country: String?,
        @Field("newPassword") password: String?,
        @Field("passwordConfirm") passwordConfirm: String?,
        @Field("newsSubscription") newsSubscription: String?,
        @Field("agreeConditions") agreeConditions: String?,
        @Field("web_site") web_site: String?,
        @Field("facebook") facebook: String?,
        @Field("instagram") instagram: String?,
        @Field("twitter") twitter: String?,
        @Field("youtube") youtube: String?
    )

    @FormUrlEncoded
    @POST("add-firebase-token")
    suspend fun sendToken(@Field("token") token: String): ArrayList<String>?

    @GET("sync-all")
    fun syncAll(
        @Query("dateLastSync") lastSyncDate: String?,
        @Header("X-Version-Code") versionCode: Int
    ): Call<SyncAll>
}
