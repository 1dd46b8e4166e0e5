/*
 * Exposes two screen states for the gems shop, each fed by a repository Flow that is turned into
 * LiveData and relayed through a MediatorLiveData. showGems and showInvitedCount each start one
 * request per call and hand the resulting LiveData to a private method. That method maps every
 * ResourceStatus onto a new ApiResult for the UI to observe. A successful gems request also starts
 * a WorkManager sync, and syncingWorkInfo exposes work progress.
 */
package com.renririx.login.shop.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.renririx.login.network.ApiResult
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.account.AccountRepository
import com.renririx.login.network.gson.UserInvited
import com.renririx.login.network.utils.startSyncing

class ShopGemsViewModel(application: Application) : AndroidViewModel(application) {
    private val accountRepository: AccountRepository = AccountRepository(application)

    private val workManager = WorkManager.getInstance(application)
    /**
     * Lists the WorkInfo entries of the unique work named SYNC_DATA and updates as that work is
     * enqueued, runs or finishes.
     */
    val syncingWorkInfo: LiveData<List<WorkInfo>> =
        workManager.getWorkInfosForUniqueWorkLiveData("SYNC_DATA")

    val showGemsState = MediatorLiveData<ApiResult<Unit>>()
    val invitedCountState = MediatorLiveData<ApiResult<UserInvited>>()

    /**
     * Every call builds a new LiveData and adds it as another source, so earlier requests stay
     * attached and can still write to showGemsState.
     */
    fun showGems() {
        val result = accountRepository.getFreeGems().asLiveData()
        obtainShowGemsState(result)
    }

    fun showInvitedCount() {
        val result = accountRepository.getReferralCount().asLiveData()
        obtainInvitedCount(result)
    }

    private fun obtainShowGemsState(data: LiveData<ApiResult<Unit>>?) {
        data?.let {
            // A source is only observed while showGemsState has an active observer, so without one
            // the repository Flow is not collected.
            showGemsState.addSource(it) { result ->
                when (result.status) {
                    ResourceStatus.NOCONNECTION -> showGemsState.value = ApiResult.noConnection()
                    ResourceStatus.LOADING -> showGemsState.value = ApiResult.loading()
                    ResourceStatus.SUCCESS -> {
                        WorkManager.getInstance(getApplication<Application>()).startSyncing()
                        showGemsState.value = ApiResult.success(result.data)
                    }
                    // An ERROR result must carry an errorCode; the !! throws if it is null.
                    ResourceStatus.ERROR -> showGemsState.value =
                        ApiResult.error(result.errorCode!!, null)
                }
            }
        }
    }

    private fun obtainInvitedCount(data: LiveData<ApiResult<UserInvited>>?) {
        data?.let {
            showGemsState.addSource(it) { result ->
                when (result.status) {
                    ResourceStatus.NOCONNECTION -> invitedCountState.value = ApiResult.noConnection()
                    ResourceStatus.LOADING -> invitedCountState.value = ApiResult.loading()
                    ResourceStatus.SUCCESS -> invitedCountState.value = ApiResult.success(result.data)
                    ResourceStatus.ERROR -> invitedCountState.value = ApiResult.error(result.errorCode!!, null)
                }
            }
        }
    }
}
