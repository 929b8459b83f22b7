/*
 * Voyager tab that shows its initial screen's content, labelled Home with an icon at index 0.
 */
package com.cyrolio.tvmovie.scenes.home.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import cafe.adriel.voyager.core.screen.ScreenKey
import cafe.adriel.voyager.navigator.tab.Tab
import cafe.adriel.voyager.navigator.tab.TabOptions

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen

import org.jetbrains.compose.resources.painterResource

import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.home

class HomeTab(val initialScreen: BaseScreen) : Tab {
    /**
     * A fixed key that this tab is known by in Voyager, so each tab needs a distinct one.
     */
    override val key: ScreenKey = "0"

    override val options: TabOptions
        @Composable
        get() {
            // painterResource is composable, so it is called outside remember and its result
            // captured.
            val icon = painterResource(Res.drawable.home)
            // With no keys, remember builds TabOptions once and keeps it across recompositions,
            // even if the painter changes.
            return remember {
                TabOptions(
                    index = 0u,
                    title = "Home",
                    icon = icon
                )
            }
        }

    @Composable
    override fun Content() {
        // The tab adds no UI of its own and renders only the wrapped screen.
        initialScreen.Content()
    }
}
