/*
 * Lets the item description screen unlock an item and follow the result as LiveData, next to the
 * billing purchase state inherited from BillingViewModel. unlockItem turns the repository's flow
 * into LiveData, and obtainUnlockItem attaches it to itemUnlockState, mapping each status to a
 * fresh ApiResult. A successful unlock enqueues a WorkManager sync before the success value is
 * published.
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
import com.renririx.login.network.account.AccountRepository
import com.renririx.login.network.gson.SyncAll
import com.renririx.login.network.shop.ShopRepository
import com.renririx.login.network.utils.startSyncing
import com.renririx.login.shop.billing.BillingViewModel
import com.renririx.login.shop.billing.ItemPurchase

class ItemDescriptionViewModel(application: Application) : BillingViewModel(application) {

    private val accountRepository: AccountRepository = AccountRepository(getApplication<Application>())

    private val shopRepository: ShopRepository = ShopRepository(getApplication<Application>())

    private val mWorkManager: WorkManager = WorkManager.getInstance(application)

    /**
     * Emits the WorkInfo list for the unique work named SYNC_DATA; the list is empty while no such
     * work has been enqueued.
     */
    val syncingWorkInfo: LiveData<List<WorkInfo>> =
        mWorkManager.getWorkInfosForUniqueWorkLiveData("SYNC_DATA")

    val itemUnlockState = MediatorLiveData<ApiResult<SyncAll>>()

    /**
     * Both purchase fields are read once, at construction, from the superclass's getters.
     */
    val itemPurchasedUpdateState: MediatorLiveData<ItemPurchase> = getItemPurchasedUpdateState

    val purchaseUpdateState: MediatorLiveData<ApiResult<SyncAll>> = getPurchaseUpdateState

    fun unlockItem(sku: String, spend: String) {
        // Each call builds a new LiveData and adds it as one more source, so sources from earlier
        // calls stay attached to itemUnlockState.
        obtainUnlockItem(shopRepository.unlockItem(sku, spend).asLiveData())
    }

    private fun obtainUnlockItem(state: LiveData<ApiResult<SyncAll>>?) {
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
                        // The sync is enqueued before the value is set, so an observer reacting to
                        // success already finds the work requested.
                        itemUnlockState.value = ApiResult.success(result.data)
                    }
                    ResourceStatus.ERROR -> {
                        // An ERROR result must carry an errorCode, because the !! throws on null;
                        // any other error detail is dropped by passing null.
                        itemUnlockState.value = ApiResult.error(result.errorCode!!, null)
                    }
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        stopBillingConnection()
    }
}
