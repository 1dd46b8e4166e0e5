/*
 * Exposes the custom-dictionary download and upload jobs to a screen by starting each one as
 * unique WorkManager work and publishing its status as LiveData. The unique work name is the key
 * that links each start call to its observed list. Starting a job while one with the same name is
 * still queued or running does nothing.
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

class AddWordViewModel(application: Application) : AndroidViewModel(application) {
    private val mWorkManager: WorkManager = WorkManager.getInstance(application)
    /**
     * Emits the WorkInfo list for the unique download work and updates it as the job moves through
     * its states, including work started elsewhere under the same name.
     */
    val downloadWorkInfo: LiveData<List<WorkInfo>> =
        mWorkManager.getWorkInfosForUniqueWorkLiveData(
            "DOWNLOAD_CUSTOM_DICTIONARY"
        )
    val uploadWorkInfo: LiveData<List<WorkInfo>> =
        mWorkManager.getWorkInfosForUniqueWorkLiveData("UPLOAD_CUSTOM_DICTIONARY")

    fun startDownload() {
        val downloadCustomWorkRequest = OneTimeWorkRequest.Builder(
            DownloadCustom::class.java
        ).build()
        // With KEEP, an unfinished job of this name stays in place and this new request is
        // discarded.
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
        mWorkManager
            .enqueueUniqueWork(
                "UPLOAD_CUSTOM_DICTIONARY", ExistingWorkPolicy.KEEP, uploadCustomWorkRequest
            )
    }
}
