/*
 * Lets a screen select an avatar or unlock a shop item and watch each outcome, alongside the
 * inherited billing purchase states and the WorkInfo list of the unique work named "SYNC_DATA".
 * Each action turns a repository flow into LiveData and attaches it to a MediatorLiveData, which
 * republishes every result by status. On SUCCESS it also calls startSyncing on the WorkManager.
 * The billing connection is stopped when the view model is cleared.
 */
package com.renririx.login.shop.viewmodel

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

class ItemAvatarDescriptionViewModel(application: Application) : BillingViewModel(application) {

    private val accountRepository: AccountRepository = AccountRepository(getApplication())
    /**
     * Only obtainSelectAvatar writes this value. Each selectAvatar call adds another source that
     * is never removed, so earlier requests keep forwarding into this same value.
     */
    val avatarSelectState = MediatorLiveData<ApiResult<Unit>>()

    private val shopRepository: ShopRepository = ShopRepository(getApplication())
    val itemUnlockState = MediatorLiveData<ApiResult<SyncAll>>()

    private val workManager = WorkManager.getInstance(application)
    /**
     * Reports the work enqueued under the unique name "SYNC_DATA". The list is empty until such
     * work exists.
     */
    val syncingWorkInfo: LiveData<List<WorkInfo>> =
        workManager.getWorkInfosForUniqueWorkLiveData("SYNC_DATA")

    val itemPurchasedUpdateState = getItemPurchasedUpdateState

    val purchaseUpdateState = getPurchaseUpdateState

    /**
     * The repository flow is collected only while avatarSelectState has an active observer. Until
     * then, asLiveData and MediatorLiveData start nothing.
     */
    fun selectAvatar(id: Int) = obtainSelectAvatar(accountRepository.selectAvatar(id).asLiveData())

    fun unlockItem(sku: String, spend: String) = obtainUnlockItem(
        shopRepository.unlockItem(sku, spend).asLiveData()
    )

    private fun obtainSelectAvatar(state: LiveData<ApiResult<Unit>>?) {
        state?.let { lData ->
            this.avatarSelectState.addSource(lData) {
                when (it.status) {
                    ResourceStatus.NOCONNECTION -> avatarSelectState.value = ApiResult.noConnection()
                    ResourceStatus.LOADING -> avatarSelectState.value = ApiResult.loading()
                    ResourceStatus.SUCCESS -> {
                        WorkManager.getInstance(getApplication<Application>()).startSyncing()
                        avatarSelectState.value = ApiResult.success(it.data)
                    }
                    // An ERROR result must carry an errorCode, or the !! throws. Any data it holds
                    // is replaced by null.
                    ResourceStatus.ERROR -> avatarSelectState.value =
                        ApiResult.error(it.errorCode!!, null)
                }
            }
        }
    }

    private fun obtainUnlockItem(state: LiveData<ApiResult<SyncAll>>?) {
        state?.let { lData ->
            this.itemUnlockState.addSource(lData) {
                when (it.status) {
                    ResourceStatus.NOCONNECTION -> itemUnlockState.value = ApiResult.noConnection()
                    ResourceStatus.LOADING -> itemUnlockState.value = ApiResult.loading()
                    ResourceStatus.SUCCESS -> {
                        WorkManager.getInstance(getApplication<Application>()).startSyncing()
                        itemUnlockState.value = ApiResult.success(it.data)
                    }
                    ResourceStatus.ERROR -> itemUnlockState.value =
                        ApiResult.error(it.errorCode!!, null)
                }
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Closes the billing connection held through BillingViewModel once this view model is
        // discarded.
        stopBillingConnection()
    }
}
