/*
 * Exposes the repository's request for a confirmation email as one observable state.
 * sendPromptForConfirmationEmail turns the repository's flow into LiveData and hands it to
 * obtainConfirmationEmailState. That method adds it as a source of confirmationEmailState and maps
 * each status to a new ApiResult that carries no data.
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

class ForgotConfirmationEmailViewModel(application: Application) : AndroidViewModel(application) {

    private val recoverRepository = RecoverRepository(application)

    /**
     * A MediatorLiveData watches its sources only while it has an active observer, so nothing
     * reaches the screen until it observes this field.
     */
    val confirmationEmailState = MediatorLiveData<ApiResult<Unit?>>()

    fun sendPromptForConfirmationEmail(login: String) {
        obtainConfirmationEmailState(recoverRepository.sendPromptForConfirmationEmail(login).asLiveData())
    }

    private fun obtainConfirmationEmailState(state: LiveData<ApiResult<Unit?>>?) {
        state?.let {
            // Each call adds a new LiveData as a source, so the result of every request sent so
            // far keeps writing into this mediator.
            confirmationEmailState.addSource(it) { resource ->
                when (resource.status) {
                    ResourceStatus.NOCONNECTION -> {
                        confirmationEmailState.value = ApiResult.noConnection()
                    }
                    ResourceStatus.LOADING -> {
                        confirmationEmailState.value = ApiResult.loading()
                    }
                    ResourceStatus.SUCCESS -> {
                        // Any success payload is dropped and null is sent, which fits the Unit?
                        // type.
                        confirmationEmailState.value = ApiResult.success(null)
                    }
                    ResourceStatus.ERROR -> {
                        confirmationEmailState.value = ApiResult.error(
                            errorCode = resource.errorCode!!,
                            data = null
                        )
                    }
                }
            }
        }
    }
}
