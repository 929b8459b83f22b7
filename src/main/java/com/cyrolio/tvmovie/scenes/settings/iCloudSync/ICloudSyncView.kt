/*
 * Renders the iCloud sync settings screen. ICloudSyncView collects the view model's UI state and
 * process state, then passes them and the view model's callbacks to ICloudSyncViewContent inside
 * BaseContainerView. The content gives the Android context to the view model. It then draws a
 * header with a close action above a column holding the sync switch and the clear button. A back
 * press and the header close both go to input.onNavigateBack, while the switch and the clear
 * button call back into the view model.
 */
package com.cyrolio.tvmovie.scenes.settings.iCloudSync

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.navigator.internal.BackHandler
import com.cyrolio.tvmovie.base.logic.viewModel.observeLifecycleEvents
import com.cyrolio.tvmovie.base.ui.views.base.BaseContainerView
import com.cyrolio.tvmovie.scenes.settings.components.SettingsHeaderNavigationBar
import com.cyrolio.tvmovie.scenes.settings.iCloudSync.components.ClearICloudButton
import com.cyrolio.tvmovie.scenes.settings.notifications.components.SettingsCard
import com.cyrolio.tvmovie.scenes.settings.notifications.components.SettingsListItem
import com.cyrolio.tvmovie.scenes.settings.notifications.data.SettingsListItemType
import com.cyrolio.tvmovie.theme.Theme

@Composable
internal fun ICloudSyncView(viewModel: ICloudSyncViewModel) {

    // Enabled is fixed to true, so every back press on this screen is caught and sent to the same
    // callback as the header's close action.
    BackHandler(true) { viewModel.input.onNavigateBack() }

    // Binds the view model to this screen's lifecycle owner so it can react to the screen's
    // lifecycle events.
    viewModel.observeLifecycleEvents(
        lifecycle = LocalLifecycleOwner.current.lifecycle
    )

    // Lifecycle-aware collection gathers updates only while the lifecycle is at least STARTED, and
    // stops collecting below that.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle(
        lifecycle = LocalLifecycleOwner.current.lifecycle
    )

    val processState by viewModel.viewProcessState.collectAsStateWithLifecycle(
        lifecycle = LocalLifecycleOwner.current.lifecycle
    )

    BaseContainerView(
        1f,
        viewProcessState = { processState },
        content = {
            ICloudSyncViewContent(
                state = viewState,
                viewModel,
                onNavigateBack = viewModel.input.onNavigateBack,
                onICloudSyncToggled = viewModel::toggleICloudSyncState,
                onClearICloud = viewModel::clearICloud
            )
        }
    )
}

@Composable
internal fun ICloudSyncViewContent(
    state: ICloudSyncViewState,
    viewModel: ICloudSyncViewModel,
    onNavigateBack: () -> Unit,
    onICloudSyncToggled: () -> Unit,
    onClearICloud: () -> Unit,
) {
    val context = LocalContext.current
    // Keyed on Unit, so the context is handed over once each time this content enters composition,
    // not on every recomposition; clearICloud needs it to show its alert.
    LaunchedEffect(Unit) {
        viewModel.setPlatformContext(context)
    }

    SettingsHeaderNavigationBar(
        title = state.title,
        onCloseClicked = onNavigateBack
    )

    Column(
        modifier = Modifier
            .background(color = Theme.surfaceBackground)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        SettingsCard {
            // The switch shows state.iCloudSyncEnabled; a click flips the flag in the view model,
            // and the new state redraws the switch.
            SettingsListItem(
                SettingsListItemType.SwitchItem(
                    { Text(text = "iCloud Sync") },
                    isSelected = state.iCloudSyncEnabled,
                    onClick = onICloudSyncToggled
                )
            )
        }
        ClearICloudButton(onClearICloud)
    }
}
