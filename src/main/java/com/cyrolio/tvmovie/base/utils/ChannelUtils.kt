package com.cyrolio.tvmovie.base.utils

import com.cyrolio.tvmovie.base.providers.ClockProvider
import com.cyrolio.tvmovie.base.providers.DefaultClockProvider
import com.cyrolio.tvmovie.scenes.program.data.ProgramEntry
import com.cyrolio.tvmovie.scenes.program.data.RunningState
import com.cyrolio.tvmovie.scenes.program.data.TVGuideChannels

import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.LocalTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atTime
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toLocalDateTime

class ChannelUtils {

    companion object {
        /**
         * Bereitet den Rohdaten des RawChannelContent auf um es für
         * unsere Timeline aufzubereiten.
         *
         * @param rawChannelData
         * Der Rohdaten, welchen anschließend verarbeitet werden soll
         *
         * @param maxSize
         * Die maximale Größe in dp, in welchen teilweise die Fernseh Programm sich
         * orientieren muss, diese wird vor allem benötigt damit die Timeline sich an der
         * maximalen Größe ausrichtet
         *
         * @return
         * Gibt die aufbereiteten Daten von RawChannelContent zurück
         */
        fun prepareChannelData(rawChannelData: TVGuideChannels, maxSize: Double, date: LocalDate): TVGuideChannels {

            // Entries are mapped independently, except that the list order decides which entries
            // are first and last and so get midnight alignment.
            val mutableProgramList = rawChannelData.broadcasts.mapIndexed { index, program ->
                val simplifiedTime = TimeUtils.simplifyDateTimeForTimes(program.airTime, program.airTimeEnd)

                var duration = TimeUtils.calculateDuration(program.airTime, program.airTimeEnd)

                if (index == 0) {
                    // The first broadcast is aligned to midnight at the start of `date`. Starting
                    // at 23:30 the day before removes 30 minutes, and starting at 00:20 adds 20,
                    // so the row begins exactly at 0:00.
                    scaleBeginningBroadcasts(
                        program.airTime,
                        date,
                        { duration += it },
                        { duration -= it })

                } else if (index == rawChannelData.broadcasts.size.minus(1)) {
                    // Only the last broadcast is stretched or trimmed, and it is measured against
                    // the midnight after its own start date, not after `date`. Ending at 01:15 the
                    // next day removes 75 minutes. Ending at 23:40 adds 20. Either way the row
                    // closes exactly at midnight. With a single broadcast only the index-0 branch
                    // runs.
                    scaleEndBroadCasts(
                        program.airTimeEnd,
                        TimeUtils.parseAirTime(program.airTime).date,
                        { duration += it },
                        { duration -= it })
                }

                val rawDateNormalization = TimeUtils.getMinutesInDay()
                // The width is the broadcast's share of the day times maxSize. If getMinutesInDay
                // returns 1440, a 90-minute broadcast with maxSize 2880 gets 180.
                val timeSize = (duration / rawDateNormalization) * maxSize

                // isBlocked is computed from the already scaled duration, so trimming at midnight
                // can push a broadcast to 15 minutes or less.
                program.copy(
                    startTimeSimplified = simplifiedTime.first,
                    endTimeSimplified = simplifiedTime.second,
                    width = timeSize,
                    runningState = calculateRunningState(program),
                    shouldMinify = duration <= 15
                )

            }

            // Only broadcasts is replaced. Every other channel field is carried over by copy.
            return rawChannelData.copy(
                broadcasts = mutableProgramList
            )
        }

        private fun calculateRunningState(program: ProgramEntry): RunningState {
            val airTimeStart = TimeUtils.parseAirTime(program.airTime)
            val airTimeEnd = TimeUtils.parseAirTime(program.airTimeEnd)
            // This always uses DefaultClockProvider, unlike the other functions here that accept a
            // ClockProvider.
            val currentTime = TimeUtils.getCurrentTime(DefaultClockProvider())


            // Only the time of day is compared with now. The date enters only through the day
            // checks against today's midnight, which also let a broadcast running over midnight
            // count as RUNNING. RUNNING is tested first, so it takes precedence over the FINISHED
            // conditions.
            return if ((airTimeStart.time <= currentTime && airTimeEnd.time >= currentTime &&
                (airTimeStart.isSameDay(TimeUtils.getCurrentDateTimeInMidnight()) || airTimeEnd.isSameDay(
                    TimeUtils.getCurrentDateTimeInMidnight())
                        )) || (airTimeStart.isBefore(TimeUtils.getCurrentDateTimeInMidnight()) &&
                        airTimeEnd.isSameDay(TimeUtils.getCurrentDateTimeInMidnight()) &&
                        airTimeEnd.time >= currentTime) || (airTimeStart.isSameDay(TimeUtils.getCurrentDateTimeInMidnight()) &&
                        TimeUtils.getCurrentDateTimeInMidnight().isBefore(airTimeEnd) &&
                        airTimeStart.time <= currentTime)
            ) {
                RunningState.RUNNING
            } else if (((airTimeEnd.time < currentTime && airTimeStart.time < currentTime && airTimeEnd.isSameDay(
                    TimeUtils.getCurrentDateTimeInMidnight()
                ))) || airTimeStart.isBefore(
                    TimeUtils.getCurrentDateTimeInMidnight()
                )
            ) {
                // FINISHED means the broadcast ended earlier today, or it started before today's
                // midnight.
                RunningState.FINISHED
            } else {
                RunningState.TO_START
            }

        }

        /**
         * Scaliert zusätzliche Minuten um den Mitternachts-Sprung korrekt zu berechnen.
         *
         * @param endAirTime Der Sendetermin, welches zu endet.
         * @param currentDate Der Tag, dessen folgende Mitternacht als Referenz dient.
         * @param onPositiveDifference Callback für den Fall, dass die Endzeit früher als die Mitternachtszeit liegt.
         * @param onNegativeDifference Callback für den Fall, dass die Endzeit später als die Mitternachtszeit liegt.
         */
        fun scaleEndBroadCasts(
            endAirTime: String,
            currentDate: LocalDate,
            onPositiveDifference: (Long) -> Unit,
            onNegativeDifference: (Long) -> Unit
        ) {
            val airDateTimeEnd = TimeUtils.parseAirTime(endAirTime)
            val airDateTimeEndReference = LocalTime(0, 0, 0)
            val airDateAndTimeEndReference = currentDate.plus(DatePeriod(days = 1)).atTime(airDateTimeEndReference)

            if (airDateTimeEnd > airDateAndTimeEndReference) {
                // Both times are converted to Instants in Europe/Berlin, so the result is the
                // elapsed minutes, including any daylight-saving shift between them. An end
                // exactly at the reference midnight calls neither callback.
                val difference = airDateTimeEnd.toInstant(timeZone = TimeZone.of("Europe/Berlin")) - airDateAndTimeEndReference.toInstant(timeZone = TimeZone.of("Europe/Berlin"))
                onNegativeDifference(difference.inWholeMinutes)
            } else if (airDateAndTimeEndReference > airDateTimeEnd) {
                val difference = airDateAndTimeEndReference.toInstant(timeZone = TimeZone.of("Europe/Berlin")) - airDateTimeEnd.toInstant(timeZone = TimeZone.of("Europe/Berlin"))
                onPositiveDifference(difference.inWholeMinutes)
            }
        }

        /**
         * Scaliert zusätzliche Minuten um den Mitternachts-Sprung korrekt zu berechnen.
         *
         * @param startAirTime Der Sendetermin, welches zu beginnt.
         * @param currentDate Der Tag, dessen Mitternacht (0 Uhr) als Referenz dient.
         * @param onPositiveDifference Callback für den Fall, dass die Startzeit später als um null Uhr
         * liegt.
         * @param onNegativeDifference Callback für den Fall, dass die Startzeit früher als um null Uhr
         * liegt.
         */
        fun scaleBeginningBroadcasts(
            startAirTime: String,
            currentDate: LocalDate,
            onPositiveDifference: (Long) -> Unit,
            onNegativeDifference: (Long) -> Unit
        ) {
            val airDateTimeStart = TimeUtils.parseAirTime(startAirTime)
            val airTimeStartReference = LocalTime(0, 0, 0)
            val airDateTimeStartReference = currentDate.atTime(airTimeStartReference)

            // This uses the same Europe/Berlin Instant arithmetic as scaleEndBroadCasts. A start
            // exactly at midnight calls neither callback.
            if (airDateTimeStart < airDateTimeStartReference) {
                val difference = airDateTimeStartReference.toInstant(timeZone = TimeZone.of("Europe/Berlin")) - airDateTimeStart.toInstant(timeZone = TimeZone.of("Europe/Berlin"))
                onNegativeDifference(difference.inWholeMinutes)
            } else if (airDateTimeStart > airDateTimeStartReference) {
                val difference = airDateTimeStart.toInstant(timeZone = TimeZone.of("Europe/Berlin")) - airDateTimeStartReference.toInstant(timeZone = TimeZone.of("Europe/Berlin"))
                onPositiveDifference(difference.inWholeMinutes)
            }
        }

        private fun differenceInMinutes(
            start: LocalDateTime, end: LocalDateTime
        ): Long {
            val startMinutes = start.hour * 60 + start.minute
            val endMinutes = end.hour * 60 + end.minute

            return (startMinutes - endMinutes).toLong()
        }


        /**
         * Filtert die zum Zeitpunkt laufenden Sendungen aus dem RawChannelContent und setzt
         * deren Fortschritt für das Rendering.
         *
         * @param rawChannelContent
         * Der Rohdaten mit der vollen Datumsangabe, welcher in TimeUtils erstellt wurde
         *
         * @param time
         * Für Testzwecke ist es wichtig die aktuelle Zeit zu haben.
         *
         * @return
         * Gibt die laufenden Sendungen mit Fortschrittsangabe zurück.
         */
        fun prepareLiveBroadcasts(
            rawChannelContent: TVGuideChannels,
            clockProvider: ClockProvider = DefaultClockProvider(),
            time: LocalTime = clockProvider.now().toLocalDateTime(TimeZone.of("Europe/Berlin")).time
        ): List<ProgramEntry> {
            val currentLocalDateTime = clockProvider.now().toLocalDateTime(TimeZone.of("Europe/Berlin"))
            val currentTime = currentLocalDateTime.time

            val filterBroadcast = rawChannelContent.broadcasts.filter { broadcast ->
                val airTime = TimeUtils.parseAirTime(broadcast.airTime)
                val airTimeEnd = TimeUtils.parseAirTime(broadcast.airTimeEnd)
                val broadcastAirTime = airTime.time

                // The start is inclusive and the end exclusive: a broadcast that ends at `time` is over.
                // Only times of day are compared; one running past midnight counts from its start to
                // the end of its day. The filter uses `time`, while the progress below uses the clock
                // provider's time, so a caller can set them separately.
                if (airTimeEnd.time < broadcastAirTime) {
                    time >= broadcastAirTime
                } else {
                    time < airTimeEnd.time && time >= broadcastAirTime
                }
            }.map { filteredBroadcast ->
                val airTime = TimeUtils.parseAirTime(filteredBroadcast.airTime)
                val airTimeEnd = TimeUtils.parseAirTime(filteredBroadcast.airTimeEnd)

                filteredBroadcast.copy(
                    progress = calculateProgress(airTime, airTimeEnd, currentTime)
                )
            }

            return filterBroadcast
        }

        /**
         * Rechnet den Fortschritt vom Programm aus, also die Progress Bar innerhalb vom Live Kachel.
         *
         * Debug: Wenn airTime = 10:00 (600 Min), airTimeEnd = 12:00 (720 Min) und currentTime = 11:30 (690 Min),
         * dann wäre endMinutes ebenso 720 minus startMinuets. --> 120. Die effektiveCurrentTime
         * wäre 690 Minuten minus startMinuets --> 90 Min.
         * Also wäre der Fortschritt 90 / 120 --> 0,75 sprich 75 %
         *
         * @param airTime
         * Hier wird die Startzeit der Sendung angegeben. (z. B. 10:00)
         *
         * @param airTimeEnd
         * Hier wird die Endzeit der Sendung angegeben. (z. B. 12:00)
         *
         * @param currentTime
         * Die aktuelle Uhrzeit am Gerät (z. B. 11:30)
         *
         * @return
         * Gibt die Fortschrittsangabe der Live Sendung.
         *
         */
        fun calculateProgress(
            airTime: LocalDateTime, airTimeEnd: LocalDateTime, currentTime: LocalTime
        ): Double {
            val startDay = airTime.date

            var progress = 0.0

            // A broadcast whose start date is not the displayed current day keeps progress 0.0.
            if (startDay == TimeUtils.getCurrentDayForDisplay()) {
                val startMinutes = (airTime.hour * 60 + airTime.minute)
                // An end before the start lies after midnight.
                val endMinutes = (airTimeEnd.hour * 60 + airTimeEnd.minute).let { if (it < startMinutes) it + 24 * 60 else it }
                val currentMinutes = currentTime.hour * 60 + currentTime.minute

                val broadcastDuration = endMinutes - startMinutes
                val elapsedDuration = currentMinutes - startMinutes

                // Before the start, progress stays 0.0. Past the end it is clamped to 1.0: for
                // 10:00–12:00, a time of 12:30 gives 150 > 120.
                if (elapsedDuration >= 0) {
                    progress = when {
                        elapsedDuration > broadcastDuration -> 1.0
                        else -> elapsedDuration.toDouble() / broadcastDuration
                    }
                }
            }

            return progress
        }

        /**
         * Returns the position of the current time along a timeline of width maxSize.
         */
        fun calculateTimelineOffset(
            maxSize: Double, clockProvider: ClockProvider = DefaultClockProvider()
        ): Double {
            val currentTime = TimeUtils.getCurrentTime(clockProvider)
            val minutesInDay = TimeUtils.getMinutesInDay()

            // With 1440 minutes per day, 06:00 is 360 / 1440 = 0.25, so the offset is a quarter of
            // maxSize.
            return (((currentTime.hour * 60) + currentTime.minute) / minutesInDay) * maxSize
        }
    }
}
