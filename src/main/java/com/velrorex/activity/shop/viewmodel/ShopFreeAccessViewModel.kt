/*
 * Drives item unlocking for the free-access shop screen, without any billing. It extends
 * AndroidViewModel directly rather than BillingViewModel, so it holds no purchase state and
 * overrides no onCleared. Unlock results move from ShopRepository through asLiveData into the
 * itemUnlockState mediator. A successful unlock also enqueues a background sync.
 */
package com.velrorex.activity.shop.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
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

class ShopFreeAccessViewModel(application: Application) : AndroidViewModel(application) {

    private val mWorkManager: WorkManager = WorkManager.getInstance(application)

    private val shopRepository: ShopRepository = ShopRepository(application)

    /**
     * Observers get the WorkInfo list of the SYNC_DATA unique work, an empty list when none
     * exists.
     */
    val syncingWorkInfo: LiveData<List<WorkInfo>> =
        mWorkManager.getWorkInfosForUniqueWorkLiveData("SYNC_DATA")

    val itemUnlockState = MediatorLiveData<ApiResult<SyncAll>>()

    fun unlockItem(sku: String, spend: String) {
        obtainUnlockItem(shopRepository.unlockItem(sku, spend).asLiveData())
    }

    private fun obtainUnlockItem(state: LiveData<ApiResult<SyncAll>>?) {
        // Statuses are mapped one to one, and the when covers NOCONNECTION, LOADING, SUCCESS and
        // ERROR.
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
                        WorkManager.getInstance(getApplication<Application>()).startSyncing()
                        itemUnlockState.value = ApiResult.success(result.data)
                    }
                    ResourceStatus.ERROR -> {
                        // A null errorCode on an ERROR result throws at the !!.
                        itemUnlockState.value = ApiResult.error(result.errorCode!!, null)
                    }
                }
            }
        }
    }
}
