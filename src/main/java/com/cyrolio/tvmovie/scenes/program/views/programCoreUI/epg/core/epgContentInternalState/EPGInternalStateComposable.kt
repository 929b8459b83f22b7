package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.core.epgContentInternalState

import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec
import androidx.compose.animation.core.FloatDecayAnimationSpec
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalDensity
import kotlinx.coroutines.CoroutineScope

/**
 * The state is saved under key, not under its place in the composition, so the grid that is built
 * first after the screen comes back takes the saved offset, and a grid built later for another
 * time starts fresh.
 */
@Composable
internal fun rememberEPGInternalState(
    spec: FloatDecayAnimationSpec = SplineBasedFloatDecayAnimationSpec(LocalDensity.current),
    scope: CoroutineScope = rememberCoroutineScope(),
    key: String // Unique key for the saved state
): EPGInternalState {
    // Custom Saver for EPGInternalState
    val epgInternalStateSaver = Saver<EPGInternalState, List<Float>>(
        save = { state ->
            listOf(
                state.containerWidthPx,
                state.cumulativeOffset
            )
        },
        restore = { saved ->
            EPGInternalState(scope, spec).apply {
                // Restore reads the list in the order save writes it: index 0 is the container
                // width, index 1 is the cumulative offset.
                updateContainerWidth(saved[0])
                applyRowScrollDelta(saved[1])
            }
        }
    )

    // Use rememberSaveable with a unique key
    return rememberSaveable(saver = epgInternalStateSaver, key = key) {
        // The coroutine scope and decay spec are not saved; each instance takes them from the
        // current composition.
        EPGInternalState(scope, spec)
    }
}
