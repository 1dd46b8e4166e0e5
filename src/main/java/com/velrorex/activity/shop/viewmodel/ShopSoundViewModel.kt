/*
 * Runs item unlocks: unlockItem passes sku and spend to ShopRepository, and each result it emits
 * is mapped into itemUnlockState, with a data sync requested on SUCCESS. The purchase LiveData are
 * re-exposed from BillingViewModel. onCleared stops the base class's billing connection after the
 * base cleanup.
 */
package com.velrorex.activity.shop.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.renririx.login.network.ApiResult
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.gson.SyncAll
import com.renririx.login.network.shop.ShopRepository
import com.renririx.login.network.utils.startSyncing
import com.renririx.login.shop.billing.BillingViewModel
import com.renririx.login.shop.billing.ItemPurchase

class ShopSoundViewModel(application: Application) : BillingViewModel(application) {

    private val mWorkManager = WorkManager.getInstance(application)
    private val shopRepository = ShopRepository(application)
    val syncingWorkInfo: LiveData<List<WorkInfo>> =
        mWorkManager.getWorkInfosForUniqueWorkLiveData("SYNC_DATA")
    val itemUnlockState: MediatorLiveData<ApiResult<SyncAll>> = MediatorLiveData()
    val itemPurchasedUpdateState: MediatorLiveData<ItemPurchase> =
        getItemPurchasedUpdateState
    val purchaseUpdateState: MediatorLiveData<ApiResult<SyncAll>> = getPurchaseUpdateState

    fun unlockItem(sku: String, spend: String) {
        // asLiveData collects the repository Flow only while itemUnlockState is observed. Repeated
        // calls add further sources to the same mediator.
        obtainUnlockItem(shopRepository.unlockItem(sku, spend).asLiveData())
    }

    private fun obtainUnlockItem(state: LiveData<ApiResult<SyncAll>>?) {
        if (state != null) {
            // Each emitted status is rebuilt into a new ApiResult. Only SUCCESS keeps its data,
            // and ERROR keeps just its errorCode, which !! requires to be present.
            itemUnlockState.addSource(state) { result ->
                when (result.status) {
                    ResourceStatus.ERROR -> itemUnlockState.value =
                        ApiResult.error(result.errorCode!!, null)
                    ResourceStatus.LOADING -> itemUnlockState.setValue(ApiResult.loading())
                    ResourceStatus.SUCCESS -> {
                        // a successful unlock triggers a data sync
                        // The sync is enqueued before SUCCESS is published, so observers that see
                        // SUCCESS can count on the sync already being requested.
                        mWorkManager.startSyncing()
                        itemUnlockState.setValue(ApiResult.success(result.data))
                    }
                    ResourceStatus.NOCONNECTION -> itemUnlockState.setValue(ApiResult.noConnection())
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Runs after super.onCleared, so the base class's own cleanup comes before the billing
        // connection is stopped.
        stopBillingConnection()
    }
}
