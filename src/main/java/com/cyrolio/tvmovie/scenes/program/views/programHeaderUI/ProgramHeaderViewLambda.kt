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
    private val date: LocalDate?,
    private val validDates: List<LocalDate>,
    private val time: LocalTime?,
    private val showCategory: Boolean,
    private val showSorting: Boolean,
    private val showTips: Boolean,
    private val showTime: Boolean,
    private val presentStyle: ProgramStyles,
    private val onFilterApplied: (FilterValue) -> Unit,
    private val onDatePick: (Pair<LocalDate, LocalTime>) -> Unit,
    private val onClearFilter: () -> Unit,
    private val onFilterPickerOpen: () -> Unit,
    private val onDatePickerOpen: () -> Unit,
    private val onStyleChange: (ProgramStyles) -> Unit,
    private val headerContent: @Composable () -> Unit,
) : @Composable () -> Unit {
    /**
     * Every argument is fixed when this object is built, so later changes to the dates, time or
     * filter lists reach the header only through a new instance.
     */
    @Composable
    override fun invoke() {
        // Arguments are passed by name, so reordering ProgramHeaderView's parameters needs no
        // change here; a null date or time is forwarded as is.
        ProgramHeaderView(
            categoryFilterOptions = categoryFilterOptions,
            sortingFilterOptions = sortingFilterOptions,
            tipFilterOptions = tipFilterOptions,
            duration = duration,
            date = date,
            validDates = validDates,
            time = time,
            showCategory = showCategory,
            showSorting = showSorting,
            showTips = showTips,
            showTime = showTime,
            presentStyle = presentStyle,
            onFilterApplied = onFilterApplied,
            onDatePick = onDatePick,
            onClearFilter = onClearFilter,
            onFilterPickerOpen = onFilterPickerOpen,
            onDatePickerOpen = onDatePickerOpen,
            onStyleChange = onStyleChange,
            headerContent = headerContent,
        )
    }
}
