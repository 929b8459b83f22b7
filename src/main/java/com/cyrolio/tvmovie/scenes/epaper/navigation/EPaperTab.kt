/*
 * Exposes a given BaseScreen as a Voyager tab: Content draws that screen, and options give a fixed
 * title with the program drawable as its icon.
 */
package com.cyrolio.tvmovie.scenes.epaper.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import cafe.adriel.voyager.navigator.tab.Tab
import cafe.adriel.voyager.navigator.tab.TabOptions
import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen
import org.jetbrains.compose.resources.painterResource
import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.program

class EPaperTab(
    val initialScreen: BaseScreen,
) : Tab {
    /**
     * The key is a constant, so every EPaperTab instance reports the same key.
     */
    override val key: String
        get() = "3"

    @Composable
    override fun Content() {
        initialScreen.Content()
    }

    override val options: TabOptions
        @Composable
        get() {
            val title = "EPaper"
            val icon = painterResource(Res.drawable.program)

            // With no keys, remember keeps the first TabOptions, so the title and icon read on the
            // first call are not rebuilt later; index is always zero.
            return remember {
                TabOptions(
                    index = 0u,
                    title = title,
                    icon = icon,
                )
            }
        }
}
