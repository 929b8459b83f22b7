/*
 * Renders the screen for choosing when favourite reminders fire. ReminderView connects a
 * ReminderViewModel to the composition: it routes back presses, collects the view state and
 * process state, and hands both to BaseContainerView. ReminderViewContent then draws a header and
 * one selectable list item per reminder option. A click goes to selectReminderOption, which
 * changes the collected state, so the list redraws with the new selection.
 */
package com.cyrolio.tvmovie.scenes.settings.notifications.reminder

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import cafe.adriel.voyager.navigator.internal.BackHandler

import com.cyrolio.tvmovie.base.logic.viewModel.observeLifecycleEvents
import com.cyrolio.tvmovie.base.ui.views.base.BaseContainerView
import com.cyrolio.tvmovie.scenes.settings.components.SettingsHeaderNavigationBar
import com.cyrolio.tvmovie.scenes.settings.notifications.components.BoldedLabel
import com.cyrolio.tvmovie.scenes.settings.notifications.components.SettingsCard
import com.cyrolio.tvmovie.scenes.settings.notifications.components.SettingsListItem
import com.cyrolio.tvmovie.scenes.settings.notifications.data.SettingsListItemType
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun ReminderView(viewModel: ReminderViewModel) {
    // The system back press is intercepted and sent to the same input.onNavigateBack callback that
    // the header's close button uses.
    BackHandler(true) { viewModel.input.onNavigateBack() }
    viewModel.observeLifecycleEvents(LocalLifecycleOwner.current.lifecycle)
    // Both flows are collected with collectAsStateWithLifecycle, so collection only runs while the
    // lifecycle is at least STARTED. The delegated vals read the latest value on each
    // recomposition.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle(LocalLifecycleOwner.current.lifecycle)
    val viewProcessState by viewModel.viewProcessState.collectAsStateWithLifecycle(LocalLifecycleOwner.current.lifecycle)
    // viewProcessState is passed as a lambda, so the value is read where BaseContainerView invokes
    // it and not at this call site.
    BaseContainerView(
        1f,
        viewProcessState = { viewProcessState },
        content = {
            ReminderViewContent(viewState, viewModel.input.onNavigateBack, viewModel::selectReminderOption)
        }
    )
}

@Composable
fun ReminderViewContent(
    state: ReminderViewState,
    onNavigateBack: () -> Unit,
    onReminderOptionClicked: (ReminderOption) -> Unit
) {
    // The header is emitted before the Column and not inside it. Its title comes from the view
    // state.
    SettingsHeaderNavigationBar(title = state.title, onCloseClicked = onNavigateBack)
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .background(color = Theme.surfaceBackground)
            .fillMaxSize(),
    ) {
        SettingsCard(
            content = {
                for (option: ReminderOption in state.reminderOptions) {
                    SettingsListItem(SettingsListItemType.ButtonItem(
                        label = { BoldedLabel(option.title) },
                        isSelected = option.isSelected,
                        onClick = { onReminderOptionClicked(option) },
                    ))
                }
            }
        )
    }
}
