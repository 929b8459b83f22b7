/*
 * Shows the date and time picker dialog for the program header. The picker receives the allowed
 * dates and the pick callback, and its close action writes false into a visibility flag that the
 * caller shares and reads.
 */
package com.cyrolio.tvmovie.scenes.program.views.programHeaderUI

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.cyrolio.tvmovie.scenes.program.views.programHeaderUI.helpers.TimeDateDialog
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalTime

/**
 * All three values are fixed at construction. Because datePickerActive is a shared MutableState,
 * closing the dialog changes a flag the caller owns rather than a local copy.
 */
class ProgramHeaderViewDateContent(
    private val validDates: List<LocalDate>,
    private val onDatePick: (Pair<LocalDate, LocalTime>) -> Unit,
    private val datePickerActive: MutableState<Boolean>,
) {
    /**
     * The AnimatedVisibilityScope receiver is not used in the body. It only limits calls to code
     * that already has such a scope, such as AnimatedVisibility content.
     */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {

        TimeDateDialog(
            validDates = validDates,
            onDateSelected = onDatePick,
            onCloseAction = { datePickerActive.value = false },
        )
    }
}
