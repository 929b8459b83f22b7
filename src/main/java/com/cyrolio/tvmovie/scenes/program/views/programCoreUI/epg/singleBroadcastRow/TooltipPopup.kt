/*
 * Shows a tooltip bubble anchored to a tappable requester view. A tap on the requester toggles a
 * flag, and each layout pass turns the requester's window bounds into a TooltipPopupPosition via
 * calculateTooltipPopupPosition. The inner TooltipPopup places a Popup through
 * TooltipAlignmentOffsetPositionProvider, whose callback feeds back the arrow x used by
 * BubbleLayout to draw the body and arrow. Fading is driven by one animated alpha, and a second
 * flag keeps the popup composed for 200 ms after hiding so the fade-out can play. Tapping the
 * bubble runs the caller's callback and then dismisses it.
 */
package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.singleBroadcastRow

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties
import com.cyrolio.bauermobileshared.base.getScreenHeight
import com.cyrolio.bauermobileshared.base.getScreenWidth
import com.cyrolio.tvmovie.theme.Theme
import kotlinx.coroutines.delay
import kotlin.math.roundToInt

/**
 * Stateful entry point: owns the show flag and the last computed position, and hands the requester
 * a modifier that wires tapping and positioning.
 */
@Composable
fun TooltipPopup(
    modifier: Modifier = Modifier,
    requesterView: @Composable (Modifier) -> Unit,
    tooltipContent: @Composable () -> Unit,
    onContentTapped: () -> Unit
) {
    var isShowTooltip by remember { mutableStateOf(false) }
    // Replaced on every global positioning of the requester, so it follows the anchor when it
    // moves.
    var tooltipPosition by remember { mutableStateOf(TooltipPopupPosition()) }
    
    // Visibility state for animation
    var visible by remember { mutableStateOf(false) }

    // AnimateFloatAsState + alpha(alpha) => Handles Fade In/Out smoothly
    val alpha by animateFloatAsState(
        targetValue = if (isShowTooltip) 1f else 0f,
        animationSpec = tween(durationMillis = 200) // 200ms transition
    )

    val density = LocalDensity.current
    // The screen size helpers' numbers are treated as dp and converted to pixels, the unit
    // boundsInWindow reports.
    val windowWidthPx = with(density) { Dp(getScreenWidth()).toPx() }
    val windowHeightPx = with(density) { Dp(getScreenHeight()).toPx() }

    // Remembered so the lambda passed to noRippleClickable keeps the same identity across
    // recompositions.
    val onSwitchClick = remember { { isShowTooltip = !isShowTooltip } }

    // Keyed on isShowTooltip, so a new toggle cancels a pending delay: hiding and showing again
    // within 200 ms restarts the effect and visible stays true.
    LaunchedEffect(isShowTooltip) {
        if (isShowTooltip) {
            visible = true
        } else {
            // Wait for the animation to complete before removing from composition
            delay(200)
            visible = false
        }
    }

    // After hiding, alpha animates from 1 to 0 over 200 ms while visible is still true, so the
    // popup leaves composition only once the fade is done.
    if (isShowTooltip || visible) {
        TooltipPopup(
            position = tooltipPosition,
            onDismissRequest = { isShowTooltip = false },
            onContentTapped = onContentTapped,
            alpha = alpha
        ) {
            tooltipContent()
        }
    }

    // Rebuilt only when the window size changes.
    val onGloballyPositioned = remember(windowWidthPx, windowHeightPx) {
        { coordinates: LayoutCoordinates ->
            tooltipPosition = calculateTooltipPopupPosition(
                windowWidth = windowWidthPx,
                windowHeight = windowHeightPx,
                coordinates = coordinates
            )
        }
    }

    // The caller must apply this modifier to its requester's root, or taps and position updates
    // never reach the tooltip.
    requesterView(
        modifier
            .noRippleClickable { onSwitchClick() }
            .onGloballyPositioned(onGloballyPositioned)
    )
}

/**
 * Stateless popup: turns a position into an alignment plus pixel offset and shows BubbleLayout
 * inside a Popup.
 */
