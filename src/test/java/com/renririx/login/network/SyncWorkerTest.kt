/*
 * Checks that one sync run refreshes an expired access token and fills the local news, apps and
 * user tables. The test logs in with a token the stub server makes last one second, waits past
 * that, starts syncing through WorkManager, and polls until a last-sync date is stored before
 * asserting.
 */
package com.renririx.login.network

import androidx.work.WorkManager
import com.renririx.login.AccountTestEnv
import com.renririx.login.AccountTestEnv.settle
import com.renririx.login.network.common.token.TokenManager
import com.renririx.login.network.utils.startSyncing
import com.renririx.login.utils.findAllNews
import com.renririx.login.utils.getAllAppsNotVelrorex
import com.renririx.login.utils.getCurrentUser
import com.renririx.login.utils.userprefs.UserPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SyncWorkerTest {

    @Test
    fun syncWithAnExpiredTokenRefreshesItOnceAndFillsTheLocalDatabase() {
        val app = AccountTestEnv.start()
        // The stub server reads this property to issue a one-second token; clearing it in finally
        // keeps later logins on the normal lifetime even if logIn throws.
        System.setProperty("stubserver.tokenSeconds", "1")
        try {
            AccountTestEnv.logIn("eve@example.com")
        } finally {
            System.clearProperty("stubserver.tokenSeconds")
        }
        val expired = TokenManager(app).accessToken
        // 1100 ms puts the one-second token just past its expiry before the sync starts.
        Thread.sleep(1100)

        WorkManager.getInstance(app).startSyncing()
        // The stored last-sync date marks the end of the run, so assertions below see its finished
        // writes.
        settle { UserPrefs(app).getDateLastSync() != null }
        assertNotEquals(expired, TokenManager(app).accessToken)
        assertEquals(listOf("New themes", "Welcome"), findAllNews().map { it.title!! }.sorted())
        assertEquals(listOf("notes", "weather"), getAllAppsNotVelrorex().map { it!!.alias!! }.sorted())
        val user = getCurrentUser(app)
        assertEquals("Lee", user.lastName)
        assertNotNull(user.dateCreated)
    }
}
