/*
 * Holds every argument of ProgramHeaderView, including its callbacks and trailing content, in one
 * object that implements a composable function with no parameters. That lets the whole header be
 * passed or stored wherever such a function is expected. All values are fixed at construction, so
 * the same instance always draws the header with the same dates, navigation flags and presentation
 * style. When any of these change, a new instance has to be created; the old one keeps showing the
 * values it was built with. The callbacks are held as given, so whatever they capture stays
 * reachable as long as this object does.
 */
package com.cyrolio.tvmovie.scenes.program.views.programHeaderUI

import androidx.compose.runtime.Composable
import com.cyrolio.tvmovie.scenes.program.data.FilterTags
import com.cyrolio.tvmovie.scenes.program.data.FilterValue
import com.cyrolio.tvmovie.scenes.program.data.ProgramStyles
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

/**
 * Composable lambda that calls ProgramHeaderView again with the captured arguments,
 * used to restart the header on recomposition.
 */
class ProgramHeaderViewLambda(
    private val categoryFilterOptions: List<FilterTags>,
    private val sortingFilterOptions: List<FilterTags>,
    private val tipFilterOptions: List<FilterTags>,
    private val duration: Pair<Int, Int>,
    private val currentDate: LocalDate,
    private val validDates: List<LocalDate>,
    private val currentTime: LocalTime,
    private val canGoDayBefore: Boolean,
    private val canGoDayAfter: Boolean,
    private val canGoHourBefore: Boolean,
    private val canGoHourAfter: Boolean,
    private val present: ProgramStyles,
    private val onFilterApplied: (FilterValue) -> Unit,
    private val onDatePick: (Pair<LocalDate, LocalTime>) -> Unit,
    private val onClearFilter: () -> Unit,
    private val onPreviousDate: () -> Unit,
    private val onNextDate: () -> Unit,
    private val onPresentTypeChange: (ProgramStyles) -> Unit,
    private val content: @Composable () -> Unit,
) : @Composable () -> Unit {
    /**
     * The fields are forwarded one to one, and nothing is computed or checked here. For example,
     * canGoDayBefore and canGoHourAfter reach the header exactly as they were captured at
     * construction.
     */
    @Composable
    override fun invoke() {
        // Arguments are passed by name, so reordering ProgramHeaderView's parameters needs no
        // change here.
        ProgramHeaderView(
            categoryFilterOptions = categoryFilterOptions,
            sortingFilterOptions = sortingFilterOptions,
            tipFilterOptions = tipFilterOptions,
            duration = duration,
            currentDate = currentDate,
            validDates = validDates,
            currentTime = currentTime,
            canGoDayBefore = canGoDayBefore,
            canGoDayAfter = canGoDayAfter,
            canGoHourBefore = canGoHourBefore,
            canGoHourAfter = canGoHourAfter,
            present = present,
            onFilterApplied = onFilterApplied,
            onDatePick = onDatePick,
            onClearFilter = onClearFilter,
            onPreviousDate = onPreviousDate,
            onNextDate = onNextDate,
            onPresentTypeChange = onPresentTypeChange,
            content = content,
        )
    }
}
