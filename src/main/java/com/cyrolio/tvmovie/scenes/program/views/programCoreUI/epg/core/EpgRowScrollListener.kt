package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.core

import androidx.compose.runtime.MutableState

import com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.core.epgContentInternalState.EPGInternalState

/** On-scroll callback of a channel row; acts only for the active row, updates the live flag and forwards the offsets. */
internal class EpgRowScrollListener(
    private val isActiveScrollRow: Boolean,
    private val epgState: EPGInternalState,
    private val offsetInMinutes: Int,
    private val currentTimePosition: Int,
    private val isCurrentDay: Boolean,
    private val onScroll: (Float, Float, Float) -> Unit,
    private val timelineWidthPx: Float,
    private val isLive: MutableState<Boolean>
) : (Float) -> Unit {

    /**
     * Only the active row updates the live flag and forwards offsets, so several rows moving
     * together report one scroll instead of many.
     */
    override fun invoke(delta: Float) {
        // Update only when the row is in active scroll state
        if (isActiveScrollRow) {
            val currentTimeIn15MinRange = epgState.currentTimeIn15minRange
            // Live only on the current day with currentTimePosition inside currentTimeIn15minRange
            // ± offsetInMinutes, both ends inclusive: range 600, offset 30 gives 570..630.
            isLive.value =
                ((currentTimeIn15MinRange - offsetInMinutes) <= currentTimePosition &&
                        currentTimePosition <= ((currentTimeIn15MinRange + offsetInMinutes)) &&
                        isCurrentDay)
            epgState.applyRowScrollDelta(delta)

            // Both cumulativeOffset and containerWidthPx are shifted by offsetInMinutes.
            onScroll(
                epgState.cumulativeOffset + offsetInMinutes,
                timelineWidthPx,
                epgState.containerWidthPx + offsetInMinutes
            )
        }
    }
}
