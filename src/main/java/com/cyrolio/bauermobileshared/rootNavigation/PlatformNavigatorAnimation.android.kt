/*
 * Shows the navigator with a slide transition, then calls executeAfter on every composition of
 * this function.
 */
package com.cyrolio.bauermobileshared.rootNavigation

import androidx.compose.runtime.Composable
import cafe.adriel.voyager.navigator.Navigator
import cafe.adriel.voyager.transitions.SlideTransition

@Composable
fun PlatformNavigatorAnimation(navigator: Navigator, executeAfter: () -> Unit) {
    SlideTransition(navigator = navigator)
    executeAfter()
}
