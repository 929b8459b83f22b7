/*
 * Shows a vertical list of channel rows between two banner ads, and all rows share one horizontal
 * scroll position kept in epgState. Horizontal drags on the list go into epgState. It passes a row
 * delta and a cumulative offset to every SingleChannelRow. The row holding activeScrollRow reports
 * each scroll back through onScroll and recomputes isLive. The selected channel and
 * currentTimePosition become a pixel pair: the vertical part places the list, and the horizontal
 * part is reached by an animated or immediate scroll when no filter is in use.
 */
package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.core

import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.cyrolio.tvmovie.advertisement.data.AdUnitValues
import com.cyrolio.tvmovie.advertisement.ui.AdaBannerView
import com.cyrolio.tvmovie.scenes.program.data.Channel
import com.cyrolio.tvmovie.scenes.program.data.ProgramEntry
import com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.core.epgContentInternalState.rememberEPGInternalState
import com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.singleBroadcastRow.SingleChannelRow
import com.cyrolio.tvmovie.theme.Theme
import kotlinx.coroutines.delay

@Composable
fun EPGContentView(
    isFilterUsed: Boolean,
    channels: List<Pair<Channel, List<ProgramEntry>>>,
    chunkWidth: Double,
    epgRowHeight: Double,
    timelineWidth: Double,
    offsetInMinutes: Int,
    isCurrentDay: Boolean,
    currentTimePosition: Int,
    viewModelId: String,
    onAutoScroll: () -> Unit,
    onScroll: (Float, Float, Float) -> Unit,
    onTapped: (String, String) -> Unit,
    onChannelTapped: (String) -> Unit,
    shouldTitleFollowScroll: Boolean,
    selectedChannelId: String,
) {

    // Converts dp sizes to pixels with the current density; for example, 120 dp at density 2 gives
    // 240 px.
    val epgRowHeightPx = with(LocalDensity.current) { epgRowHeight.dp.toPx() }
    val chunkWidthPx = with(LocalDensity.current) { chunkWidth.dp.toPx() }
    val timelineWidthPx = with(LocalDensity.current) { timelineWidth.dp.toPx() }

    // Shared state keyed by viewModelId. Every row, the drag handler and both effects read and
    // change the horizontal offset, row delta and container width through it.
    val epgState = rememberEPGInternalState(key = viewModelId)

    // Vertical offset is row index times (row height + 5) px. Horizontal offset is minutes past
    // offsetInMinutes times chunkWidthPx/60, as a broadcast is chunkWidth wide per hour. Example:
    // index 3, rows 120 px, 90 minutes at 120 px per hour gives y = 3 × 125 = 375 and x = 90 × 2 =
    // 180.
    val normalizedInitialOffset = remember(
        selectedChannelId, currentTimePosition, offsetInMinutes, epgRowHeightPx, chunkWidthPx
    ) {
        // Compares as strings because selectedChannelId arrives as a String and originId does not.
        val indexOfCurrentChannel = channels.indexOfFirst {
            it.first.originId.toString() == selectedChannelId
        }
        // If no channel matches, indexOfFirst gives -1 and this falls back to 0, so yOffset is 0
        // and the effect at the end does not scroll.
        val clampedIndex = indexOfCurrentChannel.coerceAtLeast(0)
        // Times before offsetInMinutes clamp to 0; for example, position 30 with offset 60 gives x
        // = 0.
        val normalizedMinutes =
            (currentTimePosition.toFloat() - offsetInMinutes).coerceAtLeast(0f)

        val yOffset = clampedIndex * (epgRowHeightPx + 5f)
        val xOffset = normalizedMinutes * (chunkWidthPx / 60f)

        yOffset to xOffset
    }

    // The offset counts from the top of item 0, which is the first banner. These values only apply
    // when the state is first created, so later channel changes rely on the effect at the end.
    val scrollState = rememberLazyListState(
        initialFirstVisibleItemIndex = 0,
        initialFirstVisibleItemScrollOffset = normalizedInitialOffset.first.toInt()
    )

    // The first channel gets its own item; the regular rows start behind it.
    val startIndex = 1
    val offset = 0.dp

    // originId of the row whose onScrolled updates the shared state; null means no row currently
    // holds it.
    var activeScrollRow by remember { mutableStateOf<String?>(null) }
    // Drives showTimeLine on every row; the auto-scroll callbacks and the active row's scroll
    // callback set it.
    var isLive by remember { mutableStateOf(false) }

    // Reruns whenever the filter toggles. With no filter, position 0 animates to the target with
    // isLive set for the duration, and any other position jumps there. The rows move through the
    // shared row delta; the active row adds what it scrolled to the shared offset.
    LaunchedEffect(isFilterUsed) {
        if (!isFilterUsed) {
            // Distance from the current shared offset to the target x; for example, a target of
            // 180 with cumulativeOffset 60 gives 120.
            val distance = normalizedInitialOffset.second - epgState.cumulativeOffset
            // Position 0 gets the animated path, and isLive shows the timeline while the animation
            // runs.
            if (currentTimePosition == 0) {
                isLive = true
                epgState.autoScrollTo(
                    targetOffset = -distance,
                    onFinished = { isLive = false },
                    onCanceled = { isLive = false }
                )
            } else {
                // A drag of -distance sets the row delta to distance.
                epgState.onHorizontalDrag(-distance, onAutoScroll, false)
            }
        } else {
            // Give the filtered content time to lay out before auto-scrolling.
            delay(500L)
            // If isFilterUsed changes again within the delay, the effect restarts and this call is
            // skipped.
            onAutoScroll()
        }
    }

    // Horizontal drags are taken here, not by the rows, and move every row through epgState; a drag
    // also ends a requested automatic scroll.
    LazyColumn(
        verticalArrangement = Arrangement.spacedBy(5.dp),
        state = scrollState,
        modifier = Modifier
            .fillMaxWidth()
            .onSizeChanged { epgState.updateContainerWidth(it.width.toFloat()) }
            .pointerInput(Unit) {
                // Each move records its pointer time and position before applying the drag, so the
                // velocity sample matches the move. onDragStart clears earlier samples, and
                // onDragEnd passes epgState.decaySpec. Consuming the change keeps other pointer
                // handlers from acting on the same move.
                detectHorizontalDragGestures(
                    onDragStart = { epgState.resetVelocityTracking() },
                    onDragEnd = { epgState.onDragEnd(onAutoScroll, true, epgState.decaySpec) },
                    onHorizontalDrag = { change: PointerInputChange, dragAmount: Float ->
                        change.consume()
                        epgState.addPointerPosition(change.uptimeMillis, change.position)
                        epgState.onHorizontalDrag(dragAmount, onAutoScroll, true)
                    }
                )
            }
    ) {
        // Leading banner; the second banner at the end uses the same identifierKey with position
        // 2.
        item {
            AdaBannerView(
                adUnit = AdUnitValues.programAdUnit,
                identifierKey = viewModelId,
                position = 1,
                backgroundColor = Theme.surfaceBackground
            )
        }

        // With no channels, the list holds only the two banners.
        if (channels.isNotEmpty()) {
            item {
                // True when no row is active or this row already is.
                val isActiveScrollRow = activeScrollRow == null
                    || activeScrollRow == channels.first().first.originId.toString()

                // Claim as the active row on first composition when nothing is active.
                if (isActiveScrollRow || activeScrollRow == null) {
                    activeScrollRow = channels.first().first.originId.toString()
                }

                // This row always gets showNowIndicator = true. Its scroll callback still
                // checks the computed flag.
                SingleChannelRow(
                    isFilterUsed = isFilterUsed,
                    timelineOffset = offset + epgRowHeight.dp,
                    entry = channels.first(),
                    chunkWidth = chunkWidth,
                    rowHeight = epgRowHeight + 5,
                    scrollDelta = epgState.rowScrollDelta,
                    cumulativeOffset = epgState.cumulativeOffset,
                    scrollKey = epgState.deltaEpsilon,
                    showTimeLine = isLive,
                    showNowIndicator = channels.first().first.originId.toString() ==
                        channels.first().first.originId.toString(),
                    onScrolled = remember(
                        isActiveScrollRow, epgState, offsetInMinutes, currentTimePosition,
                        isCurrentDay, onScroll, timelineWidthPx
                    ) {
                        { deltaX: Float ->
                            if (isActiveScrollRow) {
                                // isLive holds when currentTimePosition lies within
                                // offsetInMinutes of curTime on the current day; for example,
                                // curTime 600 and offset 60 accept 540 through 660, so a position
                                // of 620 is live.
                                val curTime = epgState.currentTimeIn15minRange
                                val offsetMins = offsetInMinutes.toFloat()
                                isLive = curTime - offsetMins <= currentTimePosition.toFloat()
                                    && currentTimePosition.toFloat() <= curTime + offsetMins
                                    && isCurrentDay

                                // Only the active row changes the shared state and calls onScroll,
                                // so each scroll is applied once; other rows ignore deltaX.
                                epgState.applyRowScrollDelta(deltaX)

                                // Reports the shared offset and container width, each shifted by
                                // offsetInMinutes, together with the timeline width in pixels.
                                onScroll(
                                    epgState.cumulativeOffset + offsetMins,
                                    timelineWidthPx,
                                    epgState.containerWidthPx + offsetMins
                                )
                            }
                        }
                    },
                    onTapped = onTapped,
                    onChannelTapped = onChannelTapped,
                    shouldTitleFollowScroll = shouldTitleFollowScroll,
                    onDestroyed = remember(channels) {
                        {
                            // Clears only its own claim, so another row's claim stays, and the
                            // next composed row can take over.
                            if (activeScrollRow == channels.first().first.originId.toString()) {
                                activeScrollRow = null
                            }
                        }
                    },
                )
            }
        }

        // Skips the first channel, which gets its own item above. An index in the key keeps keys
        // unique if originIds repeat.
        items(
            count = channels.drop(startIndex).size,
            key = { index -> "${channels[index + startIndex].first.originId}-$index" }
        ) { index ->
            val entry = channels[index + startIndex]

            // True when no row is active or this row already holds the claim.
            val isActiveScrollRow = activeScrollRow == null
                || activeScrollRow == entry.first.originId.toString()

            // Claim as the active row on first composition when nothing is active.
            if (isActiveScrollRow || activeScrollRow == null) {
                activeScrollRow = entry.first.originId.toString()
            }

            // Same wiring as the first row, except showNowIndicator follows the active-row flag.
            // The onScrolled lambda is remembered with isActiveScrollRow as a key, so it is
            // rebuilt when the row gains or loses the claim.
            SingleChannelRow(
                isFilterUsed = isFilterUsed,
                timelineOffset = offset + epgRowHeight.dp,
                entry = entry,
                chunkWidth = chunkWidth,
                rowHeight = epgRowHeight + 5,
                scrollDelta = epgState.rowScrollDelta,
                cumulativeOffset = epgState.cumulativeOffset,
                scrollKey = epgState.deltaEpsilon,
                showTimeLine = isLive,
                showNowIndicator = isActiveScrollRow,
                onScrolled = remember(
                    isActiveScrollRow, epgState, offsetInMinutes, currentTimePosition,
                    isCurrentDay, onScroll, timelineWidthPx
                ) {
                    { deltaX: Float ->
                        if (isActiveScrollRow) {
                            // Same window test as the first row, here using the Int
                            // offsetInMinutes directly.
                            val curTime = epgState.currentTimeIn15minRange
                            isLive = curTime - offsetInMinutes <= currentTimePosition.toFloat()
                                && currentTimePosition.toFloat() <= curTime + offsetInMinutes
                                && isCurrentDay

                            epgState.applyRowScrollDelta(deltaX)

                            onScroll(
                                epgState.cumulativeOffset + offsetInMinutes,
                                timelineWidthPx,
                                epgState.containerWidthPx + offsetInMinutes
                            )
                        }
                    }
                },
                onTapped = onTapped,
                onChannelTapped = onChannelTapped,
                shouldTitleFollowScroll = shouldTitleFollowScroll,
                onDestroyed = remember(entry) {
                    {
                        // Releases the claim only if this entry still holds it.
                        if (activeScrollRow == entry.first.originId.toString()) {
                            activeScrollRow = null
                        }
                    }
                },
            )
        }

        item {
            AdaBannerView(
                adUnit = AdUnitValues.programAdUnit,
                identifierKey = viewModelId,
                position = 2,
                backgroundColor = Theme.surfaceBackground
            )
        }
    }

    // Also runs on first composition and reruns on each new selectedChannelId. It reads the offset
    // pair from the composition that launched it. A zero offset means the first channel or no
    // match, and then no scroll happens.
    LaunchedEffect(selectedChannelId) {
        if (normalizedInitialOffset.first != 0f) {
            scrollState.scrollToItem(0, normalizedInitialOffset.first.toInt())
        }
    }
}
