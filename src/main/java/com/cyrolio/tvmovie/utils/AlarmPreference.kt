/*
 * Lists the reminder lead times: each value pairs a minute offset with a caption resource. The
 * alarm-time helpers treat NONE as having no alarm, not as using its offset.
 */
package com.cyrolio.tvmovie.utils

import android.content.Context
import androidx.annotation.StringRes
import com.cyrolio.tvmovie.R
import com.google.common.collect.ImmutableList
import java.time.Instant
import java.time.temporal.ChronoUnit

enum class AlarmPreference(val offsetMinutes: Long, @StringRes val captionId: Int) {
    /**
     * The -1 offset is never used in computeAlarmTime, because NONE is checked first.
     */
    NONE(-1, R.string.reminder_time_off),
    SHARP(0, R.string.reminder_time_start),
    BEFORE_5(5, R.string.reminder_time_5),
    BEFORE_10(10, R.string.reminder_time_10),
    BEFORE_15(15, R.string.reminder_time_15);

    fun computeAlarmTime(start: Instant): Instant? {
        // BEFORE_15 with a start of 20:00 gives 19:45, and NONE gives null.
        return if (this == NONE) null else start.minus(offsetMinutes, ChronoUnit.MINUTES)
    }

    fun computeAlarmTime(startEpochMillis: Long): Long {
        // BEFORE_10 subtracts 10 × 60 × 1000 = 600000 ms, and NONE returns Long.MIN_VALUE as its
        // no-alarm marker.
        return if (this == NONE) Long.MIN_VALUE else startEpochMillis - offsetMinutes * 60L * 1000L
    }

    fun caption(context: Context): String {
        return context.resources.getString(captionId)
    }

    companion object {
        /**
         * Immutable, in declaration order from NONE to BEFORE_15.
         */
        val all: List<AlarmPreference> = ImmutableList.copyOf(values())
    }
}
