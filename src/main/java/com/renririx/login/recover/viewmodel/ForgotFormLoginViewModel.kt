/*
 * Starts password recovery from the login form and publishes its status in loginRecoverState. The
 * call uses sendPromptForPasswordRecover, the same repository method as the email form. Every
 * emitted status is copied into the mediator as an ApiResult with no data.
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

class ForgotFormLoginViewModel(application: Application) : AndroidViewModel(application) {

    private val recoverRepository = RecoverRepository(application)

    /**
     * The screen observes this mediator, which collects the request's LiveData only while an
     * observer is active.
     */
    val loginRecoverState = MediatorLiveData<ApiResult<Unit?>>()

    fun sendPromptForPasswordRecover(login: String) {
        obtainLoginRecoverState(recoverRepository.sendPromptForPasswordRecover(login).asLiveData())
    }

    private fun obtainLoginRecoverState(state: LiveData<ApiResult<Unit?>>?) {
        state?.let {
            // LiveData delivers this callback on the main thread, so the new state can be set
            // through value directly.
            loginRecoverState.addSource(it) { resource ->
                when (resource.status) {
                    ResourceStatus.NOCONNECTION -> {
                        loginRecoverState.value = ApiResult.noConnection()
                    }
                    ResourceStatus.LOADING -> {
                        loginRecoverState.value = ApiResult.loading()
                    }
                    ResourceStatus.SUCCESS -> {
                        loginRecoverState.value = ApiResult.success(null)
                    }
                    ResourceStatus.ERROR -> {
                        loginRecoverState.value = ApiResult.error(
                            errorCode = resource.errorCode!!,
                            data = null
                        )
                    }
                }
            }
        }
    }
}
