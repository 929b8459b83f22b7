/*
 * Draws the channel row at a given list index and links it to scroll state that all rows share.
 * When a row composes, it claims the shared activeScrollRow if that is free or already holds its
 * own channel id. An EpgRowScrollListener built with the result of that claim forwards scroll
 * deltas to EPGInternalState and onScroll. An EpgActiveRowReset, handed to SingleChannelRow as
 * onDestroyed, frees the claim again. Scroll values from epgState and the isLive flag feed
 * SingleChannelRow, so rows redraw while the active row scrolls.
 */
package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.core

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp

import com.cyrolio.tvmovie.scenes.program.data.Channel
import com.cyrolio.tvmovie.scenes.program.data.ProgramEntry
import com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.core.epgContentInternalState.EPGInternalState
import com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.singleBroadcastRow.SingleChannelRow

import kotlin.Pair

/** Item content for each channel row of the EPG list. */
internal class EpgItemsRowContent(
    private val items: List<Pair<Channel, List<ProgramEntry>>>,
    private val offset: Float,
    private val epgRowHeight: Double,
    private val epgState: EPGInternalState,
    private val channels: List<Pair<Channel, List<ProgramEntry>>>,
    private val isFilterUsed: Boolean,
    private val chunkWidth: Double,
    private val offsetInMinutes: Int,
    private val currentTimePosition: Int,
    private val isCurrentDay: Boolean,
    private val onScroll: (Float, Float, Float) -> Unit,
    private val timelineWidthPx: Float,
    private val onTapped: (String, String) -> Unit,
    private val onChannelTapped: (String) -> Unit,
    private val shouldTitleFollowScroll: Boolean,
    private val activeScrollRow: MutableState<String?>,
    private val isLive: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must be a valid position in items, or this lookup throws.
        val entry = items[index]
        // Claim the active scroll row when none is set or it already belongs to this channel
        val isActiveScrollRow =
            activeScrollRow.value == null || activeScrollRow.value == entry.first.originId.toString()
        if (isActiveScrollRow) {
            // The state is written during composition. The first row composed while the value is
            // null takes the claim, for example "A". Row B then sees "A", gets false, and its
            // listener stays silent until the value is reset.
            activeScrollRow.value = entry.first.originId.toString()
        }
        // height and offset for each row
        val rowHeight = epgRowHeight.toFloat().dp
        // For example, a height of 60 and an offset of -20 give 40, which is later passed on as dp
        // for timelineOffset.
        val differenceHeight = rowHeight.value + offset
        // Reading isLive.value subscribes this composable, so when the scroll listener changes the
        // flag, the row recomposes and shows or hides its timeline.
        val isLiveValue = isLive.value
        // The listener is rebuilt when any key changes, notably when the claim result flips.
        // isLive is passed as state rather than as a value, so the listener writes to the shared
        // flag.
        val onRowScroll = remember(
            isActiveScrollRow, epgState, offsetInMinutes, currentTimePosition,
            isCurrentDay, onScroll, timelineWidthPx
        ) {
            EpgRowScrollListener(
                isActiveScrollRow = isActiveScrollRow,
                epgState = epgState,
                offsetInMinutes = offsetInMinutes,
                currentTimePosition = currentTimePosition,
                isCurrentDay = isCurrentDay,
                onScroll = onScroll,
                timelineWidthPx = timelineWidthPx,
                isLive = isLive
            )
        }
        // reset active scroll row
        val onActiveReset = remember(entry) {
            // This is keyed on entry alone, so the reset keeps the activeScrollRow it was first
            // built with until the channel entry changes.
            EpgActiveRowReset(
                entry = entry,
                activeScrollRow = activeScrollRow
            )
        }
        // rowHeight adds 5 to epgRowHeight, while timelineOffset uses the height without it. The
        // now indicator appears only in the row whose channel originId equals that of the first
        // channel, and channels.first() throws if channels is empty.
        SingleChannelRow(
            isFilterUsed = isFilterUsed,
            timelineOffset = differenceHeight.dp,
            entry = entry,
            chunkWidth = chunkWidth,
            rowHeight = epgRowHeight + 5,
            scrollDelta = epgState.rowScrollDelta,
            cumulativeOffset = epgState.cumulativeOffset,
            scrollKey = epgState.deltaEpsilon,
            showTimeLine = isLiveValue,
            showNowIndicator = channels.first().first.originId.toString() == entry.first.originId.toString(),
            onScrolled = onRowScroll,
            onTapped = onTapped,
            onChannelTapped = onChannelTapped,
            shouldTitleFollowScroll = shouldTitleFollowScroll,
            onDestroyed = onActiveReset
        )
    }
}
