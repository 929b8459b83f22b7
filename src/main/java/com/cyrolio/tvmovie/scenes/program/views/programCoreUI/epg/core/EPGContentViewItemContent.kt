/*
 * Renders one channel row of the guide list, chosen by index, and passes the shared scroll values
 * of EPGInternalState (row delta, cumulative offset and the per-delta epsilon used as scrollKey)
 * to SingleChannelRow. The shared activeScrollRow state decides which row counts as scrolling. The
 * first row composed while it is null claims it with its channel origin id. Each row also gets a
 * remembered scroll listener and a remembered EpgActiveRowReset, which is passed as its
 * onDestroyed callback.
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

/**
 * Content lambda for a lazy list item. index selects the row from items, but the first-row check
 * uses channels, which must not be empty.
 */
internal class EPGContentViewItemContent(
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
        // An index outside items throws IndexOutOfBoundsException here.
        val item = items[index]
       // A row may scroll when no row is active yet or it is the active one
       val isScrolling =
           activeScrollRow.value == null || activeScrollRow.value == item.first.originId.toString()

       // Only a row that is already active, or the first one seen while no row is active, writes
       // its id. For example, if the active id is "7" and this row's id is "9", the value stays
       // "7".
       if (isScrolling || activeScrollRow.value == null) activeScrollRow.value = item.first.originId.toString()

       // The timeline offset is the offset plus one row height, and the row draws 5 units taller
       // than epgRowHeight. The now indicator shows only for the row whose origin id matches the
       // first entry of channels.
       SingleChannelRow(
           isFilterUsed = isFilterUsed,
           timelineOffset = offset.dp + epgRowHeight.toFloat().dp,
           entry = item,
           chunkWidth = chunkWidth,
           rowHeight = epgRowHeight + 5,
           scrollDelta = epgState.rowScrollDelta,
           cumulativeOffset = epgState.cumulativeOffset,
           scrollKey = epgState.deltaEpsilon,
           showTimeLine = isLive.value,
           showNowIndicator = channels.first().first.originId.toString() == item.first.originId.toString(),
           onScrolled = remember(isScrolling, epgState, offsetInMinutes, currentTimePosition, isCurrentDay, onScroll, timelineWidthPx) {
               // The listener is rebuilt only when a remember key changes, such as isScrolling
               // flipping for this row. isLive is passed as the state object itself, not as a key.
               EpgRowScrollListener(isScrolling, epgState, offsetInMinutes, currentTimePosition, isCurrentDay, onScroll, timelineWidthPx, isLive)
           },
           onTapped = onTapped,
           onChannelTapped = onChannelTapped,
           shouldTitleFollowScroll = shouldTitleFollowScroll,
           onDestroyed = remember(item) { EpgActiveRowReset(item, activeScrollRow) }
       )
    }
}
