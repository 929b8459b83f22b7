/*
 * Builds a ReminderViewModel from the given input and passes it to ReminderView for display.
 */
package com.cyrolio.tvmovie.scenes.settings.notifications.reminder

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen

class ReminderScreen(
    private val reminderInput: ReminderInput,
) : BaseScreen() {
    @Composable
    override fun Content() {
        super.Content()

        // The factory runs only while the owner holds no model yet, so later recompositions reuse
        // the stored instance even if reminderInput changes.
        val model: ReminderViewModel = viewModel(
            factory = viewModelFactory {
                initializer { ReminderViewModel(reminderInput) }
            }
        )

        ReminderView(model)
    }
}
