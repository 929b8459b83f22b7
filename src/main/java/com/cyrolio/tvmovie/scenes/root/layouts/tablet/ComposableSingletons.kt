package com.cyrolio.tvmovie.scenes.root.layouts.tablet

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.transitions.SlideTransition
import com.cyrolio.bauermobileshared.rootNavigation.RootBlankScreen
import com.cyrolio.bauermobileshared.rootNavigation.rootNavigator

// Registers the navigator with the root navigator and shows its screens with a slide transition
internal val rootNavigatorSlideContent: @Composable (Navigator) -> Unit = { navigator ->
    rootNavigator.setNavigator(navigator)
    SlideTransition(navigator = navigator)
}

// Root navigator starting on a blank screen
internal val rootNavigatorHost: @Composable () -> Unit = {
    Navigator(RootBlankScreen(), content = rootNavigatorSlideContent)
}
