/*
 * Builds the program screen's top bar and lays a filter picker and a date picker over the screen
 * content below it. The caller owns the date, time, navigation limits and filter options and hears
 * about changes through callbacks. The header keeps three pieces of local state: the shown layout
 * style and whether each picker is open. The date text, the calendar icon and the filter icon each
 * toggle one picker flag and set the other to false. When a screen reader is on, the style toggles
 * and the calendar and filter icons give way to labelled previous-day and next-day buttons, and
 * the list layout is forced.
 */
package com.cyrolio.tvmovie.scenes.program.views.programHeaderUI

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolio.tvmovie.base.expectactuals.rememberScreenReaderEnabled
import com.cyrolio.tvmovie.base.ui.style.iconShape
import com.cyrolio.tvmovie.base.ui.views.ArrowIconButton
import com.cyrolio.tvmovie.base.utils.TimeUtils
import com.cyrolio.tvmovie.scenes.program.data.FilterTags
import com.cyrolio.tvmovie.scenes.program.data.FilterValue
import com.cyrolio.tvmovie.scenes.program.data.ProgramStyles
import com.cyrolio.tvmovie.theme.Theme
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

/**
 * Places three rows at the start, center and end of one Box in the Scaffold top bar, then shows
 * the caller's content with the two picker overlays in the body. Navigation callbacks pass
 * straight through. The header only decides when they are enabled and how they are exposed to
 * accessibility services.
 */
