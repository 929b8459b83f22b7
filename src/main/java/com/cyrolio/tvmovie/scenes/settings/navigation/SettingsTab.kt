/*
 * Exposes the settings area as a Voyager tab. The tab renders the start screen it is given and
 * reports its icon and German title.
 */
package com.cyrolio.tvmovie.scenes.settings.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import cafe.adriel.voyager.navigator.tab.Tab
import cafe.adriel.voyager.navigator.tab.TabOptions

import com.cyrolio.bauermobileshared.rootNavigation.BaseScreen

import org.jetbrains.compose.resources.painterResource

import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.settings

class SettingsTab(
    val initialScreen: BaseScreen
) : Tab {

    /**
     * This is a constant key, so every SettingsTab instance reports the same identity.
     */
    override val key: String = "3"

    @Composable
    override fun Content() {
        initialScreen.Content()
    }

    override val options: TabOptions
        @Composable
        get() {
            val painter = painterResource(Res.drawable.settings)

            // remember has no keys here, so TabOptions is built once per composition. A painter
            // that changes after the first call is not picked up.
            return remember {
                // UShort.MIN_VALUE is 0, so this tab reports index 0.
                TabOptions(
                    index = UShort.MIN_VALUE,
                    title = "Einstellungen",
                    icon = painter
                )
            }
        }
}
