/*
 * Wraps the private account API so callers get connectivity, loading and outcome states instead of
 * raw responses. Most methods return a cold flow that checks ConnectionChecker first: offline, it
 * emits noConnection and stops; online, it emits loading, then the API result as success or an
 * error mapped by NetworkErrorUtils. getSyncAllData and updateAccountSettings instead make
 * blocking calls with execute() on the calling thread. Flows do nothing until collected, and each
 * collection repeats the connectivity check and the request.
 */
package com.renririx.login.network.account

import android.content.Context

import com.renririx.login.database.models.UserModel
import com.renririx.login.network.ApiResult
import com.renririx.login.network.NetworkService
import com.renririx.login.network.endpoints.ApiPrivate
import com.renririx.login.network.gson.SyncAll
import com.renririx.login.network.utils.ConnectionChecker
import com.renririx.login.network.utils.NetworkErrorUtils
import com.renririx.login.network.utils.ResponseCode

import java.io.IOException

import kotlinx.coroutines.flow.flow

import timber.log.Timber

/**
 * The Context is used only at construction, to build the API client and the connectivity checker,
 * which this instance then keeps for all calls.
 */
class AccountRepository(context: Context): IAccountRepository {

    /**
     * Taken from the shared NetworkService instance, so every method here goes through the same
     * ApiPrivate client.
     */
    private val networkAccountService: ApiPrivate = NetworkService.getInstance()
        .apiPrivate(context)
    private val connectionChecker = ConnectionChecker(context)

    /**
     * A collector sees either a single noConnection value, or loading followed by exactly one
     * success or error, so a UI can show a spinner on loading and replace it with the final state.
     */
    override fun getUserAccount() = flow {
        if (!connectionChecker.isNetworkConnected()) {
            emit(ApiResult.noConnection())
            // Ends the flow right after noConnection, so no request is attempted and no loading
            // state is shown offline.
            return@flow
        } else {
            emit(ApiResult.loading())
            try {
                emit(ApiResult.success(networkAccountService.getAccount()))
            } catch (ex: Exception) {
                // Any exception from the call becomes an error whose message comes from
                // handleException, with null data, so collectors never see the exception itself.
                emit(ApiResult.error(NetworkErrorUtils.handleException(ex), null))
            }
        }
    }

    override fun getTopSupporters() = flow {
        if (!connectionChecker.isNetworkConnected()) {
            emit(ApiResult.noConnection())
            return@flow
        } else {
            emit(ApiResult.loading())
            try {
                emit(ApiResult.success(networkAccountService.getTopSupporters()))
            } catch (ex: Exception) {
                emit(ApiResult.error(NetworkErrorUtils.handleException(ex), null))
            }
        }
    }

    /**
     * Unlike the flow methods, this blocks until the response arrives and does no connectivity
     * check, so it must run off the main thread.
     */
    override fun getSyncAllData(lastSyncDate: String, versionCode: Int): SyncAll? {
        return try {
            val response = networkAccountService.syncAll(lastSyncDate, versionCode).execute()
            // Only a 200 returns the body; any other status, including other 2xx codes, gives
            // null, the same result as a network failure.
            if (response.isSuccessful && response.code() == 200) response.body()
            else null
        } catch (ex: IOException) {
            ex.printStackTrace()
            null
        }
    }

    override fun getAvatars() = flow {
        if (!connectionChecker.isNetworkConnected()) {
            emit(ApiResult.noConnection())
            return@flow
        } else {
            emit(ApiResult.loading())
            try {
                emit(ApiResult.success(networkAccountService.getAvatars()))
            } catch (ex: Exception) {
                emit(ApiResult.error(NetworkErrorUtils.handleException(ex), null))
            }
        }
    }

    override fun getFreeGems() = flow {
        if (!connectionChecker.isNetworkConnected()) {
            emit(ApiResult.noConnection())
            return@flow
        } else {
            emit(ApiResult.loading())
            try {
                emit(ApiResult.success(networkAccountService.getFreeGems()))
            } catch (ex: Exception) {
                emit(ApiResult.error(NetworkErrorUtils.handleException(ex), null))
            }
        }
    }

