/*
 * Converts a fetched BroadcastDetail into a SavableBroadcast for storage. The header's air date
 * and its "HH:mm - HH:mm" air time are combined through parseAirDate into start and end
 * LocalDateTimes. Any parse failure gives null instead of throwing. An end before the start is
 * moved to the next day. The image comes from the first image paragraph, falling back to the Open
 * Graph image.
 */
package com.cyrolio.tvmovie.scenes.program.data

import com.cyrolio.tvmovie.base.storage.models.SavableBroadcast
import com.cyrolio.tvmovie.base.storage.models.SerializableLocalDateTime
import kotlinx.datetime.Clock
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

fun BroadcastDetail.toSavableBroadcast(channelId: String = ""): SavableBroadcast {
    val rawAirDate = body.additionalHeaders.metadata?.top?.airDate ?: ""
    val rawAirTime = body.additionalHeaders.metadata?.top?.airTime ?: ""
    // For "20:15 - 22:00" this gives ["20:15", "22:00"]; an empty air time gives [""], whose toInt
    // fails below, so startDate becomes null.
    val times = rawAirTime.split("-").map { it.trim() }

    val startDate = try {
        val datePart = parseAirDate(rawAirDate)
        val tm = times.first().split(":").map { it.toInt() }
        LocalDateTime(datePart.year, datePart.monthNumber, datePart.dayOfMonth, tm[0], tm[1])
    } catch (e: Exception) {
        null
    }

    val endDate = try {
        val datePart = parseAirDate(rawAirDate)
        // A missing second part leaves tm empty and the end null, while the start can still be
        // set.
        val tm = times.getOrNull(1)?.split(":")?.map { it.toInt() } ?: emptyList()
        if (tm.isNotEmpty()) {
            val end = LocalDateTime(datePart.year, datePart.monthNumber, datePart.dayOfMonth, tm[0], tm[1])
            // An end earlier than the start lies on the following day.
            if (startDate != null && end < startDate) {
                // E.g. a start of 23:30 and an end of 01:00 on 12.05. give an end of 13.05. at
                // 01:00.
                val nextDay = datePart.plus(1, DateTimeUnit.DAY)
                LocalDateTime(nextDay.year, nextDay.monthNumber, nextDay.dayOfMonth, tm[0], tm[1])
            } else end
        } else null
    } catch (e: Exception) {
        null
    }

    val image = body.paragraphs.filterIsInstance<ProgramDetailParagraph.Image>()
        .firstOrNull()?.image?.imageId
        ?: metaData.ogImage?.imageId

    // The broadcast is stored as not favourite, and a missing page id becomes an empty id.
    return SavableBroadcast(
        id = pageMeta.id ?: "",
        channelId = channelId,
        title = body.headline,
        imageUrl = image.orEmpty(),
        date = rawAirDate,
        startTime = startDate?.let { SerializableLocalDateTime.from(it) },
        endTime = endDate?.let { SerializableLocalDateTime.from(it) },
        isFavourite = false,
        webUrl = pageMeta.baseUrl + pageMeta.url
    )
}

/**
 * "heute" in any case, or any date that is not "dd.MM.", becomes today's date in Europe/Berlin.
 * "dd.MM." is taken in the current year.
 */
private fun parseAirDate(airDate: String): LocalDate = when (airDate.lowercase()) {
    "heute" -> Clock.System.now().toLocalDateTime(TimeZone.of("Europe/Berlin")).date
    else -> try {
        // E.g. "12.05." loses its trailing dot and splits into [12, 5]; fewer than two parts,
        // non-numbers or an impossible date throw and fall back to today.
        val (day, month) = airDate.removeSuffix(".").split(".").map { it.toInt() }
        LocalDate(Clock.System.now().toLocalDateTime(TimeZone.of("Europe/Berlin")).year, month, day)
    } catch (e: Exception) {
        Clock.System.now().toLocalDateTime(TimeZone.of("Europe/Berlin")).date
    }
}
