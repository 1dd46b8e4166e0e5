/*
 * Loads the avatar list and republishes each result from AccountRepository as an ApiResult in
 * avatarsLoadState, requesting a data sync when a load succeeds. The purchase LiveData come from
 * BillingViewModel and are only re-exposed here. onCleared stops the base class's billing
 * connection. syncingWorkInfo lets the screen watch the unique work named SYNC_DATA.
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
import com.renririx.login.network.gson.RestAvatars
import com.renririx.login.network.gson.SyncAll
import com.renririx.login.network.utils.startSyncing
import com.renririx.login.shop.billing.BillingViewModel
import com.renririx.login.shop.billing.ItemPurchase

class ShopMenuViewModel(application: Application) : BillingViewModel(application) {

    private val accountRepository = AccountRepository(application)

    private val mWorkManager = WorkManager.getInstance(application)

    val syncingWorkInfo: LiveData<List<WorkInfo>> =
        mWorkManager.getWorkInfosForUniqueWorkLiveData("SYNC_DATA")

    /**
     * A single mediator serves every load: each loadAvatars call attaches one more source and none
     * is removed here, so results from all calls land in this field.
     */
    val avatarsLoadState: MediatorLiveData<ApiResult<ArrayList<RestAvatars>>> = MediatorLiveData()

    val itemPurchasedUpdateState: MediatorLiveData<ItemPurchase> =
        getItemPurchasedUpdateState

    val purchaseUpdateState: MediatorLiveData<ApiResult<SyncAll>> = getPurchaseUpdateState

    fun loadAvatars() {
        // asLiveData collects the repository Flow only while avatarsLoadState has an active
        // observer, so the request starts once the screen observes that field.
        obtainLoadAvatars(accountRepository.getAvatars().asLiveData())
    }

    private fun obtainLoadAvatars(state: LiveData<ApiResult<ArrayList<RestAvatars>>>?) {
        if (state != null) {
            avatarsLoadState.addSource(state) { result ->
                when (result.status) {
                    // The status is copied into a new ApiResult, so error data is dropped, and
                    // errorCode!! throws if an ERROR result carries no code.
                    ResourceStatus.ERROR -> avatarsLoadState.value =
                        ApiResult.error(result.errorCode!!, null)
                    ResourceStatus.LOADING -> avatarsLoadState.setValue(ApiResult.loading())
                    ResourceStatus.SUCCESS -> {
                        // a successful load triggers a data sync
                        // The sync is enqueued before the success value is set, so observers that
                        // see SUCCESS can count on the sync already being requested.
                        mWorkManager.startSyncing()
                        avatarsLoadState.setValue(ApiResult.success(result.data))
                    }
                    ResourceStatus.NOCONNECTION -> avatarsLoadState.setValue(ApiResult.noConnection())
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
