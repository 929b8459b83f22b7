/*
 * Builds the program screen as the coordinator's root and routes its taps into two navigation
 * methods that push channel overview or program detail screens onto the root navigator. Each
 * pushed screen gets callbacks that lead back into these same methods, so screens can stack to any
 * depth. For example, detail, then channel, then detail again gives three pushed screens, and each
 * close callback pops only the top one. Every push and pop refreshes the status bar icons in its
 * completion block.
 */
package com.cyrolio.tvmovie.scenes.program

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import com.cyrolio.bauermobileshared.rootNavigation.rootNavigator
import com.cyrolio.tvmovie.base.logic.coordinator.BaseCoordinator
import com.cyrolio.tvmovie.base.storage.models.SavableBroadcast
import com.cyrolio.tvmovie.scenes.channel.ChannelOverviewViewInput
import com.cyrolio.tvmovie.scenes.channel.navigation.ChannelOverviewScreen
import com.cyrolio.tvmovie.scenes.program.detail.ProgramDetailViewInput
import com.cyrolio.tvmovie.scenes.program.detail.navigation.ProgramDetailScreen
import com.cyrolio.tvmovie.scenes.program.navigation.ProgramScreen
import com.cyrolio.tvmovie.theme.Theme

class ProgramCoordinator : BaseCoordinator() {

    override fun start(): BaseScreen {
        // The screen is kept in the inherited rootView as well as returned to the caller.
        rootView =
            ProgramScreen(
                input =
                    ProgramInput(
                        onProgramTapped = { broadcast -> navigateToBroadcast(broadcast) },
                        onChannelTapped = { channelId -> navigateToChannelOverview(channelId) },
                    ),
            )
        return rootView
    }

    /**
     * The channel id is passed through unchanged. A program tapped in the overview opens a detail
     * screen on top of the overview.
     */
    private fun navigateToChannelOverview(channelId: String) {
        val overviewScreen =
            ChannelOverviewScreen(
                input =
                    ChannelOverviewViewInput(
                        channel = channelId,
                        onProgramDetails = { broadcast -> navigateToBroadcast(broadcast) },
                        onClosePressed = { rootNavigator.pop { Theme.updateStatusBarIcons() } },
                    ),
            )
        rootNavigator.push(overviewScreen) { Theme.updateStatusBarIcons() }
    }

    private fun navigateToBroadcast(savableBroadcast: SavableBroadcast) {
        val detailScreen =
            ProgramDetailScreen(
                input =
                    ProgramDetailViewInput(
                        broadcast = savableBroadcast,
                        onProgramDetails = { broadcast -> navigateToBroadcast(broadcast) },
                        onClosePressed = { rootNavigator.pop { Theme.updateStatusBarIcons() } },
                        onChannelOverview = { channelId -> navigateToChannelOverview(channelId) },
                    ),
            )
        rootNavigator.push(detailScreen) { Theme.updateStatusBarIcons() }
    }
}
