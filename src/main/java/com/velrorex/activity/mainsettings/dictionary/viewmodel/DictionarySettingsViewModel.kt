/*
 * Gives the dictionary settings screen control of the custom-dictionary download and upload jobs
 * by starting each one as unique WorkManager work and observing it through LiveData. It uses the
 * same unique names as AddWordViewModel. A job started from either screen therefore appears in
 * both screens' LiveData, and it blocks a second start from the other screen until it finishes.
 */
package com.velrorex.activity.mainsettings.dictionary.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.velrorex.activity.mainsettings.dictionary.workers.DownloadCustom
import com.velrorex.activity.mainsettings.dictionary.workers.UploadCustom

class DictionarySettingsViewModel(application: Application) : AndroidViewModel(application) {

    private val mWorkManager: WorkManager = WorkManager.getInstance(application)
    val downloadWorkInfo: LiveData<List<WorkInfo>> =
        mWorkManager.getWorkInfosForUniqueWorkLiveData(
            "DOWNLOAD_CUSTOM_DICTIONARY"
        )
    /**
     * Tracks every job enqueued under the upload name, whichever view model started it.
     */
    val uploadWorkInfo: LiveData<List<WorkInfo>> =
        mWorkManager.getWorkInfosForUniqueWorkLiveData("UPLOAD_CUSTOM_DICTIONARY")

    fun startDownload() {
        val downloadCustomWorkRequest = OneTimeWorkRequest.Builder(
            DownloadCustom::class.java
        ).build()
        mWorkManager
            .enqueueUniqueWork(
                "DOWNLOAD_CUSTOM_DICTIONARY", ExistingWorkPolicy.KEEP, downloadCustomWorkRequest
            )
    }

    fun startUpload() {
        val uploadCustomWorkRequest = OneTimeWorkRequest.Builder(
            UploadCustom::class.java
        )
            .build()
        // With KEEP, a queued or running upload makes this call a no-op rather than replacing that
        // upload or running a second one.
        mWorkManager
            .enqueueUniqueWork(
                "UPLOAD_CUSTOM_DICTIONARY", ExistingWorkPolicy.KEEP, uploadCustomWorkRequest
            )
    }
}
