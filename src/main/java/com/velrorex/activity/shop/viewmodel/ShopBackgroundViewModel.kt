/*
 * Backs the shop background screen with the same unlock pipeline as the item screen, on top of
 * BillingViewModel's purchase state. unlockItem hands the repository flow, as LiveData, to
 * obtainUnlockItem. That method re-emits every status through itemUnlockState and starts a
 * WorkManager sync on success. syncingWorkInfo lets the screen watch that sync's unique work.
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

class ShopBackgroundViewModel(application: Application) : BillingViewModel(application) {

    private val mWorkManager: WorkManager = WorkManager.getInstance(application)

    private val shopRepository: ShopRepository = ShopRepository(application)

    val syncingWorkInfo: LiveData<List<WorkInfo>> =
        mWorkManager.getWorkInfosForUniqueWorkLiveData("SYNC_DATA")

    val itemUnlockState = MediatorLiveData<ApiResult<SyncAll>>()

    val itemPurchasedUpdateState: MediatorLiveData<ItemPurchase> = getItemPurchasedUpdateState

    val purchaseUpdateState: MediatorLiveData<ApiResult<SyncAll>> = getPurchaseUpdateState

    fun unlockItem(sku: String, spend: String) {
        // asLiveData collects the flow only while the returned LiveData is active, which here
        // means while itemUnlockState has an active observer.
        obtainUnlockItem(shopRepository.unlockItem(sku, spend).asLiveData())
    }

    private fun obtainUnlockItem(state: LiveData<ApiResult<SyncAll>>?) {
        // unlockItem never passes null, so the let block always runs from that caller; a null
        // state would add no source.
        state?.let {
            itemUnlockState.addSource(it) { result ->
                when (result.status) {
                    ResourceStatus.NOCONNECTION -> {
                        itemUnlockState.value = ApiResult.noConnection()
                    }
                    ResourceStatus.LOADING -> {
                        itemUnlockState.value = ApiResult.loading()
                    }
                    ResourceStatus.SUCCESS -> {
                        // On success the payload is rewrapped in a new ApiResult after the sync
                        // has been enqueued.
                        WorkManager.getInstance(getApplication<Application>()).startSyncing()
                        itemUnlockState.value = ApiResult.success(result.data)
                    }
                    ResourceStatus.ERROR -> {
                        itemUnlockState.value = ApiResult.error(result.errorCode!!, null)
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // stopBillingConnection comes from the superclass and is called after the base cleanup,
        // when this view model is discarded.
        stopBillingConnection()
    }
}
