package com.cyrolio.tvmovie.scenes.root.layouts.shared

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.tab.Tab

// Renders the content of the tab currently shown by the animation
internal val tabContent: @Composable AnimatedContentScope.(Tab) -> Unit = { tab -> tab.Content() }
