package com.cyrolio.tvmovie.scenes.root.layouts.phone

import androidx.compose.runtime.Composable
import com.cyrolio.tvmovie.mainFlow

// Bottom navigation bar built from the main flow's tabs
internal val bottomNavigationBar: @Composable () -> Unit = {
    BottomNavigationWithSlidingBackground(mainFlow.tabs)
}
