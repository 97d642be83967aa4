/*
 * Turns each incoming push message into a system notification that opens DeskDragonActivity when
 * tapped. onMessageReceived logs the sender and any notification body, then passes the whole
 * message to sendNotification. sendNotification copies one known data value into the launch
 * intent, wraps the intent in a one-shot PendingIntent and posts it on the "Deskdragon" channel.
 * onNewToken only logs the new token, and no state is kept between messages.
 */
package com.galrelin.deskdragon.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.galrelin.deskdragon.DeskDragonActivity
import com.galrelin.deskdragon.R
import com.galrelin.deskdragon.utils.Logger

class FirebaseCloudMessagingService : FirebaseMessagingService() {



    companion object
    {

    }



    /*****
     * PRIVATE METHODS
     *****/

    private fun sendNotification(remoteMessage: RemoteMessage)
    {
        val intent = Intent(this, DeskDragonActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Only the questionnaire_instance_id key is copied as an extra and other data keys are
        // ignored, so a message without it opens the activity with no extra.
        for(key in remoteMessage.data.keys)
        {
            when(key)
            {
                "questionnaire_instance_id" -> intent.putExtra("questionnaire_instance_id", remoteMessage.data[key])
            }
        }

        // FLAG_IMMUTABLE is added only from API 23 (M), where the constant exists; older versions
        // get one-shot plus update-current.
        val intentFlags = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        } else {
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Request code 0 is fixed, and extras are not part of PendingIntent matching, so every
        // notification resolves to the same PendingIntent identity; FLAG_UPDATE_CURRENT gives it
        // this message's extras.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent, intentFlags)

        val channelId = "Deskdragon"
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The builder and the channel share channelId, so the notification is shown on the channel
        // created below.
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
            .setSmallIcon(R.drawable.ic_logo_square)
            .setContentTitle(remoteMessage.notification?.title ?: "Deskdragon")
            .setContentText(remoteMessage.notification?.body ?: "")
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This runs for every message; creating a channel whose id already exists does not
            // reset the importance the existing channel has.
            val channel = NotificationChannel(channelId, "Deskdragon", NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // Every notification uses id 0, so a new message replaces one that is still shown and at
        // most one is visible.
        notificationManager.notify(0, notificationBuilder.build())
    }



    /*****
     * OVERRIDE METHODS
     *****/

    /**
     * Called when a message is received
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage)
    {
        Logger.d("From: " + remoteMessage.from)

        // Check if message contains a notification payload.
        remoteMessage.notification?.let {
            Logger.d("Message Notification Body: ${it.body}")
        }

        // Runs for every message, including data-only ones, not just those that carry a
        // notification payload.
        sendNotification(remoteMessage)
    }



    /**
     * Called when FCM assigns a new registration token
     */
    override fun onNewToken(token: String)
    {
        Logger.d("Refreshed token: $token")
    }

}
