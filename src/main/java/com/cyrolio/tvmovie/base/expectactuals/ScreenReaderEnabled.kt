/*
 * Turns the accessibility manager's touch-exploration setting into Compose state. The state starts
 * from the current setting, and a listener registered while composed writes every later change
 * into it, so readers recompose.
 */
package com.cyrolio.tvmovie.base.expectactuals

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

/**
 * True while a screen reader (touch exploration, e.g. TalkBack) is on; follows changes while composed.
 */
@Composable
fun rememberScreenReaderEnabled(): State<Boolean> {
    val context = LocalContext.current
    val accessibilityManager = remember(context) {
        context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
    }
    val isEnabled = remember(accessibilityManager) {
        mutableStateOf(accessibilityManager.isTouchExplorationEnabled)
    }

    DisposableEffect(accessibilityManager) {
        val listener = AccessibilityManager.TouchExplorationStateChangeListener { isEnabled.value = it }
        accessibilityManager.addTouchExplorationStateChangeListener(listener)
        // Unregistering on dispose stops the manager from writing into state that has left the
        // composition; a new manager key disposes the old listener first.
        onDispose { accessibilityManager.removeTouchExplorationStateChangeListener(listener) }
    }
    return isEnabled
}
