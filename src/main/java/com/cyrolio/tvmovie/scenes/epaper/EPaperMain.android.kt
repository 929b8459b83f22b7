package com.cyrolio.tvmovie.scenes.epaper

import androidx.compose.runtime.Composable

/**
 * Android's actual for the expect declaration; each platform supplies its own body.
 */
@Composable
fun EPaperMain() {
    // Renders no content on Android.
}
