/*
 * Describes the news tab: a fixed key, options with index 0, the title "News" and the news icon,
 * and content that renders the screen passed in.
 */
package com.cyrolio.tvmovie.scenes.news.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.navigator.tab.Tab
import cafe.adriel.voyager.navigator.tab.TabOptions
import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import org.jetbrains.compose.resources.painterResource
import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.news

class NewsTab(val initialScreen: BaseScreen): Tab {
    /**
     * The key is a constant, so every instance of this tab has the same key.
     */
    override val key: ScreenKey = "1"

    override val options: TabOptions
        @Composable
        get() {
            // painterResource is composable, so it has to be called outside remember; the
            // remembered options keep the first icon they were built with.
            val icon = painterResource(Res.drawable.news)
            return remember {
                TabOptions(
                    0u,
                    "News",
                    icon
                )
            }
        }

    @Composable
    override fun Content() {
        // The tab draws the initial screen's content directly, with no navigator of its own.
        initialScreen.Content()
    }
}
