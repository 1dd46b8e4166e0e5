/*
 * Checks when the custom dictionary is reported as needing a download, and that a failed download
 * leaves the sync time unset. The upload and download workers are run directly through
 * TestWorkerBuilder.
 */
package com.velrorex.activity.mainsettings.dictionary

import androidx.work.ListenableWorker
import androidx.work.testing.TestWorkerBuilder
import com.renririx.login.AccountTestEnv
import com.velrorex.activity.mainsettings.dictionary.workers.DownloadCustom
import com.velrorex.activity.startLoggedIn
import com.velrorex.Consts
import com.velrorex.activity.mainsettings.dictionary.workers.UploadCustom
import com.velrorex.activity.mainsettings.language.workers.isShouldDownloadDic
import com.velrorex.utils.UserKeyboardPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class ShouldDownloadDicTest {

    @Test
    fun downloadIsAskedOnlyWhenTheServerCopyIsNewer() {
        val app = startLoggedIn("sy@example.com")
        // A fresh account has nothing newer on the server, and an upload keeps both sides level,
        // so no download is asked either time.
        assertEquals(Consts.BoolSync.SHOULDNT_DOWNLOAD, isShouldDownloadDic(app))

        TestWorkerBuilder.from(app, UploadCustom::class.java, Executors.newSingleThreadExecutor()).build().doWork()
        assertEquals(Consts.BoolSync.SHOULDNT_DOWNLOAD, isShouldDownloadDic(app))

        // Moving the local update time back to the epoch makes the server copy count as the newer
        // one.
        UserKeyboardPrefs(app).setCustomDicUpdate(Date(0))
        assertEquals(Consts.BoolSync.SHOULD_DOWNLOAD, isShouldDownloadDic(app))
    }

    @Test
    fun aRefusedDownloadLeavesTheDictionaryUnsynced() {
        val app = AccountTestEnv.start() // logged out: the server knows no such account
        val result = TestWorkerBuilder.from(app, DownloadCustom::class.java, Executors.newSingleThreadExecutor()).build().doWork()
        // Any result other than success passes. The stored update time must stay null, so a later
        // check still treats the dictionary as never synced.
        assertNotEquals(ListenableWorker.Result.success(), result)
        assertNull(UserKeyboardPrefs(app).customDicUpdate)
    }
}
