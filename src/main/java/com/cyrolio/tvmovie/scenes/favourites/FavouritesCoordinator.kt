/*
 * Runs the favourites flow on the root navigator. start builds a FavouritesScreen with callbacks
 * and stores it as rootView. Tapping a favourite pushes a program detail screen. That screen can
 * push another detail screen or a channel overview, and the overview can push detail again, so the
 * stack can keep growing. Every push and pop refreshes the status bar icons in its completion
 * block.
 */
package com.cyrolio.tvmovie.scenes.favourites

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import com.cyrolio.bauermobileshared.rootNavigation.rootNavigator
import com.cyrolio.tvmovie.base.logic.coordinator.BaseCoordinator
import com.cyrolio.tvmovie.base.storage.models.SavableBroadcast
import com.cyrolio.tvmovie.scenes.channel.ChannelOverviewViewInput
import com.cyrolio.tvmovie.scenes.channel.navigation.ChannelOverviewScreen
import com.cyrolio.tvmovie.scenes.favourites.navigation.FavouritesScreen
import com.cyrolio.tvmovie.scenes.program.detail.ProgramDetailViewInput
import com.cyrolio.tvmovie.scenes.program.detail.navigation.ProgramDetailScreen
import com.cyrolio.tvmovie.theme.Theme

class FavouritesCoordinator : BaseCoordinator() {
    override fun start(): BaseScreen {
        val viewInput =
            FavouritesInput(
                onBackPressed = {
                    rootNavigator.pop { Theme.updateStatusBarIcons() }
                },
                onFavouriteClicked = {
                    navigateToBroadcast(it)
                },
            )
        rootView = FavouritesScreen(viewInput)
        return rootView
    }

    /**
     * Calls itself from the detail callbacks, so each related programme opens as a new screen on
     * top rather than replacing the current one.
     */
    fun navigateToBroadcast(savableBroadcast: SavableBroadcast) {
        val programDetailScreen =
            ProgramDetailScreen(
                ProgramDetailViewInput(broadcast = savableBroadcast, onProgramDetails = {
                    navigateToBroadcast(it)
                }, onClosePressed = {
                    rootNavigator.pop {
                        // Runs after the pop completes, so the icons are updated for whichever
                        // screen is now on top.
                        Theme.updateStatusBarIcons()
                    }
                }, onChannelOverview = {
                    navigateToChannelOverview(it)
                }),
            )
        rootNavigator.push(programDetailScreen) {
            Theme.updateStatusBarIcons()
        }
    }

    /**
     * The id is passed unchanged as the channel of the overview input.
     */
    private fun navigateToChannelOverview(channelId: String) {
        val channelOverviewScreen =
            ChannelOverviewScreen(
                ChannelOverviewViewInput(
                    channel = channelId,
                    onClosePressed = { rootNavigator.pop { Theme.updateStatusBarIcons() } },
                    onProgramDetails = {
                        navigateToBroadcast(it)
                    },
                ),
            )
        rootNavigator.push(channelOverviewScreen) {
            Theme.updateStatusBarIcons()
        }
    }
}
