/*
 * Defines a Voyager Screen whose content takes all available space yet paints nothing over what
 * lies beneath.
 */
package com.cyrolio.bauermobileshared.rootNavigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cafe.adriel.voyager.core.screen.Screen

/**
 * Empty screen that only draws a transparent, full-size box.
 */
class RootBlankScreen : Screen {

    @Composable
    override fun Content() {
        // fillMaxSize claims the parent's full bounds, and the transparent background adds no
        // paint.
        Box(Modifier.fillMaxSize().background(Color.Transparent))
    }
}
