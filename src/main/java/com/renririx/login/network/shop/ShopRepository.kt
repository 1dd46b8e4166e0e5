/*
 * Wraps two shop calls to a private API as cold flows of ApiResult<SyncAll>. Each flow checks
 * connectivity first and, when offline, emits only noConnection without touching the network.
 * Otherwise it emits loading, then either success with the response or an error built from the
 * caught exception. Nothing runs until a flow is collected, and collecting it again repeats the
 * request.
 */
package com.renririx.login.network.shop

import android.content.Context
import com.renririx.login.network.ApiResult
import com.renririx.login.network.NetworkService
import com.renririx.login.network.endpoints.ApiPrivate
import com.renririx.login.network.gson.SyncAll
import com.renririx.login.network.utils.ConnectionChecker
import com.renririx.login.network.utils.NetworkErrorUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ShopRepository(context: Context) : IShopRepository {

    /**
     * Both collaborators are built once from the constructor's context and shared by both flows.
     */
    private val networkShopService : ApiPrivate = NetworkService.getInstance().apiPrivate(context)
    private val connectionChecker: ConnectionChecker = ConnectionChecker(context)

    override fun unlockItem(
        sku: String,
        spend: String
    ): Flow<ApiResult<SyncAll>> = flow {
        // Connectivity is checked when collection starts, not when the flow is created.
        if(connectionChecker.isNetworkConnected()) {
            emit(ApiResult.loading())
            try {
                val syncAll = networkShopService.unlockItem(sku, spend)
                emit(ApiResult.success(syncAll))
            } catch (e: Exception) {
                // The error carries no data, only the handled exception result.
                emit(ApiResult.error(NetworkErrorUtils.handleException(e), null))
            }
        } else {
            emit(ApiResult.noConnection())
        }
    }

    override fun buyCredits(
        sku: String,
        isConsumed: Int,
        iapJson: String?,
        iapSignature: String?,
        priceAmount: Double?,
        priceCode: String?
    ): Flow<ApiResult<SyncAll>> = flow {
        if(connectionChecker.isNetworkConnected()) {
            emit(ApiResult.loading())
            try {
                // Nullable purchase details are passed through unchanged.
                val syncAll = networkShopService.buyCredits(sku,isConsumed,iapJson,iapSignature,priceAmount,priceCode)
                emit(ApiResult.success(syncAll))
            } catch (e: Exception) {
                emit(ApiResult.error(NetworkErrorUtils.handleException(e), null))
            }
        } else {
            emit(ApiResult.noConnection())
        }
    }
}
