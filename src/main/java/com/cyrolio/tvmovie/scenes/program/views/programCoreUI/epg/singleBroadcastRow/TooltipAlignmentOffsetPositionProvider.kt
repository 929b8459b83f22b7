package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.singleBroadcastRow

import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/**
 * Places the tooltip bubble: vertically by alignment against the anchor plus offset.y,
 * horizontally centred on the window plus offset.x, kept inside the window with paddingRight to
 * its right edge. onRectPositioned gets centerPositionX relative to the bubble's left edge, which
 * is where its arrow belongs.
 */
class TooltipAlignmentOffsetPositionProvider(
    private val alignment: Alignment,
    private val offset: IntOffset,
    private val centerPositionX: Float,
    private val paddingRight: Float,
    private val onRectPositioned: (Float) -> Unit
) : PopupPositionProvider {

    override fun calculatePosition(
        anchorBounds: IntRect,
        windowSize: IntSize,
        layoutDirection: LayoutDirection,
        popupContentSize: IntSize
    ): IntOffset {
        // TopCenter puts the bubble's top on the anchor's top, BottomCenter its bottom on the
        // anchor's bottom; offset.y then moves it off the anchor.
        val anchorPoint = alignment.align(IntSize.Zero, anchorBounds.size, layoutDirection)
        val popupPoint = alignment.align(IntSize.Zero, popupContentSize, layoutDirection)
        val y = anchorBounds.top + anchorPoint.y - popupPoint.y + offset.y

        // The right-edge limit is applied first, so a bubble wider than the window stays at 0.
        val x = (windowSize.width / 2 - popupContentSize.width / 2 + offset.x)
            .coerceAtMost((windowSize.width - popupContentSize.width - paddingRight).toInt())
            .coerceAtLeast(0)

        onRectPositioned(centerPositionX - x)
        return IntOffset(x, y)
    }
}
