/*
 * Renders the top card of a broadcast detail screen and turns its air date and time into calendar
 * event times. MovieDetailCard owns no state: it reads everything from the nested, mostly nullable
 * metadata of BroadcastDetail, takes calendar status, picker visibility and picker options as
 * parameters, and reports every action through its callbacks. Tapping the calendar button builds a
 * CalendarEventData and passes it to the default-calendar callback. When the caller sets
 * showCalendarPicker and supplies calendars, the picker dialog builds the same event for the
 * chosen calendar. Both paths get their start and end times from parseToLocalDateTime.
 */
package com.cyrolio.tvmovie.scenes.program.detail.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.AddCircleOutline
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.base.utils.TimeUtils
import com.cyrolio.tvmovie.scenes.news.views.components.FullImage
import com.cyrolio.tvmovie.scenes.program.data.BroadcastDetail
import com.cyrolio.tvmovie.scenes.program.data.CalendarEventData
import com.cyrolio.tvmovie.scenes.program.detail.calendar.CalendarInfo
import com.cyrolio.tvmovie.scenes.program.detail.calendar.CalendarPickerDialog
import com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.singleBroadcastRow.TagView
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

import kotlinx.datetime.Clock
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.time
import tvmovie.composeapp.generated.resources.tv

/**
 * Draws the image, tags, headline and metadata row as one accessibility node, followed by a
 * separate calendar button. The date is shown as passed in and is combined only with the start
 * time cut from airTime.
 */
