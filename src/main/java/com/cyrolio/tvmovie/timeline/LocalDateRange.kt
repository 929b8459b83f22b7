/*
 * Half-open run of calendar days from start up to but not including end, which can be counted,
 * indexed, clamped and iterated one day at a time. Size is fixed when the range is built, from the
 * difference in epoch days, and every lookup is checked against it.
 */
package com.cyrolio.tvmovie.timeline

import com.google.common.collect.ImmutableList
import java.time.LocalDate

data class LocalDateRange(val start: LocalDate, val end: LocalDate) : Iterable<LocalDate> {

    companion object {
        /**
         * Covers the given number of days from start: with 3 days from day D it holds D, D+1 and
         * D+2. A negative count throws.
         */
        operator fun invoke(start: LocalDate, days: Int): LocalDateRange {
            if (days < 0) throw IllegalArgumentException()
            return if (days == 0) LocalDateRange(start, start)
            else LocalDateRange(start, start.plusDays(days.toLong()))
        }
    }

    init {
        if (start > end) throw IllegalArgumentException()
    }

    /**
     * Counts the days without end, so equal start and end give 0.
     */
    val size: Int = (end.toEpochDay() - start.toEpochDay()).toInt()

    fun firstOrNull(): LocalDate? = if (size > 0) start else null
    fun lastOrNull(): LocalDate? = if (size > 0) start.plusDays((size - 1).toLong()) else null

    val isEmpty: Boolean get() = size == 0
    val isNotEmpty: Boolean get() = size > 0

    operator fun contains(date: LocalDate): Boolean = start <= date && date < end
    operator fun contains(period: LocalDateRange): Boolean = start <= period.start && period.end <= end

    fun toList(): List<LocalDate> = ImmutableList.copyOf(this)

    fun indexOf(date: LocalDate): Int {
        if (size == 0) return -1
        // whole days between start and date
        val days = date.toEpochDay() - start.toEpochDay()
        return if (days >= 0 && days < size) days.toInt() else -1
    }

    fun clamp(date: LocalDate): LocalDate = when {
        size == 0 -> start
        date < start -> start
        // A date past the range moves to the last day it holds, which is end minus one. An empty
        // range returns start even though it holds no day.
        date >= end -> start.plusDays((size - 1).toLong())
        else -> date
    }

    operator fun get(index: Int): LocalDate? = if (index in 0 until size) start.plusDays(index.toLong()) else null

    /**
     * Each new iterator begins at start and yields one day at a time until it reaches end, which
     * it does not yield.
     */
    override operator fun iterator(): Iterator<LocalDate> = object : Iterator<LocalDate> {
        var current: LocalDate = start
        override fun hasNext(): Boolean = current < end
        override fun next(): LocalDate {
            if (current >= end) throw NoSuchElementException()
            return current.also { current = it.plusDays(1) }
        }
    }

}
