/*
 * Lays out a program-guide grid as a vertical LazyColumn: a leading item, an upper block of
 * channel rows, a separator, a lower block of rows and a footer. Horizontal drags are caught on
 * the enclosing Box and fed into one shared internal state, which every row receives, so all rows
 * move sideways together. A drag start resets velocity tracking, each drag step records the
 * pointer sample and applies the delta, and the drag end hands the motion to the state's decay
 * spec. A LaunchedEffect moves the same state to the broadcast time position when an automatic
 * scroll is requested.
 */
package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.core

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.cyrolio.tvmovie.base.utils.TimeUtils
import com.cyrolio.tvmovie.base.utils.isSameDay
import com.cyrolio.tvmovie.scenes.program.data.Channel
import com.cyrolio.tvmovie.scenes.program.data.ProgramEntry
import com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.core.epgContentInternalState.rememberEPGInternalState
import com.cyrolio.tvmovie.theme.Theme
import kotlinx.datetime.LocalTime
import kotlin.math.max

@Composable
fun EPGContentView(
    isVisible: Boolean,
    channels: List<Pair<Channel, List<ProgramEntry>>>,
    scale: Double,
    hourWidth: Double,
    channelColumnWidth: Double,
    visibleCount: Int,
    isRequestedAutomaticScroll: Boolean,
    broadcastTimePosition: Int,
    viewModelId: String,
    onAutoScroll: () -> Unit,
    onScroll: (Float, Float, Float) -> Unit,
    onTapped: (String, String) -> Unit,
    onChannelTapped: (String) -> Unit,
    highlight: Boolean,
    selectedId: String = viewModelId,
) {
    // One state instance is passed to every row, so any offset change made by a drag or by
    // auto-scroll applies to the whole grid.
    val state = rememberEPGInternalState(
        selectedId = selectedId
    )
    val density: Density = LocalDensity.current
    // Selection and overlay visibility are held here, above the rows, so every row reads and
    // writes the same two values.
    val selectedProgramId = remember { mutableStateOf<String?>(null) }
    val showInfoOverlay = remember { mutableStateOf(false) }
    val channelColumnWidthPx = with(density) { channelColumnWidth.toFloat().dp.toPx() }
    // The quarter-hour width is converted to pixels and truncated by toInt, so it can be slightly
    // smaller than the dp value below.
    val quarterHourWidthPx = with(density) {
        (hourWidth * TimeUtils.convertLocalTimeToDouble(LocalTime(0, 15))).toFloat().dp.toPx()
    }.toInt()
    // The same width stays in dp for row layout, where it is not truncated.
    val quarterHourWidth = (hourWidth * TimeUtils.convertLocalTimeToDouble(
        LocalTime(0, 15)
    )).toFloat().dp

    // The effect restarts whenever either key changes, but it only scrolls while the flag is set.
    LaunchedEffect(broadcastTimePosition, isRequestedAutomaticScroll) {
        if (isRequestedAutomaticScroll) {
            // The target is measured against the offset already applied and pulled back by one
            // quarter-hour width, then negated for the state; for example, position 1000,
            // cumulative offset 200 and quarter width 60 give 740, passed as -740.
            val targetScroll = broadcastTimePosition - state.cumulativeOffset - quarterHourWidthPx
            state.autoScrollTo(
                targetOffset = -targetScroll,
                onAutoScroll = { onAutoScroll() },
                onScrollChange = {}
            )
        }
    }

    val halfScreenWidth = remember { mutableStateOf(0f) }
    // pointerInput is keyed on Unit and never restarts, so the gesture lambdas read these holders
    // to get the current flag and callback rather than those from the first composition.
    val latestIsRequestedAutomaticScroll = rememberUpdatedState(isRequestedAutomaticScroll)
    val latestOnAutoScroll = rememberUpdatedState(onAutoScroll)

    // Upper half gets the extra channel when the count is odd
    val channelCount = max(
        1,
        if (channels.size % 2 == 1) {
            // For example, 5 channels give 3 rows in the upper block; the lower block then takes
            // the last 2, so the two blocks cover every channel once without overlap.
            channels.size / 2 + 1
        } else {
            channels.size / 2
        }
    )
    // The result is true only when the first program of the first channel airs on the current day;
    // an empty channel list, an empty program list or a null airTime gives false.
    val hasCurrentDate = channels.firstOrNull()?.second?.firstOrNull()?.airTime?.let {
        isSameDay(
            TimeUtils.parseAirTime(it),
            TimeUtils.getCurrentDateTimeInMidnight()
        )
    } ?: false

    Box(
        modifier = Modifier
            .fillMaxSize()
            .onSizeChanged {
                halfScreenWidth.value = it.width.toFloat()
                // The measured width in pixels is passed to the shared state on every size change,
                // including the first layout.
                state.updateContainerWidth(it.width)
            }
            .pointerInput(Unit) {
                // Each drag change is consumed before it is recorded, so other pointer handlers
                // see it as already used.
                detectHorizontalDragGestures(
                    onDragStart = {
                        state.resetVelocityTracking()
                    },
                    onDragEnd = {
                        state.onDragEnd(
                            latestOnAutoScroll.value,
                            latestIsRequestedAutomaticScroll.value,
                            state.decaySpec
                        )
                    },
                    onHorizontalDrag = { change: PointerInputChange, dragAmount: Float ->
                        change.consume()
                        state.addPointerPosition(change.uptimeMillis, change.position)
                        state.onHorizontalDrag(
                            dragAmount,
                            latestOnAutoScroll.value,
                            latestIsRequestedAutomaticScroll.value
                        )
                    }
                )
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The LazyColumn scrolls only vertically; sideways movement comes from the Box's drag
        // handler through the shared state.
        LazyColumn(
            modifier = Modifier.background(Theme.surfaceBackground)
        ) {
            item {
                epgLeadingItem(viewModelId = viewModelId)
            }

            // Two or more channels are split into the two blocks. Exactly one channel gets the
            // single-channel item instead. With no channels, only the leading, separator and
            // footer items appear.
            if (channels.size >= 2) {
                val channelTop = channels.take(channelCount)
                items(channelTop) { channel ->
                    epgChannelItem(
                        channel = channel,
                        channels = channels,
                        quarterHourWidth = quarterHourWidth,
                        scale = scale,
                        state = state,
                        isVisible = isVisible,
                        hourWidth = hourWidth,
                        verryMin5 = quarterHourWidthPx,
                        topChannels = visibleCount,
                        isDayNow = hasCurrentDate,
                        onScroll = onScroll,
                        channelColumnWidthPx = channelColumnWidthPx,
                        onTapped = onTapped,
                        onChannelTapped = onChannelTapped,
                        highlight = highlight,
                        selectedProgramId = selectedProgramId,
                        showInfoOverlay = showInfoOverlay
                    )
                }
            } else if (channels.size == 1) {
                item {
                    // The whole list is passed here, and this item has no channel argument of its
                    // own.
                    epgSingleChannelItem(
                        channels = channels,
                        scale = scale,
                        quarterHourWidth = quarterHourWidth,
                        state = state,
                        isVisible = isVisible,
                        hourWidth = hourWidth,
                        verryMin5 = quarterHourWidthPx,
                        topChannels = visibleCount,
                        isDayNow = hasCurrentDate,
                        onScroll = onScroll,
                        channelColumnWidthPx = channelColumnWidthPx,
                        onTapped = onTapped,
                        onChannelTapped = onChannelTapped,
                        highlight = highlight,
                        selectedProgramId = selectedProgramId,
                        showInfoOverlay = showInfoOverlay
                    )
                }
            }

            item {
                // The separator is always emitted, even when a block above or below it is empty.
                epgSeparatorItem(viewModelId = viewModelId)
            }

            if (channels.size >= 2) {
                // size / 2 rounds down, so the lower block gets the smaller half when the count is
                // odd.
                val channelBottom = channels.takeLast(channels.size / 2)
                items(channelBottom) { channel ->
                    epgChannelItem(
                        channel = channel,
                        channels = channels,
                        quarterHourWidth = quarterHourWidth,
                        scale = scale,
                        state = state,
                        isVisible = isVisible,
                        hourWidth = hourWidth,
                        verryMin5 = quarterHourWidthPx,
                        topChannels = visibleCount,
                        isDayNow = hasCurrentDate,
                        onScroll = onScroll,
                        channelColumnWidthPx = channelColumnWidthPx,
                        onTapped = onTapped,
                        onChannelTapped = onChannelTapped,
                        highlight = highlight,
                        selectedProgramId = selectedProgramId,
                        showInfoOverlay = showInfoOverlay
                    )
                }
            }

            item {
                // The footer always comes last, after both channel blocks.
                epgFooterItem(viewModelId = viewModelId)
            }
        }
    }
}