@Composable
fun TooltipPopup(
    position: TooltipPopupPosition,
    backgroundShape: Shape = RoundedCornerShape(6.dp),
    backgroundColor: Color = Theme.surfaceSection,
    arrowHeight: Dp = 8.dp,
    edgeMargin: Dp = 16.dp,
    onDismissRequest: (() -> Unit)? = null,
    onContentTapped: () -> Unit,
    alpha: Float,
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val popupOffset = position.offset
    // Starts at the requester's window center; after placement the provider reports the arrow x
    // through onRectPositioned and replaces it.
    var arrowPositionX by remember { mutableStateOf(position.centerPositionX) }
    val edgeMarginPx = with(density) { edgeMargin.toPx() }

    val arrowHeightPx = with(density) { arrowHeight.toPx().roundToInt() }
    // Vertical gap of three arrow heights, e.g. 8 dp at density 2 gives 16 px, so delta is 48 px.
    val delta = arrowHeightPx * 3
    // TopCenter, chosen when there is more room below the requester, moves the popup down by
    // delta; BottomCenter moves it up by the same amount.
    val (finalAlignment, finalPopupOffset) = when (position.alignment) {
        TooltipAlignment.TopCenter -> Pair(
            Alignment.TopCenter,
            popupOffset.copy(y = popupOffset.y + delta)
        )

        TooltipAlignment.BottomCenter -> Pair(
            Alignment.BottomCenter,
            popupOffset.copy(y = popupOffset.y - delta)
        )
    }
    // The provider is rebuilt only when alignment or offset changes; centerPositionX and the edge
    // margin are read at creation time.
    val positionProvider = remember(finalAlignment, finalPopupOffset) {
        TooltipAlignmentOffsetPositionProvider(
            alignment = finalAlignment,
            offset = finalPopupOffset,
            centerPositionX = position.centerPositionX,
            paddingRight = edgeMarginPx,
            onRectPositioned = { offsetXLocal ->
                arrowPositionX = offsetXLocal
            }
        )
    }

    // Back presses leave the tooltip open; onDismissRequest is still called for the other dismiss
    // paths Popup supports.
    Popup(
        popupPositionProvider = positionProvider,
        onDismissRequest = onDismissRequest,
        properties = PopupProperties(
            dismissOnBackPress = false
        )
    ) {
        val interactionSource = remember { MutableInteractionSource() }

        // The content callback runs before dismissal; the trailing Unit makes the block a () ->
        // Unit.
        val onTap = remember(onContentTapped, onDismissRequest) {
            {
                onContentTapped()
                onDismissRequest?.invoke()
                Unit
            }
        }

        // The shape's background is transparent because all visible drawing happens in
        // BubbleLayout's drawBehind.
        BubbleLayout(
            modifier = Modifier
                .background(color = Color.Transparent, backgroundShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null, // ensure no ripple
                    onClick = onTap
                ),
            backgroundColor = backgroundColor,
            alignment = position.alignment,
            arrowHeight = arrowHeight,
            arrowPositionX = arrowPositionX,
            alpha = alpha
        ) {
            content.invoke()
        }
    }
}
/**
 * Draws a rounded body with a triangular arrow behind its content and fades both with the given
 * alpha.
 */
