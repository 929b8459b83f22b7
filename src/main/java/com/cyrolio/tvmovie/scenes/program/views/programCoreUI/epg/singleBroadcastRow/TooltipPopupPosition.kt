package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.singleBroadcastRow

import androidx.compose.ui.unit.IntOffset

/**
 * Where the tooltip bubble goes: offset.x counts from the window centre, offset.y from the anchor,
 * and centerPositionX is the anchor's centre in window pixels. The defaults hold until the anchor
 * is first positioned.
 */
data class TooltipPopupPosition(
    val offset: IntOffset = IntOffset(0, 0),
    val alignment: TooltipAlignment = TooltipAlignment.TopCenter,
    val centerPositionX: Float = 0f
)
