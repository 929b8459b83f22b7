/*
 * Maps a weekday to its two-letter recurrence tag, e.g. MONDAY to MO.
 */
package com.cyrolio.tvmovie.ui.detail

import java.time.DayOfWeek

private object CalculateDaysWeekdayTag : (DayOfWeek) -> CharSequence {
    override fun invoke(dayOfWeek: DayOfWeek): CharSequence = dayOfWeek.recurrenceTag
}
