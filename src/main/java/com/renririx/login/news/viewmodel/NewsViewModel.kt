/*
 * Gives the news screen a list of news items not marked deleted, lets it start a background sync,
 * and exposes the WorkManager state of the unique work named SYNC_DATA.
 */
package com.renririx.login.news.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.renririx.login.database.models.NewsModel
import com.renririx.login.network.utils.startSyncing
import com.renririx.login.utils.findAllNews

class NewsViewModel(application: Application) : AndroidViewModel(application) {

    private val mWorkManager: WorkManager = WorkManager.getInstance(application)

    private val syncingWorkInfo = mWorkManager.getWorkInfosForUniqueWorkLiveData("SYNC_DATA")

    fun getSyncingWorkInfo(): LiveData<List<WorkInfo>> = syncingWorkInfo

    fun obtainNews(): MutableList<NewsModel> {
        val newsList = mutableListOf<NewsModel>()
        findAllNews()?.let { newsModels ->
            for (news in newsModels) {
                // Items whose dateDeleted is set are skipped; if findAllNews returns null, the
                // result is an empty list, not null.
                if (news.dateDeleted == null) {
                    newsList.add(news)
                }
            }
        }
        return newsList
    }

    fun refreshNews() {
        mWorkManager.startSyncing()
    }
}
