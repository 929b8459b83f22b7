package com.cyrolio.bauermobileshared.base

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.withFrameNanos
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * IOSGestureHelper is a singleton object.
 * It emits scroll events and performs fling animations.
 */
object IOSGestureHelper {

    /**
     * scrollEvents is a SharedFlow emitting (offsetChange, velocity).
     */
    private val _scrollEvents = MutableSharedFlow<Pair<Float, Float?>>()
    val scrollEvents: SharedFlow<Pair<Float, Float?>> = _scrollEvents.asSharedFlow()

    private val scaleFactor = 2f
    private val maxVelocity = 8000f
    private val coroutineScope = CoroutineScope(Dispatchers.Main)
    private val flingJob: MutableState<Job?> = mutableStateOf<Job?>(null)

    /**
     * Callback for vertical drag: emits (offsetChange, velocity).
     */
    var onVerticalDragOccurred: ((dragAmount: Float, velocity: Float) -> Unit) = { dragAmount, velocity ->
        coroutineScope.launch {
            _scrollEvents.emit(-dragAmount * scaleFactor to velocity)
        }
    }

    /**
     * Callback for tap: stops fling animation.
     */
    var onTapOccurred: (() -> Unit)? = {
        flingJob.value?.cancel()
        flingJob.value = null
    }

    /**
     * Starts a fling animation with the given initial velocity.
     */
    internal suspend fun performFling(initialVelocity: Float) {
        val deceleration = 3000f
        var velocity = initialVelocity
        // The first frame only sets the time baseline, so each offset uses a real frame interval.
        var lastTime = withFrameNanos { it }
        // Decelerating at 3000 per second, a fling from 8000 stops after about 2.66 seconds.
        while (kotlin.math.abs(velocity) > 10f) {
            val currentTime = withFrameNanos { it }
            val delta = (currentTime - lastTime) / 1_000_000_000f // seconds
            val offsetChange = velocity * delta
            // A null velocity marks offsets that come from a fling rather than a drag.
            _scrollEvents.emit(offsetChange to null)
            lastTime = currentTime
            velocity = when {
                // Clamping at zero keeps the velocity from changing sign during deceleration.
                velocity > 0 -> kotlin.math.max(0f, velocity - deceleration * delta)
                velocity < 0 -> kotlin.math.min(0f, velocity + deceleration * delta)
                else -> 0f
            }
        }
    }

    /**
     * Launches a fling animation in the given coroutine scope.
     */
    fun flingHelper(scope: CoroutineScope, velocity: Float) {
        // Any running fling is cancelled first, so a zero velocity only stops scrolling.
        onTapOccurred?.invoke()
        if (velocity != 0f) {
            // Velocity is negated and doubled, then clamped to ±8000. For example, 5000 becomes
            // -10000, which is clamped to -8000.
            val limitedVelocity = (-velocity * scaleFactor).coerceIn(-maxVelocity, maxVelocity)
            flingJob.value = scope.launch {
                performFling(limitedVelocity)
            }
        }
    }
}