@Composable
fun MovieDetailCard(
    date: String,
    imageUrl: String?,
    broadcastItem: BroadcastDetail,
    isInCalendar: Boolean,

    showCalendarPicker: Boolean,
    calendarPickerDialogOptions: List<CalendarInfo>,
    onDismissCalendarPickerDialogTapped: () -> Unit,
    onAddEventToSpecificCalendarTapped: (CalendarInfo, CalendarEventData) -> Unit,
    onAddEventToDefaultCalendarTapped: (CalendarEventData) -> Unit,
    onOpenChannelOverview: () -> Unit,
) {

    // The click handler below never reads isInCalendar; only this label and the icon change with
    // it.
    val addToCalendarText = if (isInCalendar) "Zum Kalender hinzugefügt" else "Zum Kalender hinzufügen"

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = Theme.surfaceSection)
    ) {


        Column(
            modifier = Modifier.clearAndSetSemantics {
                // clearAndSetSemantics replaces the semantics of everything inside this column
                // with this one sentence. The air time is cut at its first space, so "20:15 -
                // 22:00" is read out as "20:15".
                contentDescription = "Diese Sendung heißt ${broadcastItem.body.headline}. Sie läuft am $date ${
                    broadcastItem.body.additionalHeaders.metadata?.top?.airTime?.substringBefore(
                        " "
                    )
                } auf Kanal ${broadcastItem.body.additionalHeaders.metadata?.top?.channelName}. Das Genre ist ${broadcastItem.body.additionalHeaders.metadata?.bottom?.genre} und die Dauer beträgt ${broadcastItem.body.additionalHeaders.metadata?.top?.runtime} Minuten."
            }
        ) {

            // No image is drawn when imageUrl is null, but the spacer below still adds its 16dp.
            imageUrl?.let { FullImage(it) }

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {

                // weight(1f) gives the date and channel tags all the width the badge row leaves
                // over, which keeps the badges at the right end.
                Row(
                    modifier = Modifier.weight(1f),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Shows the passed date with only the start of the time range, so "20:15 -
                    // 22:00" becomes "20:15".
                    TagView(
                        text = "$date ${
                            broadcastItem.body.additionalHeaders.metadata?.top?.airTime?.substringBefore(
                                " "
                            )
                        }",
                        resource = Res.drawable.time,
                        color = Theme.accentWeak,
                        textColor = Theme.accentDefault
                    )
                    // A missing channel name gives an empty tag that can still be tapped to open
                    // the channel overview.
                    TagView(
                        text = broadcastItem.body.additionalHeaders.metadata?.top?.channelName
                            ?: "",
                        resource = Res.drawable.tv,
                        color = Theme.infoWeak.copy(alpha = (0.1F)),
                        textColor = Theme.infoDefault,
                        modifier = Modifier.clickable {
                            onOpenChannelOverview()
                        }
                    )
                }

                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Both badges and each of its flags may be null; comparing with true treats
                    // null as not set. Badges appear in the fixed order TAGESTIPP, LIVE, HD.
                    if ((broadcastItem.body.additionalHeaders.badges)?.isDailyTip == true) {
                        TagView(
                            text = "TAGESTIPP",
                            resource = null,
                            color = Theme.accentDefault,
                            textColor = Theme.accentContrast
                        )
                    }
                    if ((broadcastItem.body.additionalHeaders.badges)?.isLive == true) {
                        TagView(
                            text = "LIVE",
                            resource = null,
                            color = Theme.accentWeak,
                            textColor = Theme.accentDefault
                        )
                    }
                    if ((broadcastItem.body.additionalHeaders.badges)?.isHD == true) {

                        TagView(
                            text = "HD",
                            resource = null,
                            color = Theme.neutralWeak,
                            textColor = Theme.neutralDefault
                        )
                    }
                }
            }

            Spacer(modifier = Modifier.height(8.dp))

            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
            ) {

                Text(
                    text = broadcastItem.body.headline,
                    color = Theme.neutralDefault,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Fonts.OpenSans()
                )

                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Holds four entries in a fixed order. Genre and country may be null and are
                    // then skipped, while year and runtime always give strings through toString
                    // and the string template.
                    val labels: List<String?> = listOf(
                        broadcastItem.body.additionalHeaders.metadata?.bottom?.genre,
                        broadcastItem.body.additionalHeaders.metadata?.bottom?.year.toString(),
                        broadcastItem.body.additionalHeaders.metadata?.bottom?.country,
                        "${broadcastItem.body.additionalHeaders.metadata?.top?.runtime} MIN"
                    )
                    labels.forEachIndexed { index, metaString ->
                        metaString?.let {
                            Text(
                                it,
                                color = Theme.neutralStrong,
                                fontSize = 14.sp,
                                fontFamily = Fonts.SourceSansPro(),
                            )
                            // Whether a separator follows depends on the position in labels, not
                            // on which entries are shown. The runtime entry is never null and is
                            // always last, so the row never ends with a separator, and skipping a
                            // middle entry never doubles one.
                            if (index != labels.size - 1) {
                                Spacer(modifier = Modifier.width(4.dp))
                                Text(
                                    "|",
                                    color = Theme.neutralStrong,
                                    fontSize = 14.sp,
                                )
                                Spacer(modifier = Modifier.width(4.dp))
                            }
                        }
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // The whole column is announced as a single button with a fixed description; the visible
        // label and icon inside it are not read out.
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .background(color = Theme.surfaceSection)
                .clearAndSetSemantics {
                    role = Role.Button
                    contentDescription = "Diese Sendung zu deinem Kalender hinzufügen."
                }
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(shape = RoundedCornerShape(8.dp))
                    .background(Theme.neutralWeak)
                    .clickable {
                        // The event id is the last path segment of canonical, so "a/b/c" gives
                        // "c". Without canonical, both the id and the url are empty.
                        val canonical = broadcastItem.metaData.canonical
                        // A missing airDate or airTime becomes "", which parseToLocalDateTime
                        // cannot turn into a date, so such a broadcast adds no event (and opens
                        // no picker).
                        val airDate =
                            broadcastItem.body.additionalHeaders.metadata?.top?.airDate ?: ""
                        val airTime =
                            broadcastItem.body.additionalHeaders.metadata?.top?.airTime ?: ""
                        if (airDate.isEmpty() || airTime.isEmpty()) return@clickable
                        // This handler opens no picker; the dialog below appears only through the
                        // showCalendarPicker and calendarPickerDialogOptions parameters.
                        onAddEventToDefaultCalendarTapped(
                            CalendarEventData(
                                id = canonical?.substringAfterLast("/")
                                    ?: "",
                                title = broadcastItem.body.headline,
                                channelName = broadcastItem.body.additionalHeaders.metadata?.top?.channelName
                                    ?: "",
                                url = canonical ?: "",
                                startTime = parseToLocalDateTime(airDate, airTime).first,
                                endTime = parseToLocalDateTime(airDate, airTime).second,
                            )
                        )
                    }
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                contentAlignment = Alignment.Center,
            ) {

                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // The content description is null because the surrounding semantics are
                    // replaced anyway.
                    Icon(
                        if (isInCalendar) {
                            Icons.Filled.Close
                        } else {
                            Icons.Outlined.AddCircleOutline
                        }, null, modifier = Modifier.size(16.dp),
                        tint = Theme.neutralDefault
                    )

                    Spacer(modifier = Modifier.width(8.dp))

                    Text(
                        text = addToCalendarText,
                        color = Theme.neutralDefault,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = Fonts.SourceSansPro()
                    )
                }

                // The dialog is composed only while showCalendarPicker is set and at least one
                // calendar is supplied; an empty list shows nothing even when the flag is true.
                if (showCalendarPicker && calendarPickerDialogOptions.isNotEmpty()) {
                    CalendarPickerDialog(
                        calendars = calendarPickerDialogOptions,
                        onDismissTapped = { onDismissCalendarPickerDialogTapped() }
                    ) { selectedOption ->

                        val canonical = broadcastItem.metaData.canonical
                        val airDate =
                            broadcastItem.body.additionalHeaders.metadata?.top?.airDate ?: ""
                        val airTime =
                            broadcastItem.body.additionalHeaders.metadata?.top?.airTime ?: ""
                        // Builds the same event as the default button, with the chosen
                        // CalendarInfo passed alongside it.
                        onAddEventToSpecificCalendarTapped(
                            selectedOption,
                            CalendarEventData(
                                id = canonical?.substringAfterLast("/")
                                    ?: "",
                                title = broadcastItem.body.headline,
                                channelName = broadcastItem.body.additionalHeaders.metadata?.top?.channelName
                                    ?: "",
                                url = canonical ?: "",
                                startTime = parseToLocalDateTime(airDate, airTime).first,
                                endTime = parseToLocalDateTime(airDate, airTime).second,
                            )
                        )
                    }
                }
            }
        }

        Spacer(modifier = Modifier.height(8.dp))
    }
}


