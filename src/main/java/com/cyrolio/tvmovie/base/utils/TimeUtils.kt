package com.cyrolio.tvmovie.base.utils

import com.cyrolio.tvmovie.base.providers.ClockProvider
import com.cyrolio.tvmovie.base.providers.DefaultClockProvider
import kotlinx.datetime.DayOfWeek
import kotlin.random.Random
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

class TimeUtils(val clockProvider: ClockProvider) {

    companion object {

        /**
         * Random value in [0, 0.0000001).
         */
        fun generateEpsilon(): Float {
            return Random.nextFloat() / 10000000
        }

        /**
         * Seconds are dropped; 14:30 gives 14.5.
         */
        fun convertLocalTimeToDouble(time: LocalTime): Double {
            return time.hour + time.minute / 60.0
        }

        fun getNextDay(fullDate: LocalDate): LocalDate {
            return fullDate.plus(DatePeriod(days = 1))
        }

        fun getPreviousDay(fullDate: LocalDate): LocalDate {
            return fullDate.minus(DatePeriod(days = 1))
        }

        fun getCurrentDayForDisplay(clockProvider: ClockProvider = DefaultClockProvider()): LocalDate {
            // Always Europe/Berlin, independent of the device zone.
            return clockProvider.now().toLocalDateTime(TimeZone.of("Europe/Berlin")).date
        }

        fun getCurrentTime(clockProvider: ClockProvider = DefaultClockProvider()): LocalTime {
            return clockProvider.now().toLocalDateTime(TimeZone.of("Europe/Berlin")).time
        }

        fun getCurrentDateTimeInMidnight(clockProvider: ClockProvider = DefaultClockProvider()): LocalDateTime {
            val currentDate = clockProvider.now().toLocalDateTime(TimeZone.of("Europe/Berlin")).date
            // Midnight at the start of today's Europe/Berlin date.
            return LocalDateTime(date = currentDate, time = LocalTime(0, 0))
        }

        /**
         * Parses a full date into a simplified date format (e.g., "Fr., 24.05." or "24.05.")
         *
         * @param date The date to format
         * @param includeWeekday Whether the short weekday name is prepended
         */
        fun parseFullDateToSimplifiedFormat(
            date: LocalDate,
            includeWeekday: Boolean = true,
        ): String {
            // All seven days are mapped, so the empty fallback is never used.
            val dayOfTheWeek = mapOf(
                DayOfWeek.MONDAY to "Mo",
                DayOfWeek.TUESDAY to "Di",
                DayOfWeek.WEDNESDAY to "Mi",
                DayOfWeek.THURSDAY to "Do",
                DayOfWeek.FRIDAY to "Fr",
                DayOfWeek.SATURDAY to "Sa",
                DayOfWeek.SUNDAY to "So",
            )[date.dayOfWeek] ?: ""

            // Zero-padded to two digits: May 24 gives "24.05.".
            val monthInMonth = date.monthNumber.toString().padStart(2, '0')
            val dayOfMonth = date.dayOfMonth.toString().padStart(2, '0')

            return if (includeWeekday) {
                "$dayOfTheWeek., $dayOfMonth.$monthInMonth."
            } else {
                "$dayOfMonth.$monthInMonth."
            }
        }

        /**
         * Checks if a given date is within a valid range starting from the current system date
         * and spanning 13 days into the future.
         *
         * @param date The date to validate.
         * @return True if the date is within the valid range, false otherwise.
         */
        fun isValidAfterDay(
            date: LocalDate,
            clockProvider: ClockProvider = DefaultClockProvider(),
        ): Boolean {
            // Today is taken in the system default zone, not Europe/Berlin.
            val today = clockProvider.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
            val futureMaxDate = today.plus(DatePeriod(days = 13)) // Includes today

            // Both ends inclusive, so 14 dates are accepted.
            return date >= today && date <= futureMaxDate
        }

        /**
         * Retrieves a list of dates.
         * The list will contain:
         * - The day immediately preceding the given date.
         * - The given date.
         * - The 13 days immediately following the given date.
         *
         * @param date The date around which to generate the list.
         * @return A List of [LocalDate] objects for the specified periods.
         */
        fun getAllValidDates(
            date: LocalDate,
            clockProvider: ClockProvider = DefaultClockProvider(),
        ): List<LocalDate> {
            // Calculate the start date (given date minus 1 day)
            val startDate = date.minus(DatePeriod(days = 1))

            // Calculate the end date (given date plus 13 days)
            val endDate = date.plus(DatePeriod(days = 13))

            // Days component of the period between start and end date
            val totalDaysInRange = (endDate - startDate).days

            // Inclusive range yields 15 dates: for the 10th, the 9th through the 23rd.
            return (0..totalDaysInRange).map { index ->
                startDate.plus(DatePeriod(days = index))
            }
        }

        /**
         * Checks if a given date is not earlier than yesterday (Europe/Berlin).
         *
         * @param date The date to validate.
         * @return True if the date is yesterday or later, false otherwise.
         */
        fun isValidBeforeDay(
            date: LocalDate,
            clockProvider: ClockProvider = DefaultClockProvider(),
        ): Boolean {
            // Yesterday is taken in Europe/Berlin, so yesterday itself is still valid.
            val today = getCurrentDayForDisplay(clockProvider)
            val yesterday = today.minus(DatePeriod(days = 1)) // Calculate yesterday's date

            return date >= yesterday
        }

        fun parseAirTime(dateTimeStr: String): LocalDateTime {
            // Input must carry a zone or offset; Instant.parse throws otherwise.
            return Instant.parse(dateTimeStr).toLocalDateTime(TimeZone.of("Europe/Berlin"))
        }

        /**
         * Formats start and end times into a "HH:mm" string.
         *
         * @param startTime The start time as a string in ISO format (yyyy-MM-dd'T'HH:mm:ss.SSSZ)
         * @param endTime The end time as a string in ISO format (yyyy-MM-dd'T'HH:mm:ss.SSSZ)
         * @return A pair of simplified time strings (HH:mm)
         */
        fun simplifyDateTimeForTimes(startTime: String, endTime: String): Pair<String, String> {
            // Invalid strings make Instant.parse throw; nothing is caught here.
            val startDateTime = Instant.parse(startTime).toLocalDateTime(TimeZone.of("Europe/Berlin"))
            val endDateTime = Instant.parse(endTime).toLocalDateTime(TimeZone.of("Europe/Berlin"))

            fun formatTime(time: LocalTime): String {
                // 9:05 gives "09:05"; seconds are dropped.
                return "${time.hour.toString().padStart(2, '0')}:${
                    time.minute.toString().padStart(2, '0')
                }"
            }

            val formattedStartTime = formatTime(startDateTime.time)
            val formattedEndTime = formatTime(endDateTime.time)

            return formattedStartTime to formattedEndTime
        }

        /**
         * Calculates the duration in minutes between two ISO8601 time strings.
         *
         * @param startTime The start time as an ISO8601 string (e.g., "2024-01-01T14:30:00.000Z").
         * @param endTime The end time as an ISO8601 string (e.g., "2024-01-01T14:30:00.000Z").
         * @return The duration in minutes between the start time and end time.
         */
        fun calculateDuration(startTime: String, endTime: String): Long {
            // Negative when end precedes start; "14:30Z" to "16:00Z" gives 90.
            return (Instant.parse(endTime) - Instant.parse(startTime)).inWholeMinutes
        }

        /**
         * Returns the total number of minutes in a day, expressed as a Double.
         */
        fun getMinutesInDay(): Double {
            // Double so callers can divide without integer truncation.
            return 1440.0 // 24 hours * 60 minutes/hour = 1440 minutes
        }
    }
}
