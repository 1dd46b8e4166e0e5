/*
 * Exposes the repository's top-supporters load as observable state. loadTopSupportersData turns
 * the repository result into LiveData and attaches it to the mediator, which republishes each
 * emission according to its status.
 */
package com.renririx.login.topsupporters.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData

import com.renririx.login.network.ApiResult
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.account.AccountRepository
import com.renririx.login.network.gson.TopSupporters

class TopSupportersViewModel(application: Application)
    : AndroidViewModel(application) {

    private val accountRepository = AccountRepository(application)
    val topSupportersLoadState = MediatorLiveData<ApiResult<List<TopSupporters>>>()

    fun loadTopSupportersData()
            = obtainTopSupportersData(
        accountRepository.getTopSupporters()
            .asLiveData()
    )

    /**
     * Only SUCCESS carries data forward. ERROR keeps the error code but drops the data, and
     * LOADING and NOCONNECTION publish bare states. Each call adds another source to the same
     * mediator.
     */
    private fun obtainTopSupportersData(state: LiveData<ApiResult<List<TopSupporters>>>?) {
        state?.let {
            topSupportersLoadState.addSource(it) { result ->
                when(result.status)   {
                    ResourceStatus.SUCCESS -> topSupportersLoadState.value = ApiResult.success(result.data)
                    ResourceStatus.ERROR -> topSupportersLoadState.value = ApiResult.error(result.errorCode!!, null)
                    ResourceStatus.LOADING -> topSupportersLoadState.value = ApiResult.loading()
                    ResourceStatus.NOCONNECTION -> topSupportersLoadState.value = ApiResult.noConnection()
                }
            }
        }
    }
}
