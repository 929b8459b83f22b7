/*
 * A Voyager Screen base whose Content draws nothing until a subclass overrides it.
 */
package com.cyrolio.bauermobileshared.rootNavigation

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

open class BaseScreen : Screen {

    @Composable
    override fun Content() {

    }
}
