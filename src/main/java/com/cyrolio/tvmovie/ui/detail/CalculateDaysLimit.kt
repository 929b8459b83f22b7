/*
 * Maps a broadcast to the calendar date it starts on, dropping the time of day.
 */
package com.cyrolio.tvmovie.ui.detail

import com.cyrolio.tvmovie.data.Broadcast
import java.time.LocalDate

private object CalculateDaysLimit : (Broadcast) -> LocalDate {
    override fun invoke(broadcast: Broadcast): LocalDate = broadcast.getStartDateTime().toLocalDate()
}