    /**
     * The avatar id goes to the API unchanged and is not checked here.
     */
    override fun selectAvatar(id: Int) = flow {
        if (!connectionChecker.isNetworkConnected()) {
            emit(ApiResult.noConnection())
            return@flow
        } else {
            emit(ApiResult.loading())
            try {
                emit(ApiResult.success(networkAccountService.selectAvatar(id)))
            } catch (ex: Exception) {
                emit(ApiResult.error(NetworkErrorUtils.handleException(ex), null))
            }
        }
    }

    /**
     * Sends every profile field from the UserModel; the conditions and newsletter flags are not
     * taken from the user and are always the companion's fixed values.
     */
    override fun updateAccount(user: UserModel) = flow {
        if (!connectionChecker.isNetworkConnected()) {
            emit(ApiResult.noConnection())
            return@flow
        } else {
            emit(ApiResult.loading())
            try {
                // The password is sent twice, as password and its confirmation
                emit(ApiResult.success(networkAccountService.updateAccount(
                    user.email,
                    user.loginName,
                    user.firstName,
                    user.lastName,
                    user.nickName,
                    user.phone,
                    user.language,
                    user.country,
                    user.password,
                    user.password,
                    defaultAgreeConditions,
                    defaultNewsSubscription,
                    user.webSiteUrl,
                    user.facebookUrl,
                    user.instagramUrl,
                    user.twitterUrl,
                    user.youtubeUrl)
                ))
            } catch (ex: Exception) {
                emit(ApiResult.error(NetworkErrorUtils.handleException(ex), null))
            }
        }
    }

    override fun logOut() = flow {
        if (!connectionChecker.isNetworkConnected()) {
            emit(ApiResult.noConnection())
            return@flow
        } else {
            emit(ApiResult.loading())
            try {
                emit(ApiResult.success(networkAccountService.logout()))
            } catch (ex: Exception) {
                emit(ApiResult.error(NetworkErrorUtils.handleException(ex), null))
            }
        }
    }

    override fun getReferralCount() = flow {
        if (!connectionChecker.isNetworkConnected()) {
            emit(ApiResult.noConnection())
            return@flow
        } else {
            emit(ApiResult.loading())
            try {
                emit(ApiResult.success(networkAccountService.getReferralCount()))
            } catch (ex: Exception) {
                emit(ApiResult.error(NetworkErrorUtils.handleException(ex), null))
            }
        }
    }

    /**
     * Works fire-and-forget: offline it silently does nothing, and online it blocks on the request
     * and returns nothing, so callers cannot tell if the settings were saved.
     */
    override fun updateAccountSettings(settings: MutableMap<String, String>) {
        if (connectionChecker.isNetworkConnected()) {
            try {
                val response =networkAccountService.sendAccountSettings(settings).execute()
                // Only a CREATED response is logged; other statuses are ignored without any
                // signal.
                if (response.isSuccessful && response.code() == ResponseCode.CREATED) {
                    Timber.d("successful sent settings")
                }
            } catch (ex: IOException) {
                ex.printStackTrace()
            }
        }
    }

    override fun getAccountSettings() = flow {
        if (!connectionChecker.isNetworkConnected()) {
            emit(ApiResult.noConnection())
            return@flow
        } else {
            emit(ApiResult.loading())
            try {
                emit(ApiResult.success(networkAccountService.getAccountSettings()))
            } catch (ex: Exception) {
                emit(ApiResult.error(NetworkErrorUtils.handleException(ex), null))
            }
        }
    }

    /**
     * Country and language go to the API in that order, so swapping the arguments would send each
     * value in the other's place.
     */
    override fun updateLocalization(country: String, language: String) = flow {
        if (!connectionChecker.isNetworkConnected()) {
            emit(ApiResult.noConnection())
            return@flow
        } else {
            emit(ApiResult.loading())
            try {
                emit(ApiResult.success(networkAccountService.updateLocalization(country, language)))
            } catch (ex: Exception) {
                emit(ApiResult.error(NetworkErrorUtils.handleException(ex), null))
            }
        }
    }

    /**
     * Both flags are sent as the string "1" on every account update, because the API takes form
     * values as strings.
     */
    companion object {
        private const val defaultAgreeConditions = "1"
        private const val defaultNewsSubscription = "1"
    }
}
