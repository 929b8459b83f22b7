/*
 * Lays out a channel program grid by deriving the row height, timeline width and full-day width
 * from one hour width, which is then scaled by the given ratios. It fires onScreenOpen once and
 * records the container's measured width. The channels, the scaled sizes and the callbacks are all
 * passed straight through to EPGContentView inside a Box.
 */
package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

import com.cyrolio.bauermobileshared.base.isTablet
import com.cyrolio.tvmovie.scenes.program.data.Channel
import com.cyrolio.tvmovie.scenes.program.data.ProgramEntry
import com.cyrolio.tvmovie.theme.Theme

/**
 * selectedChannelId falls back to viewModelId when the caller does not supply it.
 */
@Composable
fun ChannelEPGCoreView(
    isFilterUsed: Boolean,
    listOfChannels: List<Pair<Channel, List<ProgramEntry>>>,
    timeOffset: Double,
    hourWidth: Double,
    rowHeightRatio: Double,
    showNowLine: Boolean,
    timelineRatio: Double,
    viewModelId: String,
    onAutoScroll: (() -> Unit),
    onScroll: (scrollValue: Float, fullWidth: Float, scrollWidth: Float) -> Unit,
    onTapped: (String, String) -> Unit,
    onScreenOpen: () -> Unit,
    shouldTitleFollowScroll: Boolean,
    onChannelTapped: (id: String) -> Unit,
    selectedChannelId: String = viewModelId,
) {
    // Keyed on hourWidth, so the value is recomputed only when the hour width changes; for
    // example, 200 becomes 4800.
    val dayWidth by remember(hourWidth) { derivedStateOf { hourWidth * 24.0 } } // hourWidth * 24 hours
    val density = LocalDensity.current
    // The product of the two doubles is read directly as dp; for example, 200 × 0.4 gives an 80dp
    // row.
    val rowHeight = (hourWidth * rowHeightRatio).toFloat().dp
    // Converting to pixels uses the current screen density and truncates the result; for example,
    // 80dp at density 2 gives 160px.
    val rowHeightPx = with(density) { rowHeight.toPx().toInt() }
    val timelineWidth = (hourWidth * timelineRatio).toFloat().dp
    val timelineWidthPx = with(density) { timelineWidth.toPx().toInt() }
    // Held across recompositions and starts at 0dp until the first layout pass.
    val containerWidthState = remember { mutableStateOf(0.dp) }
    // The Unit key never changes, so the effect starts once when the view enters composition and
    // does not run again on recomposition.
    LaunchedEffect(Unit) {
        onScreenOpen()
    }
    // On tablets the 24dp padding comes before background, so it stays outside the coloured area,
    // while the 5dp top padding sits inside it.
    Box(
        modifier = (Modifier.padding(start = 24.dp, top = 24.dp).takeIf { isTablet() } ?: Modifier)
            .background(Theme.surfaceBackground)
            .padding(top = 5.dp)
            .onGloballyPositioned { coordinates ->
                with(density) {
                    // The measured size is in pixels, so it is converted back to dp through the
                    // same density.
                    containerWidthState.value = coordinates.size.width.toDp()
                }
            },
        contentAlignment = Alignment.TopStart
    ) {
        // EPG grid
        // timeOffset is in hours; the grid takes minutes and puts that time a quarter hour in from
        // the left edge. Its timeline spans the whole day.
        EPGContentView(
            isFilterUsed = isFilterUsed,
            channels = listOfChannels,
            chunkWidth = hourWidth,
            epgRowHeight = rowHeight.value.toDouble(),
            timelineWidth = dayWidth,
            offsetInMinutes = 15,
            isCurrentDay = showNowLine,
            currentTimePosition = (timeOffset * 60).toInt(),
            viewModelId = viewModelId,
            onAutoScroll = onAutoScroll,
            onScroll = onScroll,
            onTapped = onTapped,
            onChannelTapped = onChannelTapped,
            shouldTitleFollowScroll = shouldTitleFollowScroll,
            selectedChannelId = selectedChannelId,
        )
    }
}
