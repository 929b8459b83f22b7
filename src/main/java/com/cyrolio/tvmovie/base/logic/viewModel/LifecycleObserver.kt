/*
 * Composable helper that registers the receiver as an observer of the given lifecycle while it
 * stays in composition, and unregisters it when it leaves.
 */
package com.cyrolio.tvmovie.base.logic.viewModel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver

@Composable
fun <T : LifecycleObserver> T.observeLifecycleEvents(lifecycle: Lifecycle) {
    val observer = this

    // Keyed on lifecycle: if a different lifecycle is passed, onDispose first removes the observer
    // from the old one, then it is added to the new one.
    DisposableEffect(lifecycle) {
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}
