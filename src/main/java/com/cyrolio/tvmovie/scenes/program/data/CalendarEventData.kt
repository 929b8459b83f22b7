/*
 * Serializable record of one calendar event with id, title, optional channel name and link. Its
 * start and end times are encoded as zone-less ISO-8601 local date-times.
 */
package com.cyrolio.tvmovie.scenes.program.data

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.serializers.LocalDateTimeIso8601Serializer
import kotlinx.serialization.Serializable

@Serializable
data class CalendarEventData(
    val id: String,
    val title: String,
    val channelName: String?,
    val url: String,
    @Serializable(with = LocalDateTimeIso8601Serializer::class)
    val startTime: LocalDateTime,
    @Serializable(with = LocalDateTimeIso8601Serializer::class)
    val endTime: LocalDateTime,
)
