/*
 * Runs a background sync that pulls everything changed since the last recorded sync and writes it
 * into the local ActiveAndroid tables. The repository call is synchronous, so the work happens on
 * the worker's own thread, and a null reply skips every write. The user row, premium items, news,
 * top supporters and app list are updated in that order. The sync date is stored only after all of
 * them succeed, so any exception keeps the old date and the next run asks for the same window
 * again.
 */
package com.renririx.login.network

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.activeandroid.ActiveAndroid
import com.renririx.login.FirsteAppLogin
import com.renririx.login.database.models.AllAppsModel
import com.renririx.login.database.models.NewsModel
import com.renririx.login.database.models.TopSupportersModel
import com.renririx.login.database.models.UserItemModel
import com.renririx.login.network.account.AccountRepository
import com.renririx.login.utils.ConverterDate
import com.renririx.login.utils.copyAllApps
import com.renririx.login.utils.copyToNews
import com.renririx.login.utils.copyToUser
import com.renririx.login.utils.copyToUserItem
import com.renririx.login.utils.copyTopSupporters
import com.renririx.login.utils.deleteAllApps
import com.renririx.login.utils.deleteAllTopSupporters
import com.renririx.login.utils.deleteNews
import com.renririx.login.utils.deletePermissionItems
import com.renririx.login.utils.getCurrentUser
import com.renririx.login.utils.saveToPermissionItem
import com.renririx.login.utils.userprefs.UserPrefs
import java.util.Date
import timber.log.Timber

class SyncWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {

        val repository = AccountRepository(applicationContext)
        val prefs = UserPrefs(applicationContext)
        // Reported to observers as syncStatus; it stays false on a null reply or on any exception.
        var result = false

        try {
            Timber.d("Launch sync SyncAllData from worker")
            val sync = repository.getSyncAllData(
                ConverterDate.dateFormat(prefs.getDateLastSync()),
                FirsteAppLogin.appVersionCode
            )
            sync?.let {

                //Sync Account
                val user = getCurrentUser(applicationContext)
                sync.user?.let {
                    copyToUser(sync.user!!, user)
                }
                // These fields are overwritten even when sync.user is null. The user row is saved
                // before the transaction below, so it stays updated if a later step throws.
                user.credits = sync.credits
                user.gems = sync.gems
                user.lastGetFreeGems = sync.lastGetFreeGems
                user.avatar = sync.avatar ?: ""
                user.save()
                // Old premium items are deleted and the new ones inserted in one transaction. If
                // any save throws, endTransaction runs without setTransactionSuccessful, and the
                // deletion is rolled back too.
                ActiveAndroid.beginTransaction()
                try {
                    deletePermissionItems()
                    if (sync.userPremiumItems.isNotEmpty()) {
                        for (ui in sync.userPremiumItems) {
                            val userItem = UserItemModel()
                            saveToPermissionItem(user.userID, ui)
                            copyToUserItem(ui, userItem, user.userID)
                            userItem.save()
                        }
                    }
                    ActiveAndroid.setTransactionSuccessful()
                } finally {
                    ActiveAndroid.endTransaction()
                }

                //Sync News
                sync.news.let {
                    // News entries are only added here; removals come through newsDeleted after
                    // the inserts.
                    if (sync.news.isNotEmpty()) {
                        for (news in it) {
                            val newsModel = NewsModel()

                            copyToNews(news, newsModel)
                            newsModel.save()
                        }
                    }
                }
                deleteNews(sync.newsDeleted)

                //Top Supporters
                if (sync.topSupporters.isNotEmpty()) {
                    // An empty list leaves the stored supporters untouched rather than clearing
                    // them, and allApps below works the same way.
                    deleteAllTopSupporters()
                    for (topSupporters in sync.topSupporters) {
                        val top = TopSupportersModel()
                        copyTopSupporters(topSupporters, top)
                        top.save()
                    }
                }

                //AllApps
                if (sync.allApps.isNotEmpty()) {
                    deleteAllApps()
                    for (allApps in sync.allApps) {
                        val apps = AllAppsModel()
                        copyAllApps(allApps, apps)
                        apps.save()
                    }
                }
                val dateLastSync = Date()

                Timber.d("Date %s", dateLastSync.toString())

                result = true

                // Stored only on the success path; the next run formats it with ConverterDate as
                // the lower bound it sends.
                prefs.setDateLastSync(dateLastSync) //Save date in prefs
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Always returns success, so WorkManager never retries this worker; a failed sync shows
        // only through the false syncStatus value.
        return Result.success(workDataOf("syncStatus" to result))
    }
}
