/*
 * Holds shared date formats with German locale and builds Date values from the current time. Each
 * formatter is a single instance in the object, so every caller uses the same one. The builders
 * start from now and overwrite fields, taking the time of day from another date or moving to
 * midnight some days away.
 */
package com.cyrolio.tvmovie.utils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * This class supports the parsing of the received date strings.
 */
object TimeUtils {
    /**
     * Public and reassignable; this pattern reads and writes text such as "2024-05-10 20:15:00".
     */
    var readFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMANY)
    var airTimeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.GERMANY)
    private var epgFormat: SimpleDateFormat = SimpleDateFormat("EE dd.MM", Locale.GERMANY)

    fun getEPGTime(date: Date): String = epgFormat.format(date)

    /**
     * Integer division drops any remainder: 125 gives 2 and 59 gives 0.
     */
    fun toMinutes(time: Int) = time/60

    fun getDateCurrent(): Date {
        val calendar = Calendar.getInstance(Locale.GERMANY)
        return calendar.time
    }

    @Suppress("UNUSED_VARIABLE", "UNUSED")
    fun getDate2015(offset: Int? = 0): Date {
        val calendar = Calendar.getInstance(Locale.GERMANY)

        calendar.set(Calendar.HOUR_OF_DAY, 20)
        calendar.set(Calendar.MINUTE, 15)
        calendar.set(Calendar.SECOND, 0)

        return calendar.time
    }

    /**
     * Keeps today's date but copies hour and minute from the given date and sets seconds to 0. A
     * date at 20:15 on another day becomes today at 20:15:00. Milliseconds are not reset, so they
     * keep the current value.
     */
    fun getDateWithHours(date: Date): Date {
        val newCalendar = Calendar.getInstance(Locale.GERMANY)
        val currentCalendar = Calendar.getInstance(Locale.GERMANY)
        currentCalendar.time = date

        newCalendar.set(Calendar.HOUR_OF_DAY, currentCalendar.get(Calendar.HOUR_OF_DAY))
        newCalendar.set(Calendar.MINUTE, currentCalendar.get(Calendar.MINUTE))
        newCalendar.set(Calendar.SECOND, 0)

        return newCalendar.time
    }

    /**
     * Returns midnight, with milliseconds cleared, offset days from today: 0 gives the start of
     * today and -1 the start of yesterday. Calendar.add carries across month and year ends.
     */
    fun getDateAt(offset: Int): Date {
        val calendar = Calendar.getInstance(Locale.GERMANY)
        calendar.add(Calendar.DAY_OF_YEAR, offset)
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        return calendar.time
    }

    private val subscriptionFormat: SimpleDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.GERMANY)

    /**
     * The date a subscription runs until, such as 01.03.2024.
     */
    fun getSubscriptionTime(date: Date): String = subscriptionFormat.format(date)
}
