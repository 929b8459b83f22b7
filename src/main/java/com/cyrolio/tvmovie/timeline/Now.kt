package com.cyrolio.tvmovie.timeline

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The current time. instant ticks once a minute, on the full minute, while it is observed; epg
 * reads the time in the zone the programme data is written in.
 */
object Now {
    val instant: LiveData<Instant> = MinuteClock()

    val epg = Epg(ZoneId.of("Europe/Berlin"))

    class Epg(val zone: ZoneId) {
        fun today(): LocalDate = LocalDate.now(zone)

        fun time(): LocalTime = LocalTime.now(zone)

        fun atEpgZone(instant: Instant): ZonedDateTime = instant.atZone(zone)

        /**
         * The wall-clock time read in the EPG zone. In the autumn overlap the earlier offset is
         * used; a time in the spring gap moves forward by the gap's length.
         */
        fun atEpgZone(dateTime: LocalDateTime): ZonedDateTime = dateTime.atZone(zone)

        /**
         * Today's date; it changes at midnight in the EPG zone.
         */
        val localDate: LiveData<LocalDate> = instant.map { it.atZone(zone).toLocalDate() }.distinctUntilChanged()

        /**
         * The days that programme data is offered for: today and the 13 days after it.
         */
        val period: LiveData<LocalDateRange> = localDate.map { LocalDateRange(it, PERIOD_DAYS) }
    }

    private const val PERIOD_DAYS = 14

    private class MinuteClock : LiveData<Instant>() {
        private val mHandler = Handler(Looper.getMainLooper())
        private val mTick = Runnable { tick() }

        override fun onActive() {
            tick()
        }

        override fun onInactive() {
            mHandler.removeCallbacks(mTick)
        }

        private fun tick() {
            mHandler.removeCallbacks(mTick)
            val now = Instant.now()
            value = now
            val millisIntoMinute = now.toEpochMilli() % 60_000L
            mHandler.postDelayed(mTick, 60_000L - millisIntoMinute)
        }
    }
}
