/*
 * Builds the tablet layout's navigation logic on top of the shared `rootNavigator`, `mainFlow` and
 * `EPGScrollService`. Each tab handler first clears the root navigator's stack, then sets the
 * current tab on the passed `TabNavigator`. The two program actions also post a scroll request for
 * the EPG. The favourites and search actions navigate only when the root navigator is not already
 * showing that screen.
 */
package com.cyrolio.tvmovie.scenes.root.layouts.tablet

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.tab.Tab
import cafe.adriel.voyager.navigator.tab.TabNavigator
import com.cyrolio.bauermobileshared.rootNavigation.rootNavigator
import com.cyrolio.tvmovie.mainFlow
import com.cyrolio.tvmovie.base.logic.viewModel.BaseInput
import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewModel
import com.cyrolio.tvmovie.scenes.favourites.navigation.FavouritesScreen
import com.cyrolio.tvmovie.scenes.program.data.EPGScrollService
import com.cyrolio.tvmovie.scenes.program.data.RequestedScrollPosition
import com.cyrolio.tvmovie.scenes.program.navigation.ProgramTab
import com.cyrolio.tvmovie.scenes.search.navigation.SearchScreen
import com.cyrolio.tvmovie.theme.Theme

class TabletScaffoldViewModel : BaseViewModel<TabletScaffoldViewState, BaseInput>(
    TabletScaffoldViewState(),
    BaseInput(),
) {

    /**
     * Composable getter that reads `mainFlow.tabs` again on every access, so the rail always shows
     * the current list.
     */
    val navigationTabs: List<Tab>
        @Composable get() = mainFlow.tabs

    override fun onFirstTime() {
        super.onFirstTime()
        // Loading is hidden at once on first start, because nothing in this view model loads data
        // beforehand.
        hideLoading()
    }

    // Handler functions for tab selection actions
    fun onJetztAction(tabNavigator: TabNavigator) {
        // Emptying the root stack makes the chosen tab visible instead of a screen pushed over it;
        // the lambda refreshes the status bar icons.
        rootNavigator.popAll {
            Theme.updateStatusBarIcons()
        }
        // `first` throws NoSuchElementException if `mainFlow.tabs` holds no `ProgramTab`.
        val tab = mainFlow.tabs.first { it is ProgramTab }
        tabNavigator.current = tab
        // Switching to the program tab happens first; the requested position (JETZT here,
        // BROADCAST_START below) is then handed to the scroll service.
        EPGScrollService.updatePositionNonSuspending(RequestedScrollPosition.JETZT)
    }

    fun onBroadcastStartAction(tabNavigator: TabNavigator) {
        rootNavigator.popAll {
            Theme.updateStatusBarIcons()
        }
        val tab = mainFlow.tabs.first { it is ProgramTab }
        tabNavigator.current = tab
        EPGScrollService.updatePositionNonSuspending(RequestedScrollPosition.BROADCAST_START)
    }

    fun onTabSelected(tabNavigator: TabNavigator, tab: Tab) {
        rootNavigator.popAll {
            Theme.updateStatusBarIcons()
        }
        tabNavigator.current = tab
    }

    // Quick actions (favourites and search)
    fun onFavouritesClicked() {
        // Checking the current screen stops a second `FavouritesScreen` from being pushed onto the
        // stack.
        when (rootNavigator.getCurrentScreen()) {
            is FavouritesScreen -> { // Already on favourites screen, do nothing
            }
            else -> {
                mainFlow.navigateToFavourites()
            }
        }
    }

    fun onSearchClicked() {
        when (rootNavigator.getCurrentScreen()) {
            is SearchScreen -> { // Already on search screen, do nothing
            }
            else -> {
                mainFlow.navigateToSearch()
            }
        }
    }
}
