/*
 * Declares the account operations the app performs against the server. Ten of the twelve return a
 * Flow of ApiResult for callers to collect. updateAccountSettings returns nothing, and
 * getSyncAllData returns a nullable SyncAll directly, which SyncWorker calls synchronously on its
 * worker thread.
 */
package com.renririx.login.network.account

import com.renririx.login.database.models.UserModel
import com.renririx.login.network.ApiResult
import com.renririx.login.network.gson.RestAvatars
import com.renririx.login.network.gson.SettingsRestore
import com.renririx.login.network.gson.SyncAll
import com.renririx.login.network.gson.TopSupporters
import com.renririx.login.network.gson.User
import com.renririx.login.network.gson.UserInvited
import java.util.ArrayList
import kotlinx.coroutines.flow.Flow

interface IAccountRepository {
    fun getAccountSettings(): Flow<ApiResult<List<SettingsRestore>>>
    fun updateAccountSettings(settings: MutableMap<String, String>)
    fun getAvatars(): Flow<ApiResult<ArrayList<RestAvatars>>>
    fun selectAvatar(id: Int): Flow<ApiResult<Unit>>
    fun getFreeGems(): Flow<ApiResult<Unit>>
    fun updateAccount(user: UserModel): Flow<ApiResult<Unit>>
    fun updateLocalization(country: String, language: String): Flow<ApiResult<Unit>>
    fun getUserAccount(): Flow<ApiResult<User>>
    /**
     * SyncWorker passes a date string formatted by ConverterDate and treats a null reply as
     * nothing to apply.
     */
    fun getSyncAllData(lastSyncDate: String, versionCode: Int): SyncAll?
    fun getTopSupporters(): Flow<ApiResult<List<TopSupporters>>>
    fun getReferralCount(): Flow<ApiResult<UserInvited>>
    fun logOut(): Flow<ApiResult<Unit>>
}
