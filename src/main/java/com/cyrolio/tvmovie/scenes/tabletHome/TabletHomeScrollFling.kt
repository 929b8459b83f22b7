package com.cyrolio.tvmovie.scenes.tabletHome

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState

import com.cyrolio.bauermobileshared.base.IOSGestureHelper

import kotlinx.coroutines.CoroutineScope

/**
 * Scrolls the list by the given delta and, if a fling velocity is present,
 * hands it to IOSGestureHelper.
 */
internal suspend fun tabletHomeScrollFling(
    scrollState: LazyListState,
    scope: CoroutineScope,
    deltaAndFlingVelocity: Pair<Float, Float?>,
) {
    val (delta, flingVelocity) = deltaAndFlingVelocity
    // The scroll finishes before any fling starts. A null velocity means the list only scrolls by
    // the delta.
    scrollState.scrollBy(delta)
    if (flingVelocity != null) {
        IOSGestureHelper.flingHelper(scope, flingVelocity)
    }
}
