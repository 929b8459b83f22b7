/*
 * Builds and posts one notification for each intent handed to this IntentService, on its worker
 * thread. The "reason" extra picks the daily-tip channel, and any other value, including a missing
 * reason, picks the reminder channel. That channel is registered before use. A notification is
 * posted only when the extras carry a positive "timestamp". The "title", "message" and "id" extras
 * supply its text and identity. Tapping it opens MainActivity with the reason flag and the id as
 * extras.
 */
package com.cyrolio.tvmovie.ui.bookmark

import android.app.IntentService
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.ui.main.MainActivity
import java.util.Calendar
import java.util.Locale

class NotificationService : IntentService("NotificationService") {

    companion object {
        const val CHANNEL_ID_REMINDER = "reminder"
        const val CHANNEL_ID_DAILY_TIP = "daily_tip"
        const val CHANNEL_NAME_REMINDER = "Erinnerungen"
        const val CHANNEL_NAME_DAILY_TIP = "Tagestipp"
    }

    private lateinit var mNotification: Notification
    /**
     * Falls back to 1000 when the intent has no "id". The same value doubles as the PendingIntent
     * request code.
     */
    private var mNotificationId = 1000

    /**
     * Registers a high-importance channel with vibration, lights, badge and public lock-screen
     * visibility. Re-creating a channel with an existing id does not reset settings the user has
     * changed, so calling this for every intent keeps the existing channel.
     */
    private fun createChannel(channelId: String, channelName: String) {
        val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val importance = NotificationManager.IMPORTANCE_HIGH
        val channel = NotificationChannel(channelId, channelName, importance).apply {
            enableVibration(true)
            enableLights(true)
            setShowBadge(true)
            lightColor = ContextCompat.getColor(this@NotificationService.applicationContext, R.color.tvmovieBlue)
            lockscreenVisibility = NotificationCompat.VISIBILITY_PUBLIC
        }
        notificationManager.createNotificationChannel(channel)
    }

    override fun onHandleIntent(intent: Intent?) {
        val reason = intent?.getStringExtra("reason")
        val channelId: String

        // Only the exact string "daily_tip" selects the tip channel; a null intent or a null
        // reason ends up on the reminder channel.
        if (reason == "daily_tip") {
            channelId = CHANNEL_ID_DAILY_TIP
            createChannel(channelId, CHANNEL_NAME_DAILY_TIP)
        } else {
            channelId = CHANNEL_ID_REMINDER
            createChannel(channelId, CHANNEL_NAME_REMINDER)
        }

        var timestamp: Long

        intent?.extras?.let {
            timestamp = it.getLong("timestamp",0)

            // A missing timestamp reads as 0, so intents without a positive timestamp post nothing
            // at all.
            if (timestamp > 0L) {
                val manager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                // Create Intent and set the Title and Message
                val targetIntent = Intent(this, MainActivity::class.java)
                val title = intent.getStringExtra("title")
                val message = intent.getStringExtra("message")
                val id = intent.getStringExtra("id")
                // The id string is parsed as an int, e.g. "42" gives notification id 42. A later
                // intent with the same id replaces the shown notification. Without an id, every
                // notification uses 1000 and replaces the previous one.
                mNotificationId = id?.toInt() ?: 1000

                targetIntent.putExtra(reason, true)
                targetIntent.putExtra("id", mNotificationId.toString())
                targetIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                Calendar.getInstance(Locale.GERMANY).timeInMillis = timestamp
                // The notification id is also the request code, which keeps PendingIntents for
                // different ids distinct so each one carries its own extras. FLAG_ONE_SHOT lets it
                // be sent only once.
                val explicitIntent = PendingIntent.getActivity(applicationContext, mNotificationId, targetIntent, PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

                // Set the sound for the notification
                val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                val largeIcon = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)

                // Title and message can be null when their extras are absent. The message is also
                // reused as the expanded big text. Priority, sound and lights on the builder only
                // take effect below Android 8, where channels don't exist.
                mNotification = NotificationCompat.Builder(this, channelId)
                    .setContentIntent(explicitIntent)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setSmallIcon(R.drawable.ic_notification)
                    .setLargeIcon(largeIcon)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_MAX)
                    .setCategory(NotificationCompat.CATEGORY_ALARM)
                    .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                    .setLights(ContextCompat.getColor(this, R.color.tvmovieBlue), 2000, 1000)
                    .setSound(defaultSoundUri)
                    .build()

                // Pass Notification to NotificationManager
                manager.notify(mNotificationId, mNotification)
            }
        }
    }

}
