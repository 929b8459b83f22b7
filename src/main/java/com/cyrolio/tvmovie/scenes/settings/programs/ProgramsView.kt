/*
 * Renders the settings screen for editing saved programs. ProgramsView connects a
 * ProgramsViewModel to Compose: it handles back presses, observes the lifecycle, collects the UI
 * and process state, and sends one screen-tracking call. It then passes the state to
 * ProgramsViewContent. From ProgramsViewState the content draws a success banner and the list of
 * selected programs. User actions go back to the view model through removeProgram,
 * onProgramsOrderChanged, savePrograms and the input callbacks.
 */
package com.cyrolio.tvmovie.scenes.settings.programs

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.navigator.internal.BackHandler
import com.cyrolio.tvmovie.base.logic.viewModel.TrackingData
import com.cyrolio.tvmovie.base.logic.viewModel.ViewProcessState
import com.cyrolio.tvmovie.base.logic.viewModel.observeLifecycleEvents
import com.cyrolio.tvmovie.base.storage.models.SavableProgram
import com.cyrolio.tvmovie.base.ui.views.base.BaseContainerView
import com.cyrolio.tvmovie.scenes.settings.components.SettingsHeaderNavigationBar
import com.cyrolio.tvmovie.scenes.settings.components.SettingsHeaderType
import com.cyrolio.tvmovie.scenes.settings.programs.components.ProgramList
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme
import androidx.compose.foundation.lazy.LazyListItemInfo

@Composable
fun ProgramsView(viewModel: ProgramsViewModel) {
    // Because the handler is enabled with true, every system back press on this screen goes to
    // onNavigateBack, the same callback the header's close button uses.
    BackHandler(true) {
        viewModel.input.onNavigateBack()
    }
    viewModel.observeLifecycleEvents(
        LocalLifecycleOwner.current.lifecycle,
    )

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
    // default, so viewState and processState keep their last values while the screen is in the
    // background.
    val viewState: ProgramsViewState by viewModel.uiState.collectAsStateWithLifecycle(
        LocalLifecycleOwner.current.lifecycle,
    )
    val processState: ViewProcessState by viewModel.viewProcessState.collectAsStateWithLifecycle(
        LocalLifecycleOwner.current.lifecycle,
    )

    // Keyed on Unit, the tracking call runs once when ProgramsView enters composition and is not
    // repeated on recomposition.
    LaunchedEffect(key1 = Unit) {
        viewModel.trackScreen(
            section = "Settings_Channel",
            trackingData = TrackingData(
                "Settings_Channel",
                "https://www.programguide.example/settings/channelsEdit",
                "NotSet",
                "Settings",
                "Channel-Edit",
                "NotSet",
                "NotSet",
                false,
                false,
                false,
                false,
                false,
                "NotSet",
            ),
        )
    }

    // In the header's add action, savePrograms runs before the onAddPrograms callback is invoked,
    // so the save starts before that callback.
    BaseContainerView(
        1f,
        viewProcessState = { processState },
        content = {
            SettingsHeaderNavigationBar(
                title = viewState.title,
                type = SettingsHeaderType.Programs(onAddProgramsClicked = {
                    viewModel.savePrograms()
                    viewModel.input.onAddPrograms.invoke()
                }),
                onCloseClicked = viewModel.input.onNavigateBack,
            )
            ProgramsViewContent(
                state = viewState,
                onRemoveProgram = viewModel::removeProgram,
                onProgramOrderChanged = viewModel::onProgramsOrderChanged,
            )
        },
    )
}

/**
 * Holds no state of its own: it draws from the given state and reports removals and reorders only
 * through the two callbacks.
 */
@Composable
fun ProgramsViewContent(
    state: ProgramsViewState,
    onRemoveProgram: (SavableProgram) -> Unit,
    onProgramOrderChanged: (
        from: LazyListItemInfo,
        to: LazyListItemInfo,
    ) -> Unit,
) {
    Column(
        modifier = Modifier
            .background(Theme.surfaceBackground)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The banner shows while state.programsUpdated is true. It enters from above, offset by
        // its full height, while fading in, and leaves upward the same way.
        AnimatedVisibility(
            visible = state.programsUpdated,
            enter = slideInVertically(
                initialOffsetY = { fullHeight -> -fullHeight },
            ) + fadeIn(),
            exit = slideOutVertically(
                targetOffsetY = { fullHeight -> -fullHeight },
            ) + fadeOut(),
        ) {
            // A full-width strip in the success colour with 8.dp vertical padding. The text inside
            // fills the width with 16.dp side padding and is centred.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Theme.successDefault)
                    .padding(
                        vertical = 8.dp,
                    )
                    .align(Alignment.CenterHorizontally),
                contentAlignment = Alignment.TopStart,
            ) {
                Text(
                    text = "Sender erfolgreich aktualisiert",
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    color = Theme.tintContrast,
                    fontWeight = FontWeight.Bold,
                    fontFamily = Fonts.SourceSansPro(),
                    textAlign = TextAlign.Center,
                )
            }
        }
        // Only programs whose isSelected is true reach the list, while the others stay in
        // state.programs. If none are selected, ProgramList receives an empty list.
        ProgramList(
            programs = state.programs.filter { it.isSelected },
            onRemovePressed = onRemoveProgram,
            onProgramOrderChanged = onProgramOrderChanged,
        )
    }
}
