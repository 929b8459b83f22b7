/*
 * Picks the tablet or phone layout at composition time, passing the shared onboarding slot and
 * background color to whichever one is used.
 */
package com.cyrolio.bauermobileshared.rootNavigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.cyrolio.bauermobileshared.base.isTablet
import com.cyrolio.bauermobileshared.layout.PhoneLayout
import com.cyrolio.bauermobileshared.layout.TabletLayout

@Composable
fun RootView(
    onBoardingContent: @Composable (() -> Unit) -> Unit,
    phoneContent: @Composable () -> Unit,
    phoneBackgroundColor: Color,
    tabletContent: @Composable () -> Unit,
) {
    // Only one content slot is used per branch: phoneContent is ignored on tablets, and
    // tabletContent on phones.
    if (isTablet()) {
        TabletLayout(
            onBoardingContent = onBoardingContent,
            tabletContent = tabletContent,
            phoneBackgroundColor
        )
    } else {

        PhoneLayout(
            onBoardingContent = onBoardingContent,
            phoneContent = phoneContent,
            phoneBackgroundColor
        )
    }
}
