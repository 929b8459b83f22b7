/*
 * Draws one broadcast cell of an EPG row as a column sized by the entry's width, tinted by its
 * running state and outlined in red when highlighted. A minified entry shows an empty box that
 * opens a TooltipPopup with the full ProgramItem, and tapping that content sends the entry's url
 * and title to onTapped. Otherwise the ProgramItem is drawn directly and receives onTapped itself.
 */
package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.singleBroadcastRow.singleChannelItem

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.cyrolio.tvmovie.base.ui.style.baseShapes
import com.cyrolio.tvmovie.scenes.program.data.ProgramEntry
import com.cyrolio.tvmovie.scenes.program.data.RunningState
import com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.singleBroadcastRow.TooltipPopup
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun SingleChannelItem(
    highlighted: Boolean,
    height: Float,
    program: ProgramEntry,
    onTapped: (url: String, title: String) -> Unit,
    shouldTitleFollowScroll: Boolean
) {

    // Keeps the entry this item is currently composed with
    val currentBroadcast = remember(program) {
        program
    }

    // Red appears only when the cell is highlighted and the entry's shouldShow is true; otherwise
    // the 1dp border stays transparent.
    val broadcastBorderColor = if (highlighted && program.shouldShow) Color.Red else Color.Transparent
    // Reads the remembered entry, which follows the current program like the border above.
    val backgroundColor = when (currentBroadcast.runningState) {
        // Any state other than FINISHED or RUNNING falls to tintWeak.
        RunningState.FINISHED -> Theme.surfaceSection
        // The first argument of Color.copy is alpha, so this is infoMedium at 23% opacity.
        RunningState.RUNNING -> Theme.infoMedium.copy(0.23f)
        else -> Theme.tintWeak
    }

    // The height cut and the 5dp end and bottom padding leave a gap between cells, and border and
    // background sit inside that padding: height 80 gives a 75dp cell whose visible part is 70dp
    // tall. A null width gives 0dp.
    val itemModifier = Modifier
        .height((height - 5).dp)
        .clip(MaterialTheme.shapes.large)
        .width(currentBroadcast.width?.toFloat()?.dp ?: 0.dp)
        .padding(start = 0.dp, top = 0.dp, end = 5.dp, bottom = 5.dp)
        .border(1.dp, broadcastBorderColor, MaterialTheme.shapes.large)
        .background(backgroundColor, baseShapes.small)

    Column(
        modifier = itemModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Comparing with true treats a null shouldMinify as false.
        when (currentBroadcast.shouldMinify == true) {
            true -> {
                // The lambda is rebuilt only when onTapped or program changes.
                val onTappedReaction = remember(onTapped, program) {
                    { -> onTapped.invoke(program.url, program.title) }
                }
                TooltipPopup(
                    modifier = Modifier.fillMaxWidth(),
                    requesterView = { modifier -> Box(modifier.fillMaxSize()) },
                    tooltipContent = {
                        Box(Modifier.width(200.dp).height(70.dp), contentAlignment = Alignment.Center) {
                            // Null passes no tap handler, so taps in the tooltip reach
                            // onContentTapped instead.
                            ProgramItem(height.dp, currentBroadcast, null, shouldTitleFollowScroll)
                        }
                    },
                    onContentTapped = onTappedReaction
                )

            }

            else -> {
                ProgramItem(height.dp, currentBroadcast, onTapped, shouldTitleFollowScroll)
            }
        }
    }

}
