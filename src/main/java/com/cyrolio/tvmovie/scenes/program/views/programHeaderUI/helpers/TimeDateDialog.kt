/*
 * Shows a panel where the user picks a date from a given list and a time of day from fixed slots,
 * each on its own vertical pager wheel. TimeDateDialog holds both selected indices as remembered
 * state. It passes each index to a PickerWheel, which reports page changes back through its
 * callback and scrolls itself when the index changes. Confirming hands the chosen date and time as
 * a Pair to onDateSelected, then calls onCloseAction. Cancelling calls only onCloseAction.
 */
package com.cyrolio.tvmovie.scenes.program.views.programHeaderUI.helpers

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.tvmovie.base.utils.TimeUtils
import com.cyrolio.tvmovie.theme.Theme

import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

@Composable
fun TimeDateDialog(
    validDates: List<LocalDate>,
    onDateSelected: (Pair<LocalDate, LocalTime>) -> Unit,
    onCloseAction: () -> Unit,
) {
    // Full hours of the day, plus 20:15 as an extra prime-time slot
    val validTimes = (0..23).flatMap { hour ->
        if (hour == 20) {
            // Hour 20 yields two entries, so validTimes has 25 items. Indices 0 to 20 match the
            // hour, 20:15 sits at index 21, and 21:00 to 23:00 are shifted up by one.
            listOf(
                LocalTime(hour,0),
                LocalTime(20,15)
            )
        }else {
            listOf(LocalTime(hour,0))
        }
    }
    // Starts on the second date, so confirming without moving the wheel needs validDates to hold
    // at least two entries.
    var selectedDateIndex by remember { mutableStateOf(1) }
    // Index 4 is 04:00, because indices below 21 map straight to full hours.
    var selectedTimeIndex by remember { mutableStateOf(4) }

    // The click handler does nothing and shows no ripple; it only consumes taps on the panel so
    // they are not handled by elements behind it. In dark mode the background is a fixed colour
    // instead of the theme surface.
    Column(
        modifier = Modifier
            .padding(horizontal = 10.dp)
            .padding(top = 1.dp)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {}
            )
            .shadow(3.dp, RoundedCornerShape(8.dp))
            .background(if (Theme.isDarkMode.value) Color(0xFF0F131D) else Theme.surfaceSection, RoundedCornerShape(8.dp))
            .border(2.dp, Theme.neutralMedium.copy(alpha=0.21f), RoundedCornerShape(8.dp))
            .fillMaxWidth(0.7f)
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceEvenly,
            verticalAlignment = Alignment.Top
        ) {
            // Labels are built in the same order as validDates, so a wheel page index is also an
            // index into validDates.
            val dateStrings = validDates.map { TimeUtils.parseFullDateToSimplifiedFormat(it, false) }
            PickerWheel(items = dateStrings, selectedItemIndex = selectedDateIndex, onItemSelected = {
                selectedDateIndex = it
            })

            // A LocalTime with zero seconds prints as hours and minutes, for example "20:15".
            val timeStrings = validTimes.map { it.toString() }
            PickerWheel(items = timeStrings, selectedItemIndex = selectedTimeIndex, onItemSelected = {
                selectedTimeIndex = it
            })
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top=8.dp)
        ) {
            Divider(color = Theme.neutralWeak)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Cancelling leaves both selected indices as they are and passes nothing to
                // onDateSelected.
                Text(
                    text = "Abbrechen",
                    modifier = Modifier
                        .weight(1f)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onCloseAction() }
                        )
                        .padding(vertical = 4.dp),
                    color = Theme.neutralStrong,
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )

                // Both indices are read at tap time, so the result is whatever the wheels last
                // reported. onDateSelected runs before onCloseAction.
                Text(
                    text = "Übernehmen",
                    modifier = Modifier
                        .weight(1f)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                            onClick = { onDateSelected(Pair(validDates[selectedDateIndex], validTimes[selectedTimeIndex])); onCloseAction() }
                        )
                        .padding(vertical = 4.dp),
                    color = Theme.tintDefault,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun PickerWheel(items: List<String>, selectedItemIndex: Int, onItemSelected: (Int) -> Unit) {
    // The remembered state uses initialPage only on first composition; later index changes arrive
    // through the effect below. pageCount reads items.size each time it is called.
    val pagerState = rememberPagerState(initialPage = selectedItemIndex, pageCount = { items.size })

    // Keyed on the index, so this reruns whenever the caller passes a new one. It skips while a
    // drag or fling is running, so it does not fight the user's gesture, and it skips when the
    // pager already shows that page.
    LaunchedEffect(selectedItemIndex) {
        if (!pagerState.isScrollInProgress && pagerState.currentPage != selectedItemIndex) {
            pagerState.scrollToPage(selectedItemIndex)
        }
    }

    // snapshotFlow emits the current page at once and then on each distinct change. The callback
    // therefore fires once at start with the initial page. The effect keeps the onItemSelected
    // captured when it launched, because it is keyed only on pagerState.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .collect { page ->
                onItemSelected(page)
            }
    }

    Box(
        modifier = Modifier
            .height(150.dp)
            .width(80.dp),
        contentAlignment = Alignment.Center
    ) {
        // The 50 dp top and bottom padding inside the 150 dp box leaves a 50 dp band in the
        // middle. The current page sits centred there, with neighbouring items partly visible
        // above and below.
        VerticalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(vertical = 50.dp)
        ) { page ->
            val isSelected = page == pagerState.currentPage
            // Only the current page is drawn larger, bold and tinted; that highlight is the only
            // sign of which item is selected.
            Text(
                text = items[page],
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                color = if (isSelected) Theme.tintDefault else Theme.neutralStrong,
                fontSize = if (isSelected) 16.sp else 14.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
}
