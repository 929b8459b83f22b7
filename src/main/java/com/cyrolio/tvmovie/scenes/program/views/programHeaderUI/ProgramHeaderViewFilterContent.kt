/*
 * Shows the filter dialog for the program header. The three option lists, the duration pair and
 * the current presentation style are passed in, and the apply and clear callbacks go through
 * unchanged. A shared flag is set to false when the dialog closes. The presentation style and the
 * flag are MutableState objects shared with the caller, so this content both reads and writes
 * state the caller keeps.
 */
package com.cyrolio.tvmovie.scenes.program.views.programHeaderUI

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cyrolio.tvmovie.scenes.program.data.FilterTags
import com.cyrolio.tvmovie.scenes.program.data.FilterValue
import com.cyrolio.tvmovie.scenes.program.data.ProgramStyles
import com.cyrolio.tvmovie.scenes.program.views.programHeaderUI.helpers.EPGFilterDialog

class ProgramHeaderViewFilterContent(
    private val categoryFilterOptions: List<FilterTags>,
    private val sortingFilterOptions: List<FilterTags>,
    private val tipFilterOptions: List<FilterTags>,
    private val duration: Pair<Int, Int>,
    private val onFilterApplied: (FilterValue) -> Unit,
    private val onClearFilter: () -> Unit,
    private val presentStyle: MutableState<ProgramStyles>,
    private val filterPickerActive: MutableState<Boolean>,
) {
    /**
     * The AnimatedVisibilityScope receiver is unused. It only ties calls to an animated visibility
     * context.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {

        // Each toMutableList call builds a new list on every recomposition, so changes the dialog
        // makes to its lists never reach the stored ones. Reading presentStyle.value here makes
        // this recompose whenever the style changes.
        EPGFilterDialog(
            categoryFilterOptions = categoryFilterOptions.toMutableList(),
            sortingFilterOptions = sortingFilterOptions.toMutableList(),
            tipFilterOptions = tipFilterOptions.toMutableList(),
            durations = duration,
            presentType = presentStyle.value,
            onClearFilter = onClearFilter,
            onFilterApplied = onFilterApplied,
            onCloseAction = { filterPickerActive.value = false },
        )
    }
}
