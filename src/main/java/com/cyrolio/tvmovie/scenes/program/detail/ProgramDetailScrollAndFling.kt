package com.cyrolio.tvmovie.scenes.program.detail

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import com.cyrolio.bauermobileshared.base.IOSGestureHelper
import kotlinx.coroutines.CoroutineScope

// Scrolls by the offset, then flings with the velocity when one is given.
suspend fun scrollAndFling(
    scrollState: LazyListState,
    scope: CoroutineScope,
    values: Pair<Float, Float?>,
) {
    val offset = values.first
    val velocity = values.second

    // scrollBy suspends until the scroll finishes, so any fling starts only afterwards.
    scrollState.scrollBy(offset)
    // A null velocity means a plain scroll with no fling.
    if (velocity != null) {
        IOSGestureHelper.flingHelper(scope, velocity)
    }
}
