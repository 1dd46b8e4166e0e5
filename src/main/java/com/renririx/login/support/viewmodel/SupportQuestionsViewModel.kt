/*
 * Loads the support messages and exposes their progress as observable ApiResult states.
 * getMessages turns the repository's message stream into LiveData and passes it to
 * obtainSupportMessagesState. That method attaches it to the shared mediator and copies each
 * status into a new ApiResult, keeping the message array only on success.
 */
package com.renririx.login.support.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import com.renririx.login.network.ApiResult
import com.renririx.login.network.ResourceStatus.ERROR
import com.renririx.login.network.ResourceStatus.LOADING
import com.renririx.login.network.ResourceStatus.NOCONNECTION
import com.renririx.login.network.ResourceStatus.SUCCESS
import com.renririx.login.network.gson.MessageSupport
import com.renririx.login.network.support.SupportRepository

class SupportQuestionsViewModel(application: Application) : AndroidViewModel(application) {

    private val supportRepository: SupportRepository = SupportRepository(getApplication())
    private val _getSupportMessagesState: MediatorLiveData<ApiResult<Array<MessageSupport>>> =
        MediatorLiveData<ApiResult<Array<MessageSupport>>>()

    val getSupportMessagesState: MediatorLiveData<ApiResult<Array<MessageSupport>>>
        get() = _getSupportMessagesState

    /**
     * Repeated calls add further sources to the same mediator rather than replacing earlier ones,
     * so every attached load can still set the state.
     */
    fun getMessages() {
        obtainSupportMessagesState(supportRepository.getSupportMessages().asLiveData())
    }

    private fun obtainSupportMessagesState(getMessagesLiveData: LiveData<ApiResult<Array<MessageSupport>>>?) {
        // A null LiveData is ignored and leaves the current state unchanged.
        if (null != getMessagesLiveData) {
            _getSupportMessagesState.addSource(getMessagesLiveData, Observer { responseResource: ApiResult<Array<MessageSupport>> ->
                when (responseResource.status) {
                    NOCONNECTION -> _getSupportMessagesState.setValue(
                        ApiResult.noConnection())
                    LOADING -> _getSupportMessagesState.setValue(
                        ApiResult.loading())
                    SUCCESS -> _getSupportMessagesState.setValue(
                        ApiResult.success(responseResource.data))
                    // Error results carry only the code, and the !! throws if one arrives without
                    // a code.
                    ERROR -> _getSupportMessagesState.setValue(
                        ApiResult.error(responseResource.errorCode!!, null))
                }
            })
        }
    }
}
