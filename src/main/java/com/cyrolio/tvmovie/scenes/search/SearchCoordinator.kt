/*
 * Builds the search screen and connects its callbacks to navigation. Going back pops the root
 * navigator. Opening a result moves to the broadcast page.
 */
package com.cyrolio.tvmovie.scenes.search

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import com.cyrolio.bauermobileshared.rootNavigation.rootNavigator
import com.cyrolio.tvmovie.base.logic.coordinator.BaseCoordinator
import com.cyrolio.tvmovie.base.storage.models.SavableBroadcast
import com.cyrolio.tvmovie.scenes.home.HomeCoordinator
import com.cyrolio.tvmovie.scenes.search.navigation.SearchScreen
import com.cyrolio.tvmovie.theme.Theme

class SearchCoordinator : BaseCoordinator() {
    override fun start(): BaseScreen {
        // The screen is stored in rootView and also returned. The result URL is used as both the
        // id and the web URL of the saved broadcast.
        rootView = SearchScreen(SearchInput(
            onBackPressed = {
                rootNavigator.pop {
                    // This runs as the pop's callback, so the status bar icons are refreshed once
                    // the search screen is removed.
                    Theme.updateStatusBarIcons()
                }
            },
            onOpenBroadcast = { url ->
                HomeCoordinator.navigateToBroadcast(saveableBroadcast = SavableBroadcast(id = url, webUrl = url))
            },
        ))
        return rootView
    }
}
