/*
 * Renders a scrolling list of currently airing programs, each paired with its channel, with banner
 * ads placed between them. Entries whose shouldShow is false are dropped. The first remaining
 * entry gets its own item, topped by a spacer and followed by banner position 1. The rest are laid
 * out with further banners between them. Taps on a card go to onTapped or onChannelTapped, and
 * with nothing to show a single noBroadcastsItem item appears instead.
 */
package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.list.core

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.cyrolio.tvmovie.advertisement.data.AdUnitValues
import com.cyrolio.tvmovie.advertisement.ui.AdaBannerView
import com.cyrolio.tvmovie.scenes.program.data.Channel
import com.cyrolio.tvmovie.scenes.program.data.ProgramEntry
import com.cyrolio.tvmovie.scenes.program.views.programCoreUI.list.listCard.ChannelListCard
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun ChannelListCoreView(
    liveBroadcasts: List<Pair<Channel, ProgramEntry>>,
    onScreenTrack: () -> Unit,
    onTapped: (String, String) -> Unit,
    onChannelTapped: (String) -> Unit,
    viewModelId: String
) {
    // Keyed on Unit, so onScreenTrack runs when the view enters composition and not again on later
    // recompositions.
    LaunchedEffect(Unit) { onScreenTrack() }

    val displayable = liveBroadcasts.filter { it.second.shouldShow }
    val programs = mutableStateOf(displayable)

    LazyColumn(modifier = Modifier.fillMaxSize().background(Theme.surfaceBackground)) {
        if (programs.value.isNotEmpty()) {
            item {
                // The spacer only adds top padding, so it is hidden from screen readers.
                Spacer(modifier = Modifier.height(10.dp).semantics { hideFromAccessibility() })
                // Reading index 0 relies on the isNotEmpty check above.
                val item = programs.value[0]
                // Missing values fall back here: an absent genre gives an empty subtitle, absent
                // simplified times fall back to airTime and airTimeEnd, and absent progress
                // becomes 0.0.
                ChannelListCard(
                    channel = item.first,
                    url = item.second.url,
                    text = item.second.title,
                    subtitle = item.second.genreName ?: "",
                    startTime = item.second.startTimeSimplified ?: item.second.airTime,
                    endTime = item.second.endTimeSimplified ?: item.second.airTimeEnd,
                    progress = item.second.progress ?: 0.0,
                    isLive = item.second.flags.isLive,
                    category = item.second.highlightCategory,
                    onTapped = onTapped,
                    onChannelTapped = onChannelTapped
                )
            }

            item {
                // The fixed first banner takes position 1, so the loop below starts its numbering
                // at 2.
                AdaBannerView(adUnit = AdUnitValues.overviewAdUnit, identifierKey = viewModelId, position = 1, backgroundColor = Theme.surfaceBackground)
            }

            val firstLoopPosition = 2
            itemsIndexed(programs.value.drop(1)) { ndx, item ->
                val adPosition = firstLoopPosition + ndx / 8 - 1
                ChannelListCard(
                    channel = item.first,
                    url = item.second.url,
                    text = item.second.title,
                    subtitle = item.second.genreName ?: "",
                    startTime = item.second.startTimeSimplified ?: item.second.airTime,
                    endTime = item.second.endTimeSimplified ?: item.second.airTimeEnd,
                    progress = item.second.progress ?: 0.0,
                    isLive = item.second.flags.isLive,
                    category = item.second.highlightCategory,
                    onTapped = onTapped,
                    onChannelTapped = onChannelTapped
                )
                // A banner after every eighth program, up to ad position 10
                if (ndx % 8 == 0 && ndx + 1 != 1 && adPosition <= 10) {
                    // Because ndx counts from the second program, ndx 8 gives position 2 + 8 / 8 -
                    // 1 = 2 and places that banner after the tenth program overall. The ndx + 1 !=
                    // 1 test skips ndx 0, since position 1 is already used above. At ndx 80 the
                    // position would be 11, so the loop shows positions 2 through 10 at most.
                    AdaBannerView(adUnit = AdUnitValues.overviewAdUnit, identifierKey = viewModelId, position = adPosition, backgroundColor = Theme.surfaceBackground)
                }
            }
        } else {
            item(content = noBroadcastsItem)
        }
    }
}
