package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.core.epgContentInternalState

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationEndReason
import androidx.compose.animation.core.FloatDecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.animation.core.tween
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.util.VelocityTracker

import com.cyrolio.tvmovie.base.utils.TimeUtils

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Internal state holder for scroll animation and gesture handling.
 */
class EPGInternalState(
    private val coroutineScope: CoroutineScope,
    val decaySpec: FloatDecayAnimationSpec
) {
    /** Width of the available container in pixels. */
    var containerWidthPx by mutableStateOf(0f)
        private set

    /** Cumulative horizontal scroll offset. */
    var cumulativeOffset by mutableStateOf(0f)
        private set

    /** Current horizontal scroll delta for this row. */
    var rowScrollDelta by mutableStateOf(0f)
        private set

    /** Epsilon regenerated with each scroll delta. */
    var deltaEpsilon by mutableStateOf(0f)
        private set

    /** Active fling or auto-scroll job. */
    var flingJob: Job? by mutableStateOf(null)
        private set

    /** Tracks pointer velocity for fling gestures. */
    private val velocityTracker = VelocityTracker()
    private var oldAnimValue = 0f
    private var animatable = Animatable(0f)

    /**
     * Updates the container width.
     */
    fun updateContainerWidth(width: Float) {
        containerWidthPx = width
    }

    /**
     * Resets velocity tracking and cancels ongoing fling animation.
     */
    fun resetVelocityTracking() {
        // Cancelling first stops a running fling or auto-scroll from emitting deltas while a new
        // gesture starts.
        flingJob?.cancel()
        velocityTracker.resetTracking()
    }

    /**
     * Adds a pointer movement sample to the velocity tracker.
     */
    fun addPointerPosition(uptimeMillis: Long, position: Offset) {
        velocityTracker.addPosition(uptimeMillis, position)
    }

    /** Current time position inside the 15-minute window. */
    val currentTimeIn15minRange: Float
        get() = cumulativeOffset + containerWidthPx.div(4)


    /**
     * Handles horizontal drag events.
     */
    fun onHorizontalDrag(dragAmount: Float, onAutoScroll: () -> Unit, isRequestedAutoScroll: Boolean) {
        if (isRequestedAutoScroll) {
            onAutoScroll()
        }
        // mutableStateOf ignores a write equal to the current value, so two equal drag amounts in
        // a row would not notify rowScrollDelta readers. deltaEpsilon is written alongside it on
        // every delta.
        deltaEpsilon = TimeUtils.generateEpsilon()
        // The sign is inverted, so dragging by +20 px yields a delta of -20.
        rowScrollDelta = -dragAmount
    }

    /**
     * Starts a fling animation based on gathered velocity.
     */
    fun onDragEnd(onAutoScroll: () -> Unit, isRequestedAutoScroll: Boolean, decaySpec: FloatDecayAnimationSpec) {
        val velocity = velocityTracker.calculateVelocity()
        flingJob?.cancel()
        flingJob = coroutineScope.launch {
            // animateDecay reports positions from 0, not steps. For example, values 0, 30 and 52
            // become deltas 30 and 22.
            var lastValue = 0f
            animateDecay(0f, velocity.x, decaySpec) { value, _ ->
                val delta = value - lastValue
                lastValue = value
                if (isRequestedAutoScroll) {
                    onAutoScroll()
                }
                deltaEpsilon = TimeUtils.generateEpsilon()
                rowScrollDelta = -delta
            }
        }
    }


    /**
     * Automatically scrolls the row to the specified offset.
     */
    fun autoScrollTo(
        targetOffset: Float,
        onFinished: suspend () -> Unit = {},
        onCanceled: () -> Unit = {}
    ) {
        flingJob?.cancel()
        // A fresh Animatable at 0 makes targetOffset a distance from the current position, covered
        // in 2000 ms.
        animatable = Animatable(0f)
        oldAnimValue = 0f
        // Stored so the next drag end, reset or auto-scroll cancels it.
        flingJob = coroutineScope.launch {
            try {
                val result = animatable.animateTo(targetValue = targetOffset, animationSpec = tween(durationMillis = 2000)) {
                    val delta = this.value - oldAnimValue
                    oldAnimValue = this.value
                    deltaEpsilon = TimeUtils.generateEpsilon()
                    rowScrollDelta = -delta
                }
                if (result.endReason == AnimationEndReason.Finished) {
                    onFinished()
                } else {
                    onCanceled()
                }
            } catch (e: CancellationException) {
                // Cancelling the job ends animateTo with this exception, so a superseded
                // auto-scroll still reports onCanceled.
                onCanceled()
            }
        }
    }

    /**
     * Applies the calculated row scroll delta to the cumulative offset.
     */
    fun applyRowScrollDelta(delta: Float) {
        // cumulativeOffset changes only here. Setting rowScrollDelta alone does not move it.
        cumulativeOffset += delta
    }
}
