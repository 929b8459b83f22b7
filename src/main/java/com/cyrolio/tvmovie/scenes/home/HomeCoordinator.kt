/*
 * Routes the home scene and the screens reached from it through rootNavigator. start gives the
 * home screen a callback that first reports a user interaction to InterstitialAdManager and then
 * opens the tapped teaser as a program detail screen, and it stores that screen as rootView.
 * Detail and channel overview screens can open each other without limit, each open pushing a new
 * screen, and every push and close then refreshes the status bar icons.
 */
package com.cyrolio.tvmovie.scenes.home

import com.cyrolio.bauermobileshared.managers.InterstitialAdManager
import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import com.cyrolio.bauermobileshared.rootNavigation.rootNavigator
import com.cyrolio.tvmovie.base.logic.coordinator.BaseCoordinator
import com.cyrolio.tvmovie.base.storage.models.SavableBroadcast
import com.cyrolio.tvmovie.network.MediaProvider
import com.cyrolio.tvmovie.scenes.channel.ChannelOverviewViewInput
import com.cyrolio.tvmovie.scenes.channel.navigation.ChannelOverviewScreen
import com.cyrolio.tvmovie.scenes.home.navigation.HomeScreen
import com.cyrolio.tvmovie.scenes.news.data.Teaser
import com.cyrolio.tvmovie.scenes.program.detail.ProgramDetailViewInput
import com.cyrolio.tvmovie.scenes.program.detail.navigation.ProgramDetailScreen
import com.cyrolio.tvmovie.theme.Theme

class HomeCoordinator: BaseCoordinator() {
    override fun start(): BaseScreen {
        val input = HomeInput(
            onOpenArticle = { broadcast ->
                InterstitialAdManager.onUserInteraction()
                navigateToBroadcast(broadcast)
            }
        )

        rootView = HomeScreen(input)

        return rootView
    }

    companion object {
        /**
         * Living in the companion, it needs no coordinator instance. A non-null saveableBroadcast
         * wins; otherwise broadcast is dereferenced with !!, so passing both as null throws
         * NullPointerException.
         */
        fun navigateToBroadcast(broadcast: Teaser? = null, saveableBroadcast: SavableBroadcast? = null) {
            // A built broadcast uses the teaser url as both id and webUrl. onProgramDetails calls
            // this method again, stacking another detail screen on top.
            val input = ProgramDetailViewInput(
                // Without a saved broadcast, one is built from the teaser
                broadcast = saveableBroadcast ?: SavableBroadcast(
                    id = broadcast!!.url,
                    title = broadcast.titleLong,
                    imageUrl = MediaProvider.getImageUrl(broadcast.imageId),
                    webUrl = broadcast.url
                ),
                onClosePressed = {
                    rootNavigator.pop {
                        Theme.updateStatusBarIcons()
                    }
                },
                onChannelOverview = { channelId -> navigateToChannelOverview(channelId) },
                onProgramDetails = { navigateToBroadcast(saveableBroadcast = it) }
            )

            val screen = ProgramDetailScreen(input)
            rootNavigator.push(screen) {
                Theme.updateStatusBarIcons()
            }
        }

        /**
         * Only reached through a detail screen's onChannelOverview callback.
         */
        private fun navigateToChannelOverview(
            id: String
        ) {
            // Programs chosen here arrive already saved, so no teaser is passed.
            val input = ChannelOverviewViewInput(
                channel = id,
                onProgramDetails = {
                    navigateToBroadcast(
                        broadcast = null,
                        saveableBroadcast = it
                    )
                },
                onClosePressed = {
                    rootNavigator.pop {
                        Theme.updateStatusBarIcons()
                    }
                }
            )

            rootNavigator.push(
                screen = ChannelOverviewScreen(input)
            ) {
                Theme.updateStatusBarIcons()
            }
        }
    }
}
