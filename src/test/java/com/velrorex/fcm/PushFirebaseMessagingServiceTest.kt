/*
 * Checks the push messaging service under Robolectric. A RemoteMessage built from a bundle with
 * notification fields is passed to onMessageReceived, and the one notification posted must carry
 * the title and a content intent that opens MainPreferencesActivity. The second test gives the
 * service a new token after logging in, then polls the account's tokens until the first one
 * appears.
 */
package com.velrorex.fcm

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.messaging.RemoteMessage
import com.renririx.login.AccountTestEnv
import com.renririx.login.network.pushnotification.PushNotificationRepository
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import com.velrorex.activity.mainsettings.MainPreferencesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushFirebaseMessagingServiceTest {

    @Test
    fun pushMessageBecomesNotificationOpeningMainSettings() {
        val message = RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New themes")
            putString("gcm.n.body", "Three new themes in the shop")
        })
        Robolectric.buildService(PushFirebaseMessagingService::class.java).create().get().onMessageReceived(message)

        val manager = ApplicationProvider.getApplicationContext<Context>().getSystemService(NotificationManager::class.java)
        // single fails unless exactly one notification was posted.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("New themes", shadowOf(notification).contentTitle)
        assertEquals(
            MainPreferencesActivity::class.java.name,
            shadowOf(notification.contentIntent).savedIntent.component!!.className
        )
    }

    @Test
    fun newTokenIsSentToTheAccount() {
        val app = AccountTestEnv.start()
        AccountTestEnv.logIn("lou@example.com")
        Robolectric.buildService(PushFirebaseMessagingService::class.java).create().get().onNewToken("token-1")
        // At most 50 tries, 100 ms apart, about five seconds; each try sets token-2 and reads back
        // the returned list, and the lazy sequence stops at the first list holding token-1, while
        // first throws if none does.
        val tokens = (1..50).asSequence().map {
            Thread.sleep(100)
            runBlocking { PushNotificationRepository(app).setNotificationToken("token-2").toList().last().data }
        }.first { it != null && "token-1" in it }
        // token-2 was set by the same call that returned this list, so it must be in it as well.
        assertTrue("token-2" in tokens!!)
    }
}
