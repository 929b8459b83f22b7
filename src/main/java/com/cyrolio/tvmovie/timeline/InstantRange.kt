/*
 * Half-open span of instants from start up to but not including end, with containment and
 * before/after tests that accept either an Instant or epoch milliseconds.
 */
package com.cyrolio.tvmovie.timeline

import java.time.Instant

data class InstantRange(val start: Instant, val end: Instant) {

    init {
        require(start <= end) { "start is later than end" }
    }

    val isEmpty: Boolean get() = start >= end
    val isNotEmpty: Boolean get() = start < end

    /**
     * A point equal to end lies outside the range. The millisecond overloads cut start and end
     * down to whole milliseconds before comparing.
     */
    operator fun contains(point: Instant) = start <= point && point < end
    operator fun contains(epochMilli: Long) = start.toEpochMilli() <= epochMilli && epochMilli < end.toEpochMilli()
    operator fun contains(range: InstantRange) = start <= range.start && range.end <= end

    fun isBefore(point: Instant) = end <= point
    fun isBefore(epochMilli: Long) = end.toEpochMilli() <= epochMilli
    fun isAfter(point: Instant) = start > point
    fun isAfter(epochMilli: Long) = start.toEpochMilli() > epochMilli

}
