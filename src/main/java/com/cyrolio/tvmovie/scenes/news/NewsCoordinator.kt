/*
 * Drives news navigation: start builds the root NewsScreen, and tapping an item pushes a detail
 * screen onto the root navigator. Each detail screen gets callbacks to push another detail, open
 * affiliate links in the browser, show the privacy page in the main flow's web view, or pop back.
 * Status bar icons are refreshed after each push and pop.
 */
package com.cyrolio.tvmovie.scenes.news

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import com.cyrolio.bauermobileshared.rootNavigation.rootNavigator
import com.cyrolio.tvmovie.mainFlow
import com.cyrolio.tvmovie.base.logic.coordinator.BaseCoordinator
import com.cyrolio.tvmovie.base.utils.openLinkInBrowser
import com.cyrolio.tvmovie.scenes.news.data.NewsItem
import com.cyrolio.tvmovie.scenes.news.navigation.NewsDetailScreen
import com.cyrolio.tvmovie.scenes.news.navigation.NewsScreen
import com.cyrolio.tvmovie.theme.Theme

class NewsCoordinator : BaseCoordinator() {
    override fun start(): BaseScreen {
        val input = NewsInput(
            onNewsItemClick = {
                navigateToNewsDetail(it)
            }
        )
        // The screen is kept in rootView as well as returned, so the coordinator holds the same
        // instance it hands out.
        rootView = NewsScreen(input = input)
        return rootView
    }

    companion object {
        /**
         * Being in the companion, it needs no coordinator instance, and the detail's own item
         * callback calls it again, so each tap stacks one more detail screen.
         */
        fun navigateToNewsDetail(newsItem: NewsItem) {
            rootNavigator.push(
                screen = NewsDetailScreen(
                    input = NewsDetailInput(
                        title = "",
                        newsItem = newsItem,
                        onNewsItemClick = {
                            navigateToNewsDetail(it)
                        },
                        onAffiliateClick = {
                            navigateToAffiliate(it)
                        },
                        onPrivacyPolicyClick = {
                            navigateToPrivacyPolicy()
                        },
                        onClosePressed = {
                            rootNavigator.pop {
                                // The pop callback refreshes the status bar icons, just as
                                // executeAfter does on push.
                                Theme.updateStatusBarIcons()
                            }
                        }
                    )
                ), executeAfter = {
                    Theme.updateStatusBarIcons()
                }
            )
        }

        private fun navigateToAffiliate(url: String) {
            openLinkInBrowser(url)
        }

        /**
         * The privacy page opens inside the app's web view rather than the external browser used
         * for affiliate links.
         */
        private fun navigateToPrivacyPolicy() {
            "https://www.media-app.example/datenschutz?view=app".let { url ->
                mainFlow.navigateToWebView(url = url)
            }
        }
    }
}
