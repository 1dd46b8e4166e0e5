/*
 * Declares shop calls whose flows deliver ApiResult updates carrying a SyncAll payload; buyCredits
 * accepts nullable in-app purchase JSON, signature and price fields.
 */
package com.renririx.login.network.shop

import com.renririx.login.network.ApiResult
import com.renririx.login.network.gson.SyncAll
import kotlinx.coroutines.flow.Flow

interface IShopRepository {
    fun buyCredits(
        sku: String,
        isConsumed: Int,
        iapJson: String?,
        iapSignature: String?,
        priceAmount: Double?,
        priceCode: String?
    ): Flow<ApiResult<SyncAll>>

    fun unlockItem(sku: String, spend: String): Flow<ApiResult<SyncAll>>
}
