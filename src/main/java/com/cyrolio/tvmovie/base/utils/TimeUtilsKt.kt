/*
 * Compares LocalDateTime values by calendar day only (year and day of year), ignoring time of day.
 */
@file:JvmName("TimeUtilsKt")

package com.cyrolio.tvmovie.base.utils

import kotlinx.datetime.LocalDateTime

fun LocalDateTime.isBefore(other: LocalDateTime): Boolean {
    return if (year == other.year) {
        // The same day returns false.
        dayOfYear < other.dayOfYear
    } else {
        year <= other.year
    }
}

fun LocalDateTime.isSameDay(other: LocalDateTime): Boolean {
    return year == other.year && dayOfYear == other.dayOfYear
}
