/*
 * Turns the user's reminder preference and the current channel snapshot into one of two
 * strategies. Active builds and schedules a German reminder notification, and Inactive skips
 * scheduling. Both share cancellation by broadcast id. Provider builds the strategy on demand as a
 * Single on the io scheduler, and continuously as LiveData from the preference and channel
 * sources.
 */
package com.cyrolio.tvmovie.utils

import android.content.Context
import androidx.lifecycle.LiveData
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.domain.ChannelSnapshot
import com.cyrolio.tvmovie.domain.labelFor
import com.cyrolio.tvmovie.repository.CacheDefectLevel
import com.cyrolio.tvmovie.timeline.formatHHMM
import com.cyrolio.utils.livedata.combine
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import java.time.temporal.ChronoUnit

abstract class AlarmManager private constructor(protected val context: Context) {
    private class Active(context: Context, private val offset: Long, private val channels: ChannelSnapshot) : AlarmManager(context) {
        override fun scheduleReminder(broadcast: Broadcast): Completable {
            val startInstant = broadcast.startInstant
            // The alarm fires offset minutes before the start, so a start at 20:15 with offset 10
            // gives 20:05.
            val instant = startInstant.minus(offset, ChronoUnit.MINUTES)
            val what = channels.labelFor(broadcast)
            // With a channel label "ARD" this gives "beginnt um 20:15 auf ARD", and without a
            // label, "beginnt um 20:15".
            val channel = if (what.isEmpty()) "" else " auf $what"
            val time = broadcast.getStartDateTime().formatHHMM()
            val id = broadcast.id
            // Scheduling happens only when the Completable is subscribed. Labels and times are
            // computed earlier, when scheduleReminder is called.
            return Completable.fromCallable {
                context.newAlarm()
                        .setId(broadcast.id.toInt())
                        .setStart(instant)
                        .putExtra("reason", "reminder")
                        .putExtra("timestamp", startInstant.toEpochMilli())
                        .putExtra("title", broadcast.title ?: "")
                        .putExtra("message", "beginnt um $time$channel")
                        .putExtra("id", id)
                        .schedule()
            }
        }
    }

    /**
     * Scheduling does nothing, but cancelReminder still works, so reminders set earlier can be
     * removed.
     */
    private class Inactive(context: Context) : AlarmManager(context) {
        override fun scheduleReminder(broadcast: Broadcast): Completable {
            return Completable.complete()
        }
    }

    fun cancelReminder(broadcast: Broadcast): Completable {
        return cancelReminder(broadcast.id.toInt())
    }

    abstract fun scheduleReminder(broadcast: Broadcast): Completable

    fun cancelReminder(id: Int): Completable {
        // The cancel runs only on subscription, through the context extension, with the same Int
        // id that was used as the request code.
        return Single.just(id).doOnSuccess(context::cancelAlarm).ignoreElement()
    }

    class Provider(private val context: Context, private val settings: Settings, private val channels: ChannelSnapshot.Provider) {
        val value: LiveData<AlarmManager>

        fun make(preference: AlarmPreference, channels: ChannelSnapshot): AlarmManager {
            // Only NONE turns reminders off. Every other value uses its offsetMinutes.
            return when (preference) {
                AlarmPreference.NONE -> AlarmManager.Inactive(context)
                else -> AlarmManager.Active(context, preference.offsetMinutes, channels)
            }
        }

        fun load(allowedDefectLevel: CacheDefectLevel = CacheDefectLevel.CURRENT): Single<AlarmManager> {
            val single = settings.ALARM_PREFERENCE.read()
            val source = channels.load(allowedDefectLevel)
            // Emits once both the preference and the channel snapshot have loaded, and fails if
            // either one fails.
            return single.zipWith(source, BiFunction<AlarmPreference, ChannelSnapshot, AlarmManager> { preference, snapshot ->
                make(preference, snapshot)
            }).subscribeOn(Schedulers.io())
        }

        init {
            // make is passed to combine with the preference and the channel snapshot.
            value = settings.ALARM_PREFERENCE.combine(channels.snapshot, ::make)
        }
    }
}
