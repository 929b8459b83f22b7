/*
 * Renders one programme cell of an EPG row: a header line with the time range and tags, then the
 * title. When the caller says the cell is wide enough, the title goes through
 * SlidingTextInWideItem, which reads its own window position and box width from layout callbacks.
 * That composable shifts the title right so it stays readable while the cell's left part is
 * scrolled past a threshold. The threshold is derived from offsetX in ProgramItem. The remembered
 * position and widths change after each layout pass, and the animated offset is recomputed from
 * them.
 */
package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.singleBroadcastRow.singleChannelItem

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cyrolio.bauermobileshared.base.TABLET_NAVIGATION_RAIL_WIDTH
import com.cyrolio.bauermobileshared.base.isTablet
import com.cyrolio.tvmovie.base.ui.style.baseShapes
import com.cyrolio.tvmovie.scenes.program.data.ProgramEntry
import com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.singleBroadcastRow.TagView
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun ProgramItem(offsetX: Dp, currentBroadcast: ProgramEntry, clickLink: ((url: String, title: String) -> Unit)? = null, isItemWidthBigEnoughToFit: Boolean) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .clip(baseShapes.small)
            .then(if (clickLink != null) Modifier.clickable(onClick = {
                clickLink(currentBroadcast.url, currentBroadcast.title)
            }) else Modifier)
            .padding(5.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically) {

            Text(
                text = (if (currentBroadcast.startTimeSimplified.isNullOrEmpty()) {""} else "${currentBroadcast.startTimeSimplified} - ${currentBroadcast.endTimeSimplified}"),
                color = Theme.neutralStrong,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                modifier = Modifier.padding(end = 5.dp)
            )

            if (currentBroadcast.flags.isLive) {
                TagView("LIVE", textColor = Theme.accentDefault, color = Theme.accentWeak)
            }

            if (currentBroadcast.flags.isNew) {
                TagView("NEU", textColor = Theme.accentDefault, color = Theme.accentWeak)
            }

            // The highlight tag uses inverted colours (filled accent with contrast text) so it
            // stands out from the LIVE and NEU tags.
            currentBroadcast.highlightCategory?.let {
                TagView(it.name, color = Theme.accentDefault, textColor = Theme.accentContrast)
            }
        }
        if(isItemWidthBigEnoughToFit) {
            // Negating offsetX puts the slide threshold at window x = offsetX. On tablets the rail
            // width and 32.dp are also subtracted, so the threshold moves right by those amounts.
            val startOffset = if (isTablet()) { -offsetX - TABLET_NAVIGATION_RAIL_WIDTH - 32.dp } else { -offsetX }
            SlidingTextInWideItem(currentBroadcast.title, modifier = Modifier.fillMaxWidth(), startOffset = startOffset)
        } else {
            Text(
                text = currentBroadcast.title,
                color = Theme.neutralDefault,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
            )
        }
    }
}

@Composable
fun SlidingTextInWideItem(
    title: String,
    modifier: Modifier = Modifier,
    startOffset: Dp = (-100).dp
) {
    // Position der Box im Fenster sowie Breiten von Box und Text
    var textX by remember { mutableStateOf(0f) }
    var boxWidth by remember { mutableStateOf(0) }
    var textWidth by remember { mutableStateOf(0) }
    val density = LocalDensity.current

    Box(
        modifier = modifier
            .onGloballyPositioned { coordinates ->
                // Absolute Position im Fenster
                textX = coordinates.positionInWindow().x
                boxWidth = coordinates.size.width
            }
    ) {
        val offset by animateDpAsState(
            targetValue = with(density) {
                // textX is in pixels, so startOffset is converted to pixels before adding. Example
                // at density 1 with startOffset -100dp and textX 40: actualPosition is -60, so the
                // text must move 60 to sit at x 100.
                val actualPosition = textX + startOffset.toPx()
                val needsScrolling = actualPosition < 0

                if (needsScrolling) {
                    val scrollAmount = -actualPosition
                    // The clamp keeps the text's right edge inside the box. With boxWidth 300 and
                    // textWidth 120 the shift stops at 180, and it is 0 when the text is as wide
                    // as the box or wider.
                    val maxOffset = (boxWidth - textWidth).coerceAtLeast(0).toFloat()
                    scrollAmount.coerceIn(0f, maxOffset).toDp()
                } else 0.dp
            },
            animationSpec = tween(50, easing = LinearEasing),
            label = "Text Slide"
        )

        Text(
            text = title,
            color = Theme.neutralDefault,
            fontSize = 16.sp,
            fontWeight = FontWeight.Bold,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            modifier = Modifier
                .offset(x = offset)
                .onPlaced {
                    // Zusätzlich Textbreite holen
                    textWidth = it.size.width
                },
        )
    }
}
