/*
 * Extension helpers that turn java.time values into fixed-pattern strings and back, move a
 * date-time to midnight or 20:15 on the same day, and build ranges from two points. Database and
 * service strings differ only in the separator between date and time. The display formats use
 * German weekday and month names.
 */
package com.cyrolio.tvmovie.timeline

import com.cyrolio.utils.Try
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.util.Locale

private val primeTime = LocalTime.of(20, 15, 0, 0)

/**
 * Uses this as start and other as end, so LocalDateRange and InstantRange throw when other is
 * earlier than this.
 */
fun LocalDate.rangeBelow(other: LocalDate): LocalDateRange = LocalDateRange(this, other)

fun LocalDateTime.rangeBelow(other: LocalDateTime): LocalDateTimeRange = LocalDateTimeRange(this, other)

fun Instant.rangeBelow(other: Instant): InstantRange = InstantRange(this, other)

/**
 * Database strings put a space between date and time, and service strings put a literal T there.
 * Both carry whole seconds and no zone.
 */
private val databaseTimestampFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
private val serviceTimestampFormat = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")

fun LocalDateTime.toDatabaseTimestamp(): String = databaseTimestampFormat.format(this)
fun LocalDateTime.toServiceTimestamp(): String = serviceTimestampFormat.format(this)

/**
 * LocalDateTime::from needs every field of the pattern, and a string that does not match makes
 * parse throw inside the Try block.
 */
fun String.parseAsDatabaseTimestamp(): Try<LocalDateTime> = Try { databaseTimestampFormat.parse(this, LocalDateTime::from) }
fun String.parseAsServiceTimestamp(): Try<LocalDateTime> = Try { serviceTimestampFormat.parse(this, LocalDateTime::from) }

/**
 * The string is read as a wall-clock time and then passed through Now.epg.atEpgZone to get an
 * Instant.
 */
fun String.parseAsDatabaseEpgInstant(): Try<Instant> = parseAsDatabaseTimestamp().map { Now.epg.atEpgZone(it).toInstant() }

/**
 * Minutes are ignored, so 10:05 and 10:59 on one day match, but 10:05 on two different days does
 * not.
 */
fun LocalDateTime.isSameHour(other: LocalDateTime): Boolean = hour == other.hour && toLocalDate() == other.toLocalDate()

/**
 * These keep only the date and replace the time, so 23:40 becomes 20:15 or 00:00 of that same day,
 * never of the next day.
 */
fun LocalDateTime.atPrimeTime(): LocalDateTime = LocalDateTime.of(toLocalDate(), primeTime)
fun LocalDate.atPrimeTime(): LocalDateTime = LocalDateTime.of(this, primeTime)
fun LocalDateTime.atMidnight(): LocalDateTime = LocalDateTime.of(toLocalDate(), LocalTime.MIDNIGHT)
fun LocalDate.atMidnight(): LocalDateTime = LocalDateTime.of(this, LocalTime.MIDNIGHT)
fun LocalTime.onDate(date: LocalDate): LocalDateTime = LocalDateTime.of(date, this)

private val hhmmTimestampFormat = DateTimeFormatter.ofPattern("HH:mm").withLocale(Locale.GERMANY)
/**
 * HH:'00' prints the hour and then a literal 00, so 14:37 is formatted as 14:00.
 */
private val hh00TimestampFormat = DateTimeFormatter.ofPattern("HH:'00'").withLocale(Locale.GERMANY)
private val eeddmmmmTimestampFormat = DateTimeFormatter.ofPattern("EE, dd. MMMM").withLocale(Locale.GERMANY)
private val eeeeddmmTimestampFormat = DateTimeFormatter.ofPattern("EEEE, dd.MM").withLocale(Locale.GERMANY)
private val eeeeddmmhh00TimestampFormat = DateTimeFormatter.ofPattern("EEEE, dd.MM, HH:'00'").withLocale(Locale.GERMANY)
fun LocalDateTime.formatHHMM(): String = hhmmTimestampFormat.format(this)
fun LocalDateTime.formatHH00(): String = hh00TimestampFormat.format(this)
fun LocalTime.formatHHMM(): String = hhmmTimestampFormat.format(this)
fun LocalDateTime.formatEEEEDDMMHH00(): String = eeeeddmmhh00TimestampFormat.format(this)
fun LocalDateTime.formatEEDDMMMM(): String = eeddmmmmTimestampFormat.format(this)
fun LocalDate.formatEEDDMMMM(): String = eeddmmmmTimestampFormat.format(this)
fun LocalDateTime.formatEEEEDDMM(): String = eeeeddmmTimestampFormat.format(this)
fun LocalDate.formatEEEEDDMM(): String = eeeeddmmTimestampFormat.format(this)