/**
 * Returns the start and end of a broadcast as local date-times. For airDate "24.12." and airTime
 * "20:15 - 22:00", it yields 24 December of the current year, from 20:15 to 22:00.
 */
fun parseToLocalDateTime(
    airDate: String,
    airTime: String
): Pair<LocalDateTime, LocalDateTime> {
    // Only day and month come from airDate; the year is always the current one in Europe/Berlin,
    // so a date in the following year still gets this year.
    val year: Int = Clock.System.now().toLocalDateTime(TimeZone.of("Europe/Berlin")).year

    // "heute" and "morgen" are resolved to a concrete date and parsed again
    val dateParts = airDate.removeSuffix(".").split(".").map {
        // removeSuffix strips the trailing dot, so "24.12." splits into two parts instead of three
        // with an empty last one. Numeric parts become Int, and any other part either returns
        // early below or yields Unit, so dateParts is a List<Any>.
        try {
            it.toInt()
        } catch (e: NumberFormatException) {
            val date = when (it.lowercase()) {
                "heute" -> {
                    // "heute" and "morgen" are matched case-insensitively and resolved from the
                    // current date at midnight given by TimeUtils.
                    TimeUtils.getCurrentDateTimeInMidnight().date
                }

                "morgen" -> {
                    TimeUtils.getCurrentDateTimeInMidnight().date.plus(DatePeriod(days = 1))
                }

                else -> null
            }

            // map is inline, so this return leaves parseToLocalDateTime itself. It returns the
            // result of parsing the formatted date with the same airTime, so "morgen" is replaced
            // by tomorrow's date string and parsed again.
            date?.let { date ->
                return parseToLocalDateTime(
                    TimeUtils.parseFullDateToSimplifiedFormat(
                        date,
                        includeWeekday = false
                    ),
                    airTime
                )
            }
            // Any other non-numeric part stays in dateParts as Unit.
            Unit
        }
    }

    // Only the first two parts are used. Fewer than two parts throws at this indexing, and a Unit
    // part makes the Int casts below throw.
    val day = dateParts[0]
    val month = dateParts[1]

    // airTime must have the form "HH:mm - HH:mm"; without the " - " separator, timeRangeParts has
    // one entry and the index 1 below throws.
    val timeRangeParts = airTime.split(" - ")
    val startTime = timeRangeParts[0].split(":").map { it.toInt() }
    val endTime = timeRangeParts[1].split(":").map { it.toInt() }

    // The casts also smart-cast month and day to Int, so the end value below can use them
    // directly.
    val start = LocalDateTime(
        year, month as Int, day as Int, startTime[0], startTime[1]
    )
    // The end is first built on the same day. For "23:30 - 01:00" that gives 01:00 on the start
    // day, which is before 23:30, so the return moves it to the next day.
    val end = LocalDateTime(
        year, month, day, endTime[0], endTime[1]
    )
    // An end earlier than the start lies on the following day.
    return Pair(start, if (end < start) LocalDateTime(end.date.plus(DatePeriod(days = 1)), end.time) else end)
}
