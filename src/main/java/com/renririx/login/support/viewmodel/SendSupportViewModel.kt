/*
 * Turns a support-message send into a stream of ApiResult states the UI can observe. sendMessage
 * asks SupportRepository for the send, turns that result into LiveData and hands it to
 * obtainMessageSendState. That method attaches it as a source of the shared mediator and re-emits
 * each status as a fresh ApiResult with no payload.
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
import com.renririx.login.network.support.SupportRepository

class SendSupportViewModel(application: Application) : AndroidViewModel(application) {

    private val supportRepository: SupportRepository = SupportRepository(getApplication())
    private val _messageSendState: MediatorLiveData<ApiResult<Unit?>> =
        MediatorLiveData<ApiResult<Unit?>>()

    val messageSendState: MediatorLiveData<ApiResult<Unit?>>
        get() = _messageSendState

    /**
     * Each call adds another source to the same mediator without removing earlier ones, so the
     * latest emission from any attached send becomes the observed state.
     */
    fun sendMessage(type: String, message: String) {
        obtainMessageSendState(supportRepository.sendMessageSupport(type, message).asLiveData())
    }

    private fun obtainMessageSendState(sendMessageLiveData: LiveData<ApiResult<Unit?>>?) {
        if (null != sendMessageLiveData) {
            _messageSendState.addSource(sendMessageLiveData, Observer { responseResource: ApiResult<Unit?> ->
                when (responseResource.status) {
                    NOCONNECTION -> _messageSendState.setValue(
                        ApiResult.noConnection()
                    )
                    LOADING -> _messageSendState.setValue(
                        ApiResult.loading()
                    )
                    // Success is re-emitted with null data, so observers learn only that the send
                    // finished.
                    SUCCESS -> _messageSendState.setValue(
                        ApiResult.success(null)
                    )
                    // An error keeps only its code, and the !! throws if an ERROR result arrives
                    // without one.
                    ERROR -> _messageSendState.setValue(
                        ApiResult.error(responseResource.errorCode!!, null))
                }
            })
        }
    }
}
