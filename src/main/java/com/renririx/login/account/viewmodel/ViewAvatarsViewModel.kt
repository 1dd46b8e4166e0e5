/*
 * Drives the avatar screen: loading the avatar list, selecting an avatar and unlocking a shop
 * item, with billing inherited from BillingViewModel. Each action turns a repository Flow into
 * LiveData and attaches it as a source of its own MediatorLiveData. That source's observer
 * re-wraps every status as a new ApiResult. A success on any of the three actions first calls
 * startSyncing on WorkManager, and the unique sync work's progress is exposed as syncingWorkInfo.
 * The billing connection is stopped when the ViewModel is cleared.
 */
package com.renririx.login.account.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.renririx.login.network.ApiResult
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.account.AccountRepository
import com.renririx.login.network.gson.RestAvatars
import com.renririx.login.network.gson.SyncAll
import com.renririx.login.network.shop.ShopRepository
import com.renririx.login.network.utils.startSyncing
import com.renririx.login.shop.billing.BillingViewModel
import com.renririx.login.shop.billing.ItemPurchase

class ViewAvatarsViewModel(application: Application) : BillingViewModel(application) {
    private val accountRepository: AccountRepository
    private val shopRepository: ShopRepository
    private val mWorkManager: WorkManager

    val syncingWorkInfo: LiveData<List<WorkInfo>>
    val avatarSelectState: MediatorLiveData<ApiResult<Unit>>
        get() = field
    val avatarsLoadState: MediatorLiveData<ApiResult<ArrayList<RestAvatars>>>
        get() = field
    val itemUnlockState: MediatorLiveData<ApiResult<SyncAll>>
        get() = field
    val itemPurchasedUpdateState: MediatorLiveData<ItemPurchase>
    val purchaseUpdateState: MediatorLiveData<ApiResult<SyncAll>>

    init {
        accountRepository = AccountRepository(application)
        shopRepository = ShopRepository(application)
        mWorkManager = WorkManager.getInstance(application)
        // Observes the unique work named SYNC_DATA, so the UI can follow the sync that successful
        // actions start. WorkManager reports an empty list while no such work exists.
        syncingWorkInfo = mWorkManager.getWorkInfosForUniqueWorkLiveData("SYNC_DATA")
        avatarSelectState = MediatorLiveData()
        avatarsLoadState = MediatorLiveData()
        itemUnlockState = MediatorLiveData()
        // These two are read once, at construction, from the inherited billing getters, so
        // purchase updates come from BillingViewModel rather than from this class's own mediators.
        itemPurchasedUpdateState = getItemPurchasedUpdateState
        purchaseUpdateState = getPurchaseUpdateState
    }

    /**
     * Each call adds another source to avatarSelectState, and earlier sources stay attached, so
     * results from older calls can still reach the same mediator. A mediator only collects its
     * sources while it has an active observer, so nothing is requested until the UI observes
     * avatarSelectState.
     */
    fun selectAvatar(id: Int) {
        obtainSelectAvatar(accountRepository.selectAvatar(id).asLiveData())
    }

    fun loadAvatars() {
        obtainLoadAvatars(accountRepository.getAvatars().asLiveData())
    }

    /**
     * sku and spend are passed to the shop repository unchanged. The outcome, a SyncAll on
     * success, lands in itemUnlockState.
     */
    fun unlockItem(sku: String, spend: String) {
        obtainUnlockItem(shopRepository.unlockItem(sku, spend).asLiveData())
    }

    private fun obtainSelectAvatar(state: LiveData<ApiResult<Unit>>?) {
        // A null source adds nothing and leaves the mediator's current value as it was.
        if (state != null)
            avatarSelectState.addSource(state) { result ->
                when (result.status) {
                    ResourceStatus.NOCONNECTION -> avatarSelectState.setValue(ApiResult.noConnection())
                    ResourceStatus.LOADING -> avatarSelectState.setValue(ApiResult.loading())
                    ResourceStatus.SUCCESS -> {
                        // The sync is started before success is published, so by the time
                        // observers see success, startSyncing has already run.
                        WorkManager.getInstance(getApplication()).startSyncing()
                        avatarSelectState.setValue(ApiResult.success(result.data))
                    }
                    // Only the error code is kept. Any other fields of the failed result are not
                    // passed on.
                    ResourceStatus.ERROR -> avatarSelectState.setValue(
                        ApiResult.error(
                            result.errorCode!!,
                            null
                        )
                    )
                }
            }
    }

    private fun obtainLoadAvatars(state: LiveData<ApiResult<ArrayList<RestAvatars>>>?) {
        if (state != null)
            avatarsLoadState.addSource(state) { result ->
                when (result.status) {
                    ResourceStatus.NOCONNECTION -> avatarsLoadState.setValue(ApiResult.noConnection())
                    ResourceStatus.LOADING -> avatarsLoadState.setValue(ApiResult.loading())
                    ResourceStatus.SUCCESS -> {
                        // Loading the list also starts a sync, just as selecting an avatar or
                        // unlocking an item does.
                        WorkManager.getInstance(getApplication()).startSyncing()
                        avatarsLoadState.setValue(ApiResult.success(result.data))
                    }
                    ResourceStatus.ERROR -> avatarsLoadState.setValue(
                        ApiResult.error(
                            result.errorCode!!,
                            null
                        )
                    )
                }
            }
    }

    private fun obtainUnlockItem(state: LiveData<ApiResult<SyncAll>>?) {
        if (state != null)
            itemUnlockState.addSource(state) { result ->
                when (result.status) {
                    ResourceStatus.NOCONNECTION -> itemUnlockState.setValue(ApiResult.noConnection())
                    ResourceStatus.LOADING -> itemUnlockState.setValue(ApiResult.loading())
                    ResourceStatus.SUCCESS -> {
                        WorkManager.getInstance(getApplication()).startSyncing()
                        itemUnlockState.setValue(ApiResult.success(result.data))
                    }
                    ResourceStatus.ERROR -> itemUnlockState.setValue(
                        ApiResult.error(
                            result.errorCode!!,
                            null
                        )
                    )
                }
            }
    }

    override fun onCleared() {
        // The parent's cleanup runs first, and the billing connection is stopped after it.
        super.onCleared()
        //When this ViewModel is cleared, end the billing connection
        stopBillingConnection()
    }
}
