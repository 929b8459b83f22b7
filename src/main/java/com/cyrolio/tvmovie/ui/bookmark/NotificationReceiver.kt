/*
 * Relays an alarm broadcast to NotificationService by copying its reason, timestamp, title,
 * message and id extras into a service intent and starting it.
 */
package com.cyrolio.tvmovie.ui.bookmark

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.io.Serializable

class NotificationReceiver: BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        val serviceIntent = Intent(context, NotificationService::class.java)
        serviceIntent.putExtra("reason", intent?.getStringExtra("reason"))
        // The cast selects the Serializable putExtra overload; a missing timestamp becomes 0 and a
        // null intent stores null.
        serviceIntent.putExtra("timestamp", intent?.getLongExtra("timestamp", 0L) as Serializable?)
        serviceIntent.putExtra("title", intent?.getStringExtra("title"))
        serviceIntent.putExtra("message", intent?.getStringExtra("message"))
        serviceIntent.putExtra("id", intent?.getStringExtra("id"))
        // With a null context nothing is started.
        context?.startService(serviceIntent)
    }
}
