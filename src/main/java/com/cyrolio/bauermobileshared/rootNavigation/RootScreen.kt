/*
 * A Voyager screen whose content passes the globally assigned root slots into RootView.
 */
package com.cyrolio.bauermobileshared.rootNavigation

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.core.screen.Screen

class RootScreen(): Screen {
    @Composable
    override fun Content() {
        // The color function is called on each composition of Content, not stored.
        RootView(
            onBoardingContent = rootOnboardingContent,
            phoneContent = rootPhoneContent,
            phoneBackgroundColor = phoneBackgroundColor(),
            tabletContent = rootTabletContent
        )
    }
}
