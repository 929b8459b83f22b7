/*
 * Renders the add-program settings screen, where the user filters the stored program list by name
 * and toggles entries on or off. AddProgramView attaches the view model to the screen lifecycle,
 * sends back presses to it, tracks the screen once and collects its UI and process state. The
 * header's search callback writes a local searchText, which AddProgramViewContent uses to filter
 * state.programs before handing them to FilteredPrograms. The search text lives only in the
 * composition and is never passed to the view model.
 */
package com.cyrolio.tvmovie.scenes.settings.programs.addProgram

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import cafe.adriel.voyager.navigator.internal.BackHandler

import com.cyrolio.tvmovie.base.logic.viewModel.TrackingData
import com.cyrolio.tvmovie.base.logic.viewModel.observeLifecycleEvents
import com.cyrolio.tvmovie.base.ui.views.base.BaseContainerView
import com.cyrolio.tvmovie.scenes.settings.components.SettingsHeaderNavigationBar
import com.cyrolio.tvmovie.scenes.settings.components.SettingsHeaderType
import com.cyrolio.tvmovie.scenes.settings.programs.addProgram.components.FilteredPrograms
import com.cyrolio.tvmovie.scenes.settings.programs.addProgram.data.NavigationButtonType
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun AddProgramView(
    viewModel: AddProgramViewModel,
    type: NavigationButtonType = NavigationButtonType.ARROW
) {
    // The handler is always enabled, so every back press goes to onNavigateBack instead of the
    // default back behaviour.
    BackHandler(true) { viewModel.input.onNavigateBack() }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Passes this screen's lifecycle to the view model, whose onResume, onPause and onDestroy
    // overrides reload and save the program list.
    viewModel.observeLifecycleEvents(lifecycle)
    // Plain remember keeps the text across recompositions but not across configuration changes,
    // and the empty start value matches every program because contains("") is true.
    var searchText by remember {
        mutableStateOf("")
    }
    val state by viewModel.uiState.collectAsStateWithLifecycle(lifecycle = lifecycle)
    val viewProcessState by viewModel.viewProcessState.collectAsStateWithLifecycle(lifecycle = lifecycle)

    // Keyed on Unit, so tracking runs once when the screen enters composition and not on each
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.trackScreen(
            section = "Settings_Channel_Edit",
            trackingData = TrackingData(
                "Settings_Channel_Edit",
                "https://www.portal.example/settings/channelsAdd",
                "NotSet",
                "Settings",
                "Channel-Add",
                "NotSet",
                "NotSet",
                false,
                false,
                false,
                false,
                false,
                "NotSet"
            ),
        )
    }
    // Process state is passed as a lambda, so BaseContainerView reads it only when it needs it.
    BaseContainerView(1f, { viewProcessState }, content = {
        SettingsHeaderNavigationBar(title = state.title,
            type = SettingsHeaderType.AddPrograms { searchText = it },
            navigationButtonType = type,
            onCloseClicked = viewModel.input.onNavigateBack)
        AddProgramViewContent(state,viewModel,searchText)
    })

}

@Composable
fun AddProgramViewContent(
    state: AddProgramViewState,
    viewModel: AddProgramViewModel,
    searchText: String
) {
    // Case-insensitive match of the program name against the search text
    val filteredPrograms =
        state.programs.filter {it.documentData.name.uppercase().contains(searchText.uppercase())  }

    Column(
        modifier = Modifier
            .background(color = Theme.surfaceBackground)
            .fillMaxSize()
    ) {
            // The click handler toggles by originId in the full list, so a toggle made while
            // filtered (for example "zdf" matching "ZDF neo") stays in place when the search text
            // is cleared.
            FilteredPrograms(filteredPrograms,viewModel::onProgramClicked)

    }
}
