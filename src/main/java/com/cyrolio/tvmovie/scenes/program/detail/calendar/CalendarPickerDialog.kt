/*
 * Shows a dialog that lists the device calendars for a program event and reports the user's
 * choice. CalendarPickerDialog wraps a heading and one CalendarOption row per CalendarInfo in an
 * AlertDialog. Each row renders a radio button and the calendar's displayName. A tap on a row goes
 * back through onSpecificCalendarTapped with that calendar, and a dismiss request goes to
 * onDismissTapped. The composable keeps no state of its own, so the caller decides when to stop
 * showing it.
 */
package com.cyrolio.tvmovie.scenes.program.detail.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolio.tvmovie.theme.Theme

@Composable
@Suppress("LongMethod")
fun CalendarPickerDialog(
    calendars: List<CalendarInfo>,
    onDismissTapped: () -> Unit,
    onSpecificCalendarTapped: (CalendarInfo) -> Unit
) {
    // The empty confirmButton lambda leaves the dialog without action buttons, so choosing a
    // calendar or dismissing are the only ways to respond.
    AlertDialog(
        onDismissRequest = onDismissTapped,
        confirmButton = {},
        text = {
            Column(
                modifier = Modifier
                    .background(
                        color = Theme.surfaceSection,
                        shape = RoundedCornerShape(8.dp)
                    )
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = CalendarFeedbackMessages.SELECT_CALENDAR,
                    color = Theme.neutralStrong,
                    fontSize = 14.sp
                )

                // Rows follow the list's order, and an empty list leaves only the heading.
                // Selected is always false here, so no row looks checked and a choice is reported
                // as soon as it is tapped.
                for (calendar in calendars) {
                    CalendarOption(
                        calendar = calendar,
                        onSelect = onSpecificCalendarTapped,
                        selected = false
                    )
                }
            }
        },
        backgroundColor = Theme.surfaceSection,
        contentColor = Theme.surfaceSection
    )
}

@Composable
@Suppress("LongMethod")
fun CalendarOption(
    calendar: CalendarInfo,
    selected: Boolean,
    onSelect: (CalendarInfo) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onSelect(calendar) }
            .padding(vertical = 2.dp, horizontal = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(
            selected = selected,
            onClick = { onSelect(calendar) },
            colors = RadioButtonDefaults.colors(
                selectedColor = Theme.tintDefault,
                unselectedColor = Theme.neutralStrong
            )
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = calendar.displayName,
            color = Theme.neutralStrong,
            fontSize = 16.sp
        )
    }
}