@Composable
fun ProgramHeaderView(
    categoryFilterOptions: List<FilterTags>,
    sortingFilterOptions: List<FilterTags>,
    tipFilterOptions: List<FilterTags>,
    duration: Pair<Int, Int>,
    currentDate: LocalDate,
    validDates: List<LocalDate>,
    currentTime: LocalTime,
    canGoDayBefore: Boolean,
    canGoDayAfter: Boolean,
    canGoHourBefore: Boolean,
    canGoHourAfter: Boolean,
    present: ProgramStyles,
    onPresentTypeChange: (ProgramStyles) -> Unit,
    onDatePick: (Pair<LocalDate, LocalTime>) -> Unit,
    onPreviousDate: () -> Unit,
    onNextDate: () -> Unit,
    onClearFilter: () -> Unit,
    onFilterApplied: (FilterValue) -> Unit,
    content: @Composable () -> Unit,
) {
    // Each flag is kept both as a MutableState holder and as a delegated var. The var is used by
    // the click handlers here, and the holder is handed to the picker overlay built further down.
    val datePickerActiveState = remember { mutableStateOf(false) }
    var datePickerActive by datePickerActiveState
    val filterPickerActiveState = remember { mutableStateOf(false) }
    var filterPickerActive by filterPickerActiveState

    // Recomputed only when currentDate changes, so recompositions caused by picker or style
    // toggles reuse the formatted string.
    val dateToDisplay = remember(currentDate) {
        TimeUtils.parseFullDateToSimplifiedFormat(currentDate)
    }

    // Seeded from present only on first composition, because remember has no key. A different
    // present passed later does not reset it. It changes only through the style buttons and the
    // screen-reader effect, each of which also calls onPresentTypeChange so the caller stays in
    // step.
    val presentStyleState = remember { mutableStateOf(present) }
    var presentStyle by presentStyleState

    // Read through .value everywhere below, so the header recomposes and swaps its controls when
    // the screen reader is switched on or off.
    val isA11yOn = rememberScreenReaderEnabled()

    // With a screen reader active the list layout is always used
    LaunchedEffect(isA11yOn.value){
        // Keyed on the screen reader state, so this check runs again whenever it changes.
        if(isA11yOn.value) {
            // Both the caller and the local state are set: updating only presentStyle would leave
            // the caller on EPG while the header styles itself as a list.
            onPresentTypeChange(ProgramStyles.LIST)
            presentStyle= ProgramStyles.LIST
        }
    }

    Scaffold(
        topBar = {
            Box(
                modifier = Modifier.fillMaxWidth()
                    .background(Theme.surfaceSection)
                    .padding(horizontal = 10.dp, vertical = 20.dp),
                contentAlignment = Alignment.TopStart,
            ) {

                // Left group. Without a screen reader it holds the two style toggles and is hidden
                // from accessibility. With one it holds only the previous-day box, which stays
                // exposed.
                Row(
                    modifier = Modifier
                        .align(Alignment.CenterStart)
                        .background(Theme.neutralWeak, iconShape)
                        .then(if (isA11yOn.value) Modifier else Modifier.semantics { hideFromAccessibility() }),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    if (isA11yOn.value) {
                        // clearAndSetSemantics drops the click action that clickable added, so the
                        // onClick below declares it again; both a tap and the accessibility action
                        // call onPreviousDate.
                        Box(
                            modifier = Modifier
                                .background(Theme.neutralWeak, iconShape)
                                .clickable { onPreviousDate() }
                                .padding(horizontal = 10.dp, vertical = 6.dp)
                                .clearAndSetSemantics {
                                    contentDescription = "Vorheriger Tag"
                                    onClick(label = "Vorheriger Tag") {
                                        onPreviousDate()
                                        true
                                    }
                                },
                            contentAlignment = Alignment.TopStart
                        ) {
                            // The line break splits the label over two centered lines, with a 16sp
                            // line height for 12sp text.
                            Text(
                                text = "Vorheriger\nTag",
                                color = Theme.accentDefault,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                                lineHeight = 16.sp
                            )
                        }
                    } else {
                            // Each toggle acts only when the style differs, so tapping the already
                            // active style fires no callback. Both icons are built from
                            // presentStyleState, the same holder these clicks write.
                            IconButton(
                                onClick = {
                                    if (presentStyle != ProgramStyles.EPG) {
                                        onPresentTypeChange(ProgramStyles.EPG)
                                        presentStyle = ProgramStyles.EPG
                                    }
                                },
                                content = { ProgramHeaderViewProgramIcon(presentStyleState)() }
                            )

                            IconButton(
                                onClick = {
                                    if (presentStyle != ProgramStyles.LIST) {
                                        onPresentTypeChange(ProgramStyles.LIST)
                                        presentStyle = ProgramStyles.LIST
                                    }
                                },
                                content = { ProgramHeaderViewListIcon(presentStyleState)() }
                            )
                        }
                }


                // Center group: step backwards, the current date and time, step forwards.
                Row(
                    modifier = Modifier.align(Alignment.Center),
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Enabled from the day limits in EPG style and from the hour limits in LIST
                    // style. For example, in EPG with canGoDayBefore false the button is disabled
                    // even if canGoHourBefore is true. The same onPreviousDate is used in both
                    // styles, so the size of the step is up to the caller.
                    ArrowIconButton(
                        Modifier.padding(vertical = 5.dp).clearAndSetSemantics {
                            contentDescription = "Switch to previous hour button."

                            // Declared again because clearAndSetSemantics removes the button's own
                            // accessibility click. Like onAction, it calls onPreviousDate.
                            onClick(label = "Switch to previous hour on this date.") {
                                onPreviousDate()
                                true
                            }
                        },
                        icon = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                        enabled = if (presentStyle == ProgramStyles.EPG) canGoDayBefore else canGoHourBefore,
                        onAction = onPreviousDate
                    )

                    // Date and time are announced as one sentence. Clearing the children's
                    // semantics also means the clickable date text is not a separate accessibility
                    // target.
                    Column(
                        modifier = Modifier.clearAndSetSemantics {
                            contentDescription =
                                "Currently selected date is: $dateToDisplay and time: $currentTime"
                        },
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // Tapping the date toggles the date picker and closes the filter picker,
                        // the same as the calendar icon. Emphasis swaps with the style: in LIST
                        // the date is 15sp, normal weight and neutralStrong, while the time is
                        // 17sp bold; EPG reverses this.
                        Text(
                            text = dateToDisplay,
                            modifier = Modifier.padding(5.dp).clickable(
                                enabled = true,
                                onClick = {
                                    datePickerActive = !datePickerActive
                                    filterPickerActive = false
                                }
                            ),
                            color = if (presentStyle == ProgramStyles.LIST) Theme.neutralStrong else Theme.neutralDefault,
                            fontSize = if (presentStyle == ProgramStyles.LIST) 15.sp else 17.sp,
                            fontWeight = if (presentStyle == ProgramStyles.LIST) FontWeight.Normal else FontWeight.Bold
                        )

                        // Shown through LocalTime.toString, so for example 20:15 for a quarter
                        // past eight. Its size, weight and color mirror the date text.
                        Text(
                            text = currentTime.toString(),
                            color = if (presentStyle == ProgramStyles.EPG) Theme.neutralStrong else Theme.neutralDefault,
                            fontSize = if (presentStyle == ProgramStyles.EPG) 15.sp else 17.sp,
                            fontWeight = if (presentStyle == ProgramStyles.EPG) FontWeight.Normal else FontWeight.Bold
                        )
                    }

                    // Mirror of the left arrow, using the after limits and onNextDate.
                    ArrowIconButton(
                        Modifier.padding(vertical = 5.dp).clearAndSetSemantics {
                            contentDescription = "Switch to next hour button."

                            onClick(label = "Switch to next hour on this date.") {
                                onNextDate()
                                true
                            }
                        },
                        icon = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                        enabled = if (presentStyle == ProgramStyles.EPG) canGoDayAfter else canGoHourAfter,
                        onAction = onNextDate
                    )
                }

                // Right group, spaced 15dp: the next-day box when a screen reader is on, otherwise
                // the calendar and filter icons.
                Row(
                    modifier = Modifier.align(Alignment.CenterEnd),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(15.dp)
                ) {

                    if (isA11yOn.value) {
                        // Same pattern as the previous-day box, calling onNextDate from both the
                        // tap and the accessibility action.
                        Box(
                            modifier = Modifier
                                .background(Theme.neutralWeak, iconShape)
                                .clickable { onNextDate() }
                                .padding(horizontal = 10.dp, vertical = 6.dp)
                                .clearAndSetSemantics {
                                    contentDescription = "Nächster Tag"
                                    onClick(label = "Nächster Tag") { onNextDate(); true }
                                },
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                text = "Nächster\nTag",
                                color = Theme.accentDefault,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center,
                                lineHeight = 16.sp
                            )
                        }
                    } else {
                        // Toggles the date picker and always closes the filter picker, so opening
                        // it hides the filter overlay.
                        IconButton(
                            onClick = {
                                datePickerActive = !datePickerActive
                                filterPickerActive = false
                            },
                            modifier = Modifier.size(24.dp).clearAndSetSemantics {
                                contentDescription =
                                    "Button to update selected date and time."

                                // Repeats the click handler because clearAndSetSemantics drops the
                                // IconButton's own accessibility action.
                                onClick("Update selected date and time") {
                                    datePickerActive = !datePickerActive
                                    filterPickerActive = false
                                    true
                                }
                            },
                            content = calendarIcon,
                        )

                        // The reverse pair: toggles the filter picker and closes the date picker.
                        // Unlike the calendar button, it sets no semantics of its own.
                        IconButton(
                            onClick = {
                                filterPickerActive = !filterPickerActive
                                datePickerActive = false
                            },
                            modifier = Modifier.size(24.dp),
                            content = filterIcon
                        )
                    }
                }
            }
        }
    ) { paddingValues ->
        Box(
            modifier = Modifier
                .fillMaxSize()
        ) {
            // Drawn first, so both pickers, placed later in the same Box, appear above it at the
            // top end.
            content()
            // Fades with filterPickerActive. The picker is built from the three option lists, the
            // duration pair, and the apply and clear callbacks.
            AnimatedVisibility(
                visible = filterPickerActive,
                modifier = Modifier.align(Alignment.TopEnd),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // The flag's state is passed in as well, so the picker can close itself. During the
                // fade-out the picker stays composed while `filterPickerActive` is already false.
                with(ProgramHeaderViewFilterContent(
                    categoryFilterOptions,
                    sortingFilterOptions,
                    tipFilterOptions,
                    duration,
                    onFilterApplied,
                    onClearFilter,
                    presentStyleState,
                    filterPickerActiveState
                )) { invoke() }
            }

            // Placed after the filter overlay, so if both flags were true at once the date picker
            // would be drawn on top.
            AnimatedVisibility(
                visible = datePickerActive,
                modifier = Modifier.align(Alignment.TopEnd),
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // The picker gets validDates to choose from and reports the choice as a date and
                // time pair through onDatePick. Like the filter picker, it also receives its own
                // flag holder.
                with(ProgramHeaderViewDateContent(validDates, onDatePick, datePickerActiveState)) { invoke() }
            }
        }
    }
}
