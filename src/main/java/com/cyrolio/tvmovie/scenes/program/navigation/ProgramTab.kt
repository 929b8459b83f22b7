/*
 * Wraps a screen as a navigation tab whose content is that screen's content and whose options give
 * its icon, title and position.
 */
package com.cyrolio.tvmovie.scenes.program.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.navigator.tab.Tab
import cafe.adriel.voyager.navigator.tab.TabOptions
import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import org.jetbrains.compose.resources.painterResource
import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.tv

class ProgramTab(val initialScreen: BaseScreen) : Tab {
    /**
     * Every instance reports the same fixed key.
     */
    override val key: String
        get() = "2"

    @Composable
    override fun Content() {
        return initialScreen.Content()
    }

    override val options: TabOptions
        @Composable get() {
            val icon = painterResource(Res.drawable.tv)
            // Without keys, remember builds the options once, so a later different icon painter is
            // not picked up.
            return remember {
                TabOptions(
                    index = 0u,
                    title = "Programm",
                    icon = icon
                )
            }
        }
}
