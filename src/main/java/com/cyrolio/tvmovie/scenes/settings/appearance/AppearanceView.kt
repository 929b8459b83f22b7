/*
 * Renders the appearance settings screen. AppearanceView connects the view model's state flows,
 * lifecycle events and back handling to BaseContainerView, and AppearanceViewContent draws a
 * header, a section title and one switch row. State flows down from the view model's uiState. The
 * switch's click goes back up through toggleEpgStickyTitles, and the row changes once the new
 * state is collected. System back and the header's close button both call input.onNavigateBack.
 */
package com.cyrolio.tvmovie.scenes.settings.appearance

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import cafe.adriel.voyager.navigator.internal.BackHandler

import com.cyrolio.tvmovie.base.logic.viewModel.observeLifecycleEvents
import com.cyrolio.tvmovie.base.ui.views.base.BaseContainerView
import com.cyrolio.tvmovie.scenes.settings.components.SettingsHeaderNavigationBar
import com.cyrolio.tvmovie.scenes.settings.notifications.components.SettingsCard
import com.cyrolio.tvmovie.scenes.settings.notifications.components.SettingsListItem
import com.cyrolio.tvmovie.scenes.settings.notifications.data.SettingsListItemType
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun AppearanceView(viewModel: AppearanceViewModel) {

    // Back handling is enabled for as long as this screen is composed, and system back uses the
    // same callback as the header's close button.
    BackHandler(true) {
        viewModel.input.onNavigateBack()
    }

    viewModel.observeLifecycleEvents(LocalLifecycleOwner.current.lifecycle)

    // Both flows are collected against the composition's lifecycle, so new values are only picked
    // up while that lifecycle is at least started.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle(lifecycle = LocalLifecycleOwner.current.lifecycle)
    val viewProcessState by viewModel.viewProcessState.collectAsStateWithLifecycle(lifecycle = LocalLifecycleOwner.current.lifecycle)

    // viewProcessState is passed as a lambda, so BaseContainerView reads the current value each
    // time it calls it, not the value at this call.
    BaseContainerView(
        heightFraction = 1f,
        viewProcessState = { viewProcessState },
        content = {
            val onNavigateBack = viewModel.input.onNavigateBack
            AppearanceViewContent(
                state = viewState,
                onNavigateBack = onNavigateBack,
                onLongTitlesOptionClicked = viewModel::toggleEpgStickyTitles
            )
        }
    )
}

@Composable
fun AppearanceViewContent(
    state: AppearanceViewState,
    onNavigateBack: () -> Unit,
    onLongTitlesOptionClicked: () -> Unit
) {
    // The header and the Column are emitted as siblings, so how they are stacked depends on the
    // layout that BaseContainerView gives its content.
    SettingsHeaderNavigationBar(
        title = state.title,
        onCloseClicked = onNavigateBack,
    )

    Column(
        modifier = Modifier
            .background(Theme.surfaceBackground)
            .fillMaxSize()
    ) {

        // Modifier order matters here. The first padding leaves a 12dp margin outside the clipped,
        // tinted box, and the second padding insets the text inside it. If the two were swapped,
        // the tint would fill the margin.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 12.dp, top = 12.dp, end = 12.dp)
                .clip(RoundedCornerShape(12.dp))
                .background(color = Theme.tintDefault)
                .padding(
                    horizontal = 12.dp,
                    vertical = 8.dp
                ),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text = "Programm",
                color = Theme.tintContrast,
                fontSize = 15.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Fonts.SourceSansPro(),
                lineHeight = 20.sp
            )
        }

        // The switch only shows state.epgStickyTitlesEnabled. A click does not flip it locally but
        // calls back, and the row updates after the view model emits its new state.
        SettingsCard {
            SettingsListItem(
                listItem = SettingsListItemType.SwitchItem(
                    label = { Text(text = "Lange Sendungstitel im Programm") },
                    isSelected = state.epgStickyTitlesEnabled,
                    onClick = onLongTitlesOptionClicked
                )
            )
        }
    }
}
