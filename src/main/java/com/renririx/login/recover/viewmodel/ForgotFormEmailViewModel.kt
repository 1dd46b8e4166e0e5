/*
 * Sends a password-recovery prompt for a login and reports its progress through emailRecoverState.
 * The repository's flow becomes LiveData, which is added to the mediator. The mediator's observer
 * turns each ResourceStatus into a matching ApiResult without data.
 */
package com.renririx.login.recover.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import com.renririx.login.network.ApiResult
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.recover.RecoverRepository

class ForgotFormEmailViewModel(application: Application) : AndroidViewModel(application) {

    private val recoverRepository = RecoverRepository(application)

    /**
     * Each value replaces the previous one, so a screen sees loading, then success, error or no
     * connection.
     */
    val emailRecoverState = MediatorLiveData<ApiResult<Unit?>>()

    fun sendPromptForPasswordRecover(login: String) {
        obtainEmailRecoverState(recoverRepository.sendPromptForPasswordRecover(login).asLiveData())
    }

    /**
     * A null state is skipped, so no source is added and the mediator keeps its last value.
     */
    private fun obtainEmailRecoverState(state: LiveData<ApiResult<Unit?>>?) {
        state?.let {
            emailRecoverState.addSource(it) { resource ->
                when (resource.status) {
                    ResourceStatus.NOCONNECTION -> {
                        emailRecoverState.value = ApiResult.noConnection()
                    }
                    ResourceStatus.LOADING -> {
                        emailRecoverState.value = ApiResult.loading()
                    }
                    ResourceStatus.SUCCESS -> {
                        // Only the fact of success is passed on, as success(null).
                        emailRecoverState.value = ApiResult.success(null)
                    }
                    ResourceStatus.ERROR -> {
                        emailRecoverState.value = ApiResult.error(
                            errorCode = resource.errorCode!!,
                            data = null
                        )
                    }
                }
            }
        }
    }
}
