/*
 * Builds the tablet root screen: a strip sized to the platform top inset, then a row holding a
 * navigation rail beside the current tab's content. Both flows are collected from the view model
 * with the lifecycle, and the rail shows only while viewProcessState reports a network. Rail
 * actions go back to the view model together with the tab navigator taken from the composition.
 * Selecting the program tab first sets a scroll request in EPGScrollService, then lets the view
 * model switch tabs.
 */
package com.cyrolio.tvmovie.scenes.root.layouts.tablet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.jetpack.ProvideNavigatorLifecycleKMPSupport
import cafe.adriel.voyager.navigator.tab.LocalTabNavigator
import com.cyrolio.bauermobileshared.base.getPlatformBottomPadding
import com.cyrolio.bauermobileshared.base.getPlatformTopPadding
import com.cyrolio.tvmovie.base.logic.viewModel.observeLifecycleEvents
import com.cyrolio.tvmovie.scenes.program.data.EPGScrollService
import com.cyrolio.tvmovie.scenes.program.data.RequestedScrollPosition
import com.cyrolio.tvmovie.scenes.program.navigation.ProgramTab
import com.cyrolio.tvmovie.scenes.root.layouts.shared.ContentWithAnimation
import com.cyrolio.tvmovie.scenes.root.layouts.tablet.navigationRail.TabletNavigationRail
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun TabletScaffold(viewModel: TabletScaffoldViewModel) {


    // Ties the view model to this composable's lifecycle owner so it receives that owner's
    // lifecycle events.
    viewModel.observeLifecycleEvents(LocalLifecycleOwner.current.lifecycle)
    val uiState = viewModel.uiState.collectAsStateWithLifecycle(LocalLifecycleOwner.current.lifecycle)
    // Its hasNetwork flag sets the rail's visibility.
    val state = viewModel.viewProcessState.collectAsStateWithLifecycle(LocalLifecycleOwner.current.lifecycle)

    // Read from the composition, so this scaffold must sit inside a TabNavigator. Tab-changing
    // actions receive this navigator.
    val navigator = LocalTabNavigator.current


    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(0.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Fills the platform top inset with the foreground surface color, so the rail and content
        // start below it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(getPlatformTopPadding())
                .background(Theme.surfaceForeground),
        )

        Row(
            modifier = Modifier.background(Theme.surfaceBackground),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // selectedTab reads navigator.current, so the highlighted entry always matches the tab
            // the navigator shows.
            TabletNavigationRail(
                visible = state.value.hasNetwork,
                onSearchClicked = { viewModel.onSearchClicked() },
                onJetztAction = { viewModel.onJetztAction(navigator) },
                onBroadcastStartAction = { viewModel.onBroadcastStartAction(navigator) },
                selectedTab = navigator.current,
                onTabSelected = {
                    if (it is ProgramTab) {
                        // Set before onTabSelected runs, so the scroll request is already in place
                        // when the program tab becomes current.
                        EPGScrollService.updatePositionNonSuspending(RequestedScrollPosition.BROADCAST_NAVIGATE)
                    }
                    viewModel.onTabSelected(navigator, it)
                },
                navigationTabs = viewModel.navigationTabs,
                onFavouritesClicked = viewModel::onFavouritesClicked
            )

            // Bottom padding keeps the tab content clear of the platform bottom inset.
            Box(
                modifier = Modifier
                    .background(Theme.surfaceBackground)
                    .padding(
                        bottom = getPlatformBottomPadding()
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Recomposes with the new tab whenever the navigator's current tab changes.
                ContentWithAnimation(navigator.current)
                (ProvideNavigatorLifecycleKMPSupport {})
            }
        }
    }
}
