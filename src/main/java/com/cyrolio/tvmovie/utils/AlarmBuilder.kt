/*
 * Fluent builder that collects an id, a start instant and intent extras, then schedules one exact
 * wake-up alarm. The alarm broadcasts to NotificationReceiver, and schedule() is the final call.
 */
package com.cyrolio.tvmovie.utils

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import com.cyrolio.tvmovie.ui.bookmark.NotificationReceiver
import java.time.Instant

class AlarmBuilder(private val context: Context) {
    /**
     * Extras accumulate on this one intent, and a repeated key overwrites the earlier value.
     */
    private val intent = Intent(context.getApplicationContext(), NotificationReceiver::class.java)
    private var id: Int = 0
    /**
     * setStart must be called before schedule, because toEpochMilli on Instant.MIN throws
     * ArithmeticException, which is not caught.
     */
    private var start: Instant = Instant.MIN

    fun setStart(value: Instant): AlarmBuilder {
        start = value
        return this
    }

    fun setId(value: Int): AlarmBuilder {
        id = value
        return this
    }

    fun putExtra(key: String, value: String): AlarmBuilder {
        intent.putExtra(key, value)
        return this
    }

    fun putExtra(key: String, value: Int): AlarmBuilder {
        intent.putExtra(key, value)
        return this
    }

    fun putExtra(key: String, value: Long): AlarmBuilder {
        intent.putExtra(key, value)
        return this
    }

    fun schedule() {
        try {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as android.app.AlarmManager
            // The id is the request code, so with FLAG_UPDATE_CURRENT a second schedule for the
            // same id replaces the earlier alarm's extras and time.
            val operation = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
            alarmManager.setExactAndAllowWhileIdle(android.app.AlarmManager.RTC_WAKEUP, start.toEpochMilli(), operation)
        } catch (e: SecurityException) {
            Log.e("alarmmgr", "could not set alarm for broadcast", e)
        }
    }
}
