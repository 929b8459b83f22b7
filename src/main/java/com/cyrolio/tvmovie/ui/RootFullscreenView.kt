/*
 * Draws the fullscreen video player inside a black, full-size box, switched on and off by one
 * global Compose state flag.
 */
package com.cyrolio.tvmovie.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Composables re-render when this state's value changes; assigning a new MutableState to the var
 * itself is not observed.
 */
var isFullscreen: MutableState<Boolean> = mutableStateOf(false)
// Shows the fullscreen video player on a black background while isFullscreen is set
@Composable
fun RootFullscreenView() {
    val fullscreenState by isFullscreen
    if (fullscreenState) {
        Box(modifier = Modifier.fillMaxSize().background(Color.Black)) {
            FullscreenVideoPlayer()
        }
    }
}
