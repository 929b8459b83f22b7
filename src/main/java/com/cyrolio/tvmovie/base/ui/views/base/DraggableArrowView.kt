/*
 * Turns a horizontal drag that starts in the left half of the screen into a back gesture, drawn as
 * a growing arrow on the left edge. A pointer loop reads raw events, adds each horizontal movement
 * to a remembered offset capped at 30% of the width, and gives a haptic tick when the offset
 * crosses the threshold. On release it calls onActionTriggered only if the offset reached the
 * threshold, then resets the offset. Recomposition reads the offset to size and tint the arrow.
 */
package com.cyrolio.tvmovie.base.ui.views.base

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

@SuppressLint("ReturnFromAwaitPointerEventScope", "MissingPermission")
@Composable
fun DraggableArrowScreen(
    onActionTriggered: () -> Unit
) {
    BoxWithConstraints(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
    ){
        val haptic = LocalHapticFeedback.current
        // A plain local captured by the pointer loop, so the haptic fires once per upward crossing
        // of the threshold rather than on every event.
        var hasVibratedAboveThreshold = false
        // The threshold is 30% of the available width in pixels. For example, a width of 1080px
        // gives 324px.
        val dragThreshold = with(LocalDensity.current) { maxWidth.toPx() * 0.3f }

        var arrowOffset by remember { mutableStateOf(0f) }
        var isDragging by remember { mutableStateOf(false) }

        // Converts the pixel offset to dp so it can size the icon. At density 3, an offset of
        // 324px is 108dp.
        val maxArrowSize = with(LocalDensity.current) { arrowOffset.toDp() } // Arrow offset in dp
        // The arrow grows by a quarter of the drag. With 108dp of offset, it is 20 + 27 = 47dp.
        val arrowSize = 20.dp + maxArrowSize / 4
        val arrowColor = if (arrowOffset > dragThreshold) Color.Blue else Color.Gray

        Box(
            modifier = Modifier
                .fillMaxSize()
                .pointerInput(dragThreshold) {
                    // Runs for the life of the modifier and restarts when dragThreshold, the
                    // pointerInput key, changes.
                    awaitPointerEventScope {
                        while (true) {
                            val event = awaitPointerEvent() // Wait for pointer input
                            // Only the first pointer is tracked, so other fingers are ignored.
                            val change = event.changes.first() // Get the first change

                            // Start dragging
                            if (change.pressed && change.position.x < size.width / 2) {
                                // A press in the left half starts the drag. A press in the right
                                // half leaves isDragging unchanged.
                                isDragging = true
                            }

                            // Update the arrow offset based on change in position
                            if (isDragging) {
                                // positionChange gives the movement since the previous event, so
                                // the offset accumulates it. Moving back left shrinks the offset,
                                // and the result stays between 0 and 30% of the width.
                                val newOffset =
                                    (arrowOffset + change.positionChange().x).coerceIn(0f, size.width * 0.3f)
                                arrowOffset = newOffset

                                // Check if the arrow offset exceeds the threshold
                                if (newOffset >= dragThreshold && !hasVibratedAboveThreshold) {
                                    hasVibratedAboveThreshold = true
                                    haptic.performHapticFeedback(HapticFeedbackType.VirtualKey)
                                }

                                // Reset the flag if the arrow offset goes below the threshold
                                if (newOffset < dragThreshold) {
                                    // Clearing the flag lets the haptic fire again if the user
                                    // drags back past the threshold.
                                    hasVibratedAboveThreshold = false
                                }

                            }

                            // Release drag and trigger action if threshold is met
                            if (change.changedToUp() && isDragging) {
                                // Ending the drag here hides the arrow on the next recomposition.
                                isDragging = false

                                // Trigger action if dragged beyond the threshold
                                if (arrowOffset >= dragThreshold) {
                                   // The action runs only when the final offset is at or past the
                                   // threshold. A shorter drag is simply discarded.
                                   onActionTriggered()
                                }

                                // Reset arrow position
                                arrowOffset = 0f
                            }
                        }
                    }
                },
            contentAlignment = Alignment.CenterStart
        ) {
            // Show the draggable arrow only when dragging
            if (isDragging && arrowOffset > 0) {
                // The arrow is drawn at the start edge, set by the CenterStart alignment, and is
                // shown only while the offset is positive.
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back Arrow",
                    modifier = Modifier
                        .size(arrowSize), // Increase size based on arrow position
                    tint = arrowColor
                )
            }
        }}

}
