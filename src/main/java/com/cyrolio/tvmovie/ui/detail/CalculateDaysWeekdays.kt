/*
 * Maps a broadcast to the weekday of its start date-time, ignoring date and time.
 */
package com.cyrolio.tvmovie.ui.detail

import com.cyrolio.tvmovie.data.Broadcast
import java.time.DayOfWeek

private object CalculateDaysWeekdays : (Broadcast) -> DayOfWeek {
    override fun invoke(broadcast: Broadcast): DayOfWeek = broadcast.getStartDateTime().dayOfWeek
}
