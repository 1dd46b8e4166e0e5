/*
 * Holds step-one state for the wizard's screen. updateLocalisation turns the repository's flow
 * into LiveData and adds it as a source of localizationUpdateState. Each source value is rebuilt
 * there as a fresh ApiResult, and SUCCESS also starts syncing. startDownload queues one unique
 * language download job through WorkManager.
 */
package com.velrorex.activity.wizard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.asLiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.velrorex.activity.mainsettings.language.workers.DownloadLanguageWorker
import com.velrorex.activity.mainsettings.language.workers.createInputDataForLanguageDownload
import com.renririx.login.network.ApiResult
import com.renririx.login.network.ResourceStatus
import com.renririx.login.network.account.AccountRepository
import com.renririx.login.network.utils.startSyncing

class ConfigurationStepOneViewModel(application: Application) : AndroidViewModel(application) {

    private val mWorkManager: WorkManager = WorkManager.getInstance(application)
    private val accountRepository: AccountRepository = AccountRepository(application)
    /**
     * Nothing in this class adds a source to this, so its values come only from outside.
     */
    val accountUpdateState = MediatorLiveData<ApiResult<Unit>>()
    val localizationUpdateState = MediatorLiveData<ApiResult<Unit>>()

    /**
     * Under KEEP, if work named "DOWNLOAD_LANGUAGE" is still queued or running, this new request
     * is dropped.
     */
    fun startDownload(position: Int, isUpdate: Boolean, isNotificationOn: Boolean) {
        val downloadWork = OneTimeWorkRequestBuilder<DownloadLanguageWorker>().setInputData(
            createInputDataForLanguageDownload(
                position, isUpdate, isNotificationOn
            )
        ).build()
        mWorkManager.enqueueUniqueWork(
            "DOWNLOAD_LANGUAGE", ExistingWorkPolicy.KEEP, downloadWork
        )

    }

    /**
     * Each call adds one more source, and earlier sources stay attached to the mediator.
     */
    fun updateLocalisation(country: String, language: String) {
        obtainLocalizationUpdateState(
            accountRepository.updateLocalization(country, language).asLiveData()
        )
    }

    private fun obtainLocalizationUpdateState(localizationUpdateStateLiveData: LiveData<ApiResult<Unit>>?) {
        localizationUpdateStateLiveData?.let {
            localizationUpdateState.addSource(it) { result ->
                when (result.status) {
                    ResourceStatus.NOCONNECTION -> {
                        // The results are rebuilt here, so only SUCCESS data and the ERROR code
                        // reach observers.
                        localizationUpdateState.value = ApiResult.noConnection()
                    }
                    ResourceStatus.SUCCESS -> {
                        // Syncing is started before observers see SUCCESS.
                        WorkManager.getInstance(getApplication()).startSyncing()
                        localizationUpdateState.value = ApiResult.success(result.data)
                    }
                    ResourceStatus.ERROR -> {
                        localizationUpdateState.value = ApiResult.error(result.errorCode!!, null)
                    }
                    ResourceStatus.LOADING -> {
                        localizationUpdateState.value = ApiResult.loading()
                    }
                }
            }
        }
    }


}
