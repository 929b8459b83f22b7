/*
 * Renders the notifications settings by building a NotificationsViewModel from the given input and
 * passing it to NotificationsView.
 */
package com.cyrolio.tvmovie.scenes.settings.notifications

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen

class NotificationsScreen(private val notificationsInput: NotificationsInput) : BaseScreen() {

    @Composable
    override fun Content() {
        super.Content()

        // The factory runs only when the current store has no view model of this type, so the
        // input is captured once and later inputs are ignored.
        val notificationsViewModel = viewModel<NotificationsViewModel>(
            factory = viewModelFactory {
                initializer {
                    NotificationsViewModel(notificationsInput)
                }
            }
        )

        NotificationsView(notificationsViewModel)

    }
}
