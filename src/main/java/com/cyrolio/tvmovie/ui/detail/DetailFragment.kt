package com.cyrolio.tvmovie.ui.detail

import java.time.DayOfWeek

/**
 * Two-letter weekday codes in the form used by BYDAY in recurrence rules.
 */
val DayOfWeek.recurrenceTag: String
    get() = when (this) {
        DayOfWeek.SUNDAY -> "SU"
        DayOfWeek.MONDAY -> "MO"
        DayOfWeek.TUESDAY -> "TU"
        DayOfWeek.WEDNESDAY -> "WE"
        DayOfWeek.THURSDAY -> "TH"
        DayOfWeek.FRIDAY -> "FR"
        DayOfWeek.SATURDAY -> "SA"
    }
