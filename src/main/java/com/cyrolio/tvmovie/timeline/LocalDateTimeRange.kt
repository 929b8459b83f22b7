/*
 * Time span from start to end that rejects start after end; containment is half-open, so end is
 * excluded and equal endpoints give an empty range.
 */
package com.cyrolio.tvmovie.timeline

import java.time.LocalDateTime

data class LocalDateTimeRange(val start: LocalDateTime, val end: LocalDateTime) {
    init {
        if (start.isAfter(end)) {
            throw IllegalArgumentException()
        }
    }

    fun isEmpty() = start >= end
    fun isNotEmpty() = start < end

    operator fun contains(point: LocalDateTime) = start <= point && point < end
    operator fun contains(range: LocalDateTimeRange) = start <= range.start && range.end <= end
}
