/*
 * Backs up two settings through AccountRepository and reads them back, checking that the restored
 * key/value pairs match.
 */
package com.renririx.login.network.account

import com.renririx.login.AccountTestEnv
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AccountRepositoryTest {

    @Test
    fun settingsBackedUpToTheAccountComeBackOnRestore() {
        val app = AccountTestEnv.start()
        AccountTestEnv.logIn("fay@example.com")
        val repository = AccountRepository(app)
        repository.updateAccountSettings(mutableMapOf("ThemeName" to "Dark", "Volume" to "5"))

        // toList collects every emission of the flow; only the last one carries the final data.
        val restored = runBlocking { repository.getAccountSettings().toList().last().data!! }
        assertEquals(mapOf("ThemeName" to "Dark", "Volume" to "5"), restored.associate { it.key to it.value })
    }
}
