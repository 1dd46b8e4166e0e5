/*
 * Queues a one-time SyncWorker run as unique work named SYNC_DATA, so repeated calls add no second
 * run while one is still pending or running.
 */
package com.renririx.login.network.utils

import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import com.renririx.login.network.SyncWorker

const val SYNC_STATUS = "SYNC_STATUS"
const val SYNC_DATA = "SYNC_DATA"

fun WorkManager.startSyncing() {

    val syncWork = OneTimeWorkRequestBuilder<SyncWorker>()
        .build()

    // Keeps an already queued sync instead of replacing it
    this
        .enqueueUniqueWork(
            SYNC_DATA,
            ExistingWorkPolicy.KEEP,
            syncWork
        )
}