@Composable
fun BubbleLayout(
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    alignment: TooltipAlignment = TooltipAlignment.TopCenter,
    arrowHeight: Dp,
    arrowPositionX: Float,
    alpha: Float, // Alpha of the bubble and its content
    content: @Composable () -> Unit,
) {
    val density = LocalDensity.current
    val arrowHeightPx = with(density) { arrowHeight.toPx() }

    // Rebuilt whenever a key changes, which during a fade means on each alpha frame.
    val drawBubble: DrawScope.() -> Unit = remember(arrowPositionX, alignment, backgroundColor, alpha, arrowHeightPx) {
        {
            // When arrowPositionX is zero or negative, no body or arrow is drawn, only the
            // content.
            if (arrowPositionX > 0) {
                val isTopCenter = alignment == TooltipAlignment.TopCenter

                val strokeWidth = 1.dp.toPx()
                val strokeWidthDouble = strokeWidth * 2

                // Read inside the draw lambda and not a remember key.
                val borderColor = Theme.neutralMedium

                val bodyPath = Path()
                val internalEdgePath = Path()

                // Used as the x of the arrow tip in the bubble's own drawing coordinates.
                val visualCenter = arrowPositionX

                if (isTopCenter) {
                    // --- TOP ALIGNMENT ---
                    val bodyTopY = 0f
                    // The arrow goes above y = 0, outside the layout bounds; drawBehind does not
                    // clip, so it stays visible.
                    bodyPath.addRoundRect(
                        RoundRect(
                            left = 0f,
                            top = bodyTopY,
                            right = size.width,
                            bottom = size.height,
                            cornerRadius = CornerRadius(6.dp.toPx())
                        )
                    )

                    // With a 2 px stroke this is 3 px.
                    val hairClearance = 1.5f * strokeWidth

                    // Triangle with a base twice the arrow height: for x 100 and height 16 px the
                    // points are (84, 0), (100, -16), (116, 0).
                    bodyPath.moveTo(x = visualCenter - arrowHeightPx, y = bodyTopY)
                    bodyPath.lineTo(x = visualCenter, y = bodyTopY - arrowHeightPx)
                    bodyPath.lineTo(x = visualCenter + arrowHeightPx, y = bodyTopY)

                    // Overpaints the body's top border under the arrow base so the arrow opens
                    // into the body, inset so its ends leave the arrow's sloped border strokes
                    // intact.
                    internalEdgePath.moveTo(x = visualCenter - arrowHeightPx + hairClearance, y = bodyTopY)
                    internalEdgePath.lineTo(x = visualCenter + arrowHeightPx - hairClearance, y = bodyTopY)

                } else {
                    // --- BOTTOM ALIGNMENT ---
                    val bodyBottomY = size.height
                    // Same shape mirrored below the body, with an 8 dp corner radius instead of 6
                    // dp.
                    bodyPath.addRoundRect(
                        RoundRect(
                            left = 0f,
                            top = 0f,
                            right = size.width,
                            bottom = size.height,
                            cornerRadius = CornerRadius(8.dp.toPx())
                        )
                    )

                    val hairClearance = 1.5f * strokeWidth

                    // Traced right to left, tip at arrowHeightPx below the bottom edge.
                    bodyPath.moveTo(x = visualCenter + arrowHeightPx, y = bodyBottomY)
                    bodyPath.lineTo(x = visualCenter, y = bodyBottomY + arrowHeightPx)
                    bodyPath.lineTo(x = visualCenter - arrowHeightPx, y = bodyBottomY)

                    internalEdgePath.moveTo(x = visualCenter + arrowHeightPx - hairClearance, y = bodyBottomY)
                    internalEdgePath.lineTo(x = visualCenter - arrowHeightPx + hairClearance, y = bodyBottomY)
                }

                // Closes only the triangle; the round rect is already its own closed contour.
                bodyPath.close()
                // Order matters: fill, then the border over it, then the double-width background
                // line that erases the border across the arrow base.
                drawPath(bodyPath, color = backgroundColor, alpha = alpha)
                drawPath(bodyPath, color = borderColor, alpha = alpha, style = Stroke(width = strokeWidth, join = StrokeJoin.Round))
                drawPath(internalEdgePath, color = backgroundColor, alpha = alpha, style = Stroke(width = strokeWidthDouble))
            }
        }
    }

    // The bubble drawing takes alpha as a parameter, so the inner Box applies alpha to the content
    // alone.
    Box(
        modifier = modifier.drawBehind(drawBubble),
        contentAlignment = Alignment.Center
    ) {
        Box(
            modifier = Modifier.alpha(alpha), // Apply animation alpha
            contentAlignment = Alignment.Center
        ) {
            content()
        }
    }
}

/**
 * Places the tooltip on whichever side of the requester has more room, with x measured from the
 * window's horizontal center.
 */
fun calculateTooltipPopupPosition(
    windowWidth: Float,
    windowHeight: Float,
    coordinates: LayoutCoordinates
): TooltipPopupPosition {
    val rect = coordinates.boundsInWindow()

    val topSpace = rect.top
    val bottomSpace = windowHeight - rect.bottom
    // Midpoint of the bounds, e.g. left 100 and right 300 give 200.
    val centerPositionXCalculated = rect.right - (rect.right - rect.left) / 2f

    // Ties go to BottomCenter; e.g. window height 2000, top 300, bottom 400 gives 300 < 1600, so
    // TopCenter with y equal to the requester height.
    return if (topSpace < bottomSpace) {
        // With center 200 and window width 1080 this is 200 - 540 = -340; toInt truncates toward
        // zero.
        val offsetX = ((centerPositionXCalculated - windowWidth / 2f).toInt())
        TooltipPopupPosition(
            offset = IntOffset(
                x = offsetX,
                y = coordinates.size.height
            ),
            alignment = TooltipAlignment.TopCenter,
            centerPositionX = centerPositionXCalculated
        )
    } else {
        val offsetX = ((centerPositionXCalculated - windowWidth / 2f).toInt())
        TooltipPopupPosition(
            offset = IntOffset(
                x = offsetX,
                y = -coordinates.size.height
            ),
            alignment = TooltipAlignment.BottomCenter,
            centerPositionX = centerPositionXCalculated
        )
    }
}

/**
 * composed gives each use site its own remembered interaction source.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    // Rewrapped only when onClick changes identity.
    val onClickHandler = remember(onClick) { { onClick() } }

    clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = onClickHandler
    )
}
