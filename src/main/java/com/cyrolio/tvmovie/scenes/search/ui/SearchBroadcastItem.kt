/*
 * Renders one search result row for a broadcast: a channel logo on the left, then the broadcast
 * title and its air-time range under a clock icon. Tapping the row passes the broadcast URL to the
 * caller. formatAirTimeRange turns the ISO-8601 start and end instants into a Berlin wall-clock
 * "HH:mm - HH:mm" label, using twoDigits for zero padding.
 */
package com.cyrolio.tvmovie.scenes.search.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.unit.dp

import com.cyrolio.tvmovie.network.MediaProvider
import com.cyrolio.tvmovie.scenes.news.components.Thumbnail
import com.cyrolio.tvmovie.scenes.news.components.Title
import com.cyrolio.tvmovie.scenes.search.data.SearchBroadcast
import com.cyrolio.tvmovie.theme.Theme

import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

import org.jetbrains.compose.resources.painterResource

import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.time

/**
 * Only the outer edges of a run of items are rounded: the first item rounds its top corners and
 * the last its bottom, so stacked items read as one card.
 */
@Composable
fun SearchBroadcastItem(
    broadcast: SearchBroadcast,
    isFirst: Boolean = true,
    isLast: Boolean = true,
    onItemTapped: (String) -> Unit,
) {
    // A middle item (isFirst = false, isLast = false) gets all four corners at 0.dp, while a lone
    // item with the defaults rounds all four at 12.dp.
    Box(modifier = Modifier
        .fillMaxWidth()
        .background(
            color = Theme.surfaceSection,
            shape = RoundedCornerShape(
                topStart = if (isFirst) 12.dp else 0.dp,
                topEnd = if (isFirst) 12.dp else 0.dp,
                bottomEnd = if (isLast) 12.dp else 0.dp,
                bottomStart = if (isLast) 12.dp else 0.dp
            )
        ),
        contentAlignment = Alignment.TopStart) {

        // A null URL is passed on as an empty string. A channel without a logo falls back to a
        // fixed image id, with null width and height.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = 12.dp,
                    bottom = 12.dp,
                    start = 12.dp
                )
                .clickable { onItemTapped(broadcast.url.orEmpty()) },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // icon
            Thumbnail(
                imageUrl = MediaProvider.getImageUrl(
                    broadcast.channel?.logo?.imageId ?: "62e71af4",
                    broadcast.channel?.logo?.width,
                    broadcast.channel?.logo?.height
                )
            )

            Spacer(modifier = Modifier.width(12.dp))
            //content
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // When the title is null, no Title is emitted, so the time row moves up.
                broadcast.title?.let { Title(it) }

                Row(
                    modifier = Modifier.padding(vertical = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Image(
                        painter = painterResource(Res.drawable.time),
                        contentDescription = "",
                        modifier = Modifier.size(16.dp),
                        colorFilter = ColorFilter.tint(Theme.neutralDefault)
                    )
                    Spacer(modifier = Modifier.width(4.dp))
                    // Instant.parse throws on strings that are not valid ISO-8601 instants, so
                    // malformed air times fail during composition.
                    Title(formatAirTimeRange(broadcast.airTime, broadcast.airTimeEnd), Theme.neutralDefault)

                }
            }
        }
    }
}

/**
 * Pads to at least two characters, so 7 becomes "07" and 15 stays "15".
 */
private fun twoDigits(v: Int): String = v.toString().padStart(2, '0')

/**
 * With Berlin at UTC+1, a start of 18:05Z and an end of 19:30Z yield "19:05 - 20:30".
 */
fun formatAirTimeRange(
    airTime: String,
    airTimeEnd: String,
    zone: TimeZone = TimeZone.of("Europe/Berlin")
): String {
    // The zone's rules set the offset for each instant separately, so daylight saving time is
    // applied correctly to each end.
    val start = Instant.parse(airTime).toLocalDateTime(zone)
    val end = Instant.parse(airTimeEnd).toLocalDateTime(zone)
    // Seconds and the date are dropped, so a show that crosses midnight reads like "23:30 -
    // 00:15".
    val startStr = "${twoDigits(start.hour)}:${twoDigits(start.minute)}"
    val endStr = "${twoDigits(end.hour)}:${twoDigits(end.minute)}"
    return "$startStr - $endStr"
}
