/*
 * Renders the program screen by connecting a ProgramViewModel to a header, which holds the filters
 * and date/time navigation, and to a container that shows either a loading placeholder or the
 * program content. The UI state and the process state are collected from the view model's flows in
 * a lifecycle-aware way. A single showAsListView flag, true for the LIST style or when a screen
 * reader is on, controls the placeholder, the content layout, the first scroll request and how the
 * previous/next buttons step.
 */
package com.cyrolio.tvmovie.scenes.program

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cyrolio.tvmovie.base.expectactuals.rememberScreenReaderEnabled
import com.cyrolio.tvmovie.base.logic.viewModel.observeLifecycleEvents
import com.cyrolio.tvmovie.base.ui.views.base.BaseContainerView
import com.cyrolio.tvmovie.scenes.program.data.ProgramStyles
import com.cyrolio.tvmovie.scenes.program.data.RequestedScrollPosition
import com.cyrolio.tvmovie.scenes.program.views.programHeaderUI.ProgramHeaderView
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

@Composable
fun ProgramView(viewModel: ProgramViewModel) {
    viewModel.observeLifecycleEvents(lifecycle = LocalLifecycleOwner.current.lifecycle)

    val programState by viewModel
        .uiState
        .collectAsStateWithLifecycle(
            lifecycle = LocalLifecycleOwner.current.lifecycle
        )

    val viewProcessState by viewModel.viewProcessState.collectAsStateWithLifecycle(
        lifecycle = LocalLifecycleOwner.current.lifecycle,
    )

    // Created once here and handed to ProgramViewContent, so saveable state registered inside it
    // is kept by this holder.
    val saveableStateHolder = rememberSaveableStateHolder()

    val screenReaderEnabledState = rememberScreenReaderEnabled()

    // With a screen reader active the program is always shown as a list.
    val showAsListView =
        programState.programStyle == ProgramStyles.LIST || screenReaderEnabledState.value

    // Keyed on Unit, so this runs only when ProgramView enters composition and reads
    // showAsListView at that moment. A later switch to list layout does not trigger it again.
    LaunchedEffect(key1 = Unit) {
        if (showAsListView) {
            viewModel.handleScrollPositionChange(RequestedScrollPosition.JETZT)
        }
    }

    // On leaving composition the scroll request is reset to JETZT whatever the layout, so the next
    // entry starts from the same position.
    DisposableEffect(key1 = Unit) {
        onDispose {
            viewModel.handleScrollPositionChange(RequestedScrollPosition.JETZT)
        }
    }

    ProgramHeaderView(
        categoryFilterOptions = programState.categoryFilterOptions,
        sortingFilterOptions = programState.sortingFilterOptions,
        tipFilterOptions = programState.tipFilterTags,
        duration = programState.duration,
        currentDate = programState.fullCurrentDate,
        validDates = programState.validDates,
        currentTime = programState.fullCurrentTime,
        canGoDayBefore = programState.canGoDayBefore,
        canGoDayAfter = programState.canGoDayAfter,
        canGoHourBefore = programState.canGoHourBefore,
        canGoHourAfter = programState.canGoHourAfter,
        present = programState.programStyle,
        onFilterApplied = viewModel::updateFilterValue,
        onClearFilter = viewModel::clearFilter,
        onPresentTypeChange = { _: ProgramStyles -> viewModel.updatePresentStyle() },
        onDatePick = { datePicked: Pair<LocalDate, LocalTime> -> viewModel.onDatePicked(datePicked, true) },
        onPreviousDate = {
            if (showAsListView) {
                // List layout always steps by time, even if the style is EPG. For example, EPG
                // with a screen reader on gives showAsListView true, so decrementTime runs, not
                // selectPreviousDay. The supplier reads programState through its delegate, so the
                // value is taken when the view model calls it.
                viewModel.decrementTime { programState.fullCurrentTime }
            } else {
                // Outside list layout, EPG steps a whole day and any other style steps by time.
                if (programState.programStyle == ProgramStyles.EPG) {
                    viewModel.selectPreviousDay { programState.fullCurrentDate }
                } else {
                    viewModel.decrementTime { programState.fullCurrentTime }
                }
            }
        },
        onNextDate = {
            if (showAsListView) {
                viewModel.incrementTime { programState.fullCurrentTime }
            } else {
                // Mirrors onPreviousDate: EPG moves to the next day, other styles advance the
                // time.
                if (programState.programStyle == ProgramStyles.EPG) {
                    viewModel.selectNextDay { programState.fullCurrentDate }
                } else {
                    viewModel.incrementTime { programState.fullCurrentTime }
                }
            }
        },
    ) {
        // viewProcessState is passed as a lambda, so the container reads the latest value when it
        // needs it. Tapping it calls onRefresh.
        BaseContainerView(
            heightFraction = 1f,
            onClick = viewModel::onRefresh,
            viewProcessState = { viewProcessState },
            customPlaceholder = { ProgramViewLoading(showAsListView = showAsListView) },
            content = {
                ProgramViewContent(
                    showAsListView = showAsListView,
                    saveableStateHolder = saveableStateHolder,
                    viewModel = viewModel,
                    programState = programState
                )
            },
        )
    }
}
