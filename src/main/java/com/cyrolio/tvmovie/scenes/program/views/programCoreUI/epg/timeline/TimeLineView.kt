/*
 * Draws a vertical time marker, 2 dp wide, at a horizontal offset inside a full-size box. It fades
 * between a blue marker when the program is not live and a red one when it is. The two
 * AnimatedVisibility blocks use opposite values of isLive, so only one marker shows once the fades
 * finish. During a switch, the 300 ms fade-in overlaps the 200 ms fade-out. In the live state, a
 * rotated chip can also be shown beside the red line.
 */
package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.timeline

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.singleBroadcastRow.TagView
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun TimeLineView(offSet: Dp, isLive: Boolean, shouldShowChip: Boolean, height: Double) {
    Box(modifier = Modifier, contentAlignment = Alignment.TopStart ) {
        AnimatedVisibility(
            visible = !isLive,
            enter = fadeIn(animationSpec = tween(300)),
            exit = fadeOut(animationSpec = tween(200)),
            ) {
            Box(modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(),  contentAlignment = Alignment.TopStart ) {
                // An offset modifier moves the line sideways from the top-start corner by offSet.
                Box(modifier = Modifier
                    .offset(x = offSet)
                    .width(2.dp)
                    .height(height.dp)
                    .background(Color.Blue))
            }
        }
        AnimatedVisibility(
            visible = isLive,
            enter = fadeIn(animationSpec = tween(300)),
            exit = fadeOut(animationSpec = tween(200)),
        ) {
            Box(modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(),  contentAlignment = Alignment.TopStart ) {

                // With offSet at 100 dp, the chip starts at 82 dp. Rotation changes only how the
                // chip is drawn, not its layout box, so the 18 dp is measured from the unrotated
                // chip.
                if (shouldShowChip) {
                    // Vertical "LIVE" chip placed just left of the time line
                    TagView(text = "LIVE", resource = null, color = Theme.accentDefault, textColor = Theme.accentContrast, modifier = Modifier
                        .offset(x = offSet - 18.dp)
                        .padding(top = 7.dp)
                        .rotate(-90f)
                        .zIndex(100f))
                }
                // This line is placed after the chip, but the chip's zIndex of 100 still draws the
                // chip above it.
                Box(modifier = Modifier
                    .offset(x = offSet)
                    .width(2.dp)
                    .height(height.dp)
                    .background(Color.Red))
            }
        }
    }
}
