/*
 * Sets up the calendar settings screen: it obtains a view model built from its input and hands it
 * to CalendarView.
 */
package com.cyrolio.tvmovie.scenes.settings.calendar

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen

class CalendarScreen(
    private val input: CalendarScreenInput
) : BaseScreen() {
    @Composable
    override fun Content() {
        super.Content()

        // The factory runs only when no instance exists yet for this owner, so recompositions
        // reuse the model.
        val viewModel = viewModel<CalendarScreenViewModel> {
            CalendarScreenViewModel(input)
        }

        CalendarView(viewModel)
    }
}
