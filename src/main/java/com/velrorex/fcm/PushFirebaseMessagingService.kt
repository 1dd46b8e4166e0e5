/*
 * Receives Firebase Cloud Messaging callbacks. Each refreshed registration token is passed to
 * PushNotificationRepository on a background coroutine. An incoming message's notification part
 * becomes a high-priority system notification that opens MainPreferencesActivity when tapped,
 * while data payloads are only logged. On Android 8.0 and later the channel is created again
 * before every post.
 */
package com.velrorex.fcm

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.velrorex.R
import com.velrorex.activity.mainsettings.MainPreferencesActivity
import com.renririx.login.network.pushnotification.PushNotificationRepository
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

class PushFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(refreshedToken: String) {
        super.onNewToken(refreshedToken)

        Timber.d("Refreshed token: %s", refreshedToken)
        // A new scope with its own Job is built for each token, so this work is not bound to the
        // service's lifecycle and nothing here cancels it.
        CoroutineScope(Job() + Dispatchers.IO).launch {
            // collect() with no arguments runs the returned flow to completion and discards
            // whatever it emits.
            PushNotificationRepository(applicationContext).setNotificationToken(refreshedToken).collect()
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        Timber.d("From: %s", remoteMessage.from)

        if (remoteMessage.data.isNotEmpty()) {
            Timber.d("Message data payload: %s", remoteMessage.data)
        }

        if (remoteMessage.notification != null) {
            Timber.d("Message Notification Body: %s", remoteMessage.notification!!.body)
        }

        // Data-only messages have a null notification, so nothing is shown for them.
        sendNotification(remoteMessage.notification)
    }

    private fun sendNotification(remoteNotification: RemoteMessage.Notification?) {
        if (remoteNotification != null) {
            val context: Context = this

            val resultIntent = Intent(context, MainPreferencesActivity::class.java)
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Request code 0 with the same intent makes every post reuse one PendingIntent.
            // FLAG_IMMUTABLE is required when targeting Android 12 or later.
            val resultPendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    resultIntent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
            )

            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            // Channels exist only from API 26. Creating one with an existing ID just updates its
            // name and description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel(CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH)
                channel.description = NOTIFICATION_CHANNEL_DESCRIPTION
                val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
                notificationManager?.createNotificationChannel(channel)
            }

            // Below API 26 the channel ID is ignored, and the priority and sound set here take
            // effect instead.
            val notificationBuilder = NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_logo_keyboard)
                    .setContentTitle(remoteNotification.title)
                    .setContentText(remoteNotification.body)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setSound(defaultSoundUri)
                    .setContentIntent(resultPendingIntent)

            // The fixed ID makes each new notification replace the previous one instead of
            // stacking.
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notificationBuilder.build())
        }
    }

    /**
     * CHANNEL_ID must match between channel creation and the builder. The name and description are
     * shown in system settings.
     */
    companion object {
        private const val NOTIFICATION_ID = 0
        private const val CHANNEL_ID = "VELROREX_NOTIFICATION"
        private const val NOTIFICATION_CHANNEL_NAME = "VELROREX_CHANNEL_NOTIFICATION"
        private const val NOTIFICATION_CHANNEL_DESCRIPTION = "VELROREX_CHANNEL_DESCRIPTION"
    }
}
