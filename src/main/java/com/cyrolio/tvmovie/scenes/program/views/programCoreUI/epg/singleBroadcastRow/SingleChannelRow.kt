/*
 * Draws one channel's row of a program guide: a logo tile, a horizontal list of program cells, and
 * a timeline drawn on top of both. The row never scrolls by touch. The parent sends scrollDelta
 * and scrollKey, the row applies them to its own LazyListState, and it reports the distance
 * actually moved through onScrolled. The first time a channel is composed, the row jumps to
 * cumulativeOffset so it lines up with rows that were already scrolled. The logo is found by
 * channel name among the programs held by StorageManager, with a placeholder shown until one is
 * found. onDestroyed fires once the row leaves composition.
 */
package com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.singleBroadcastRow

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil3.compose.SubcomposeAsyncImage
import com.cyrolio.bauermobileshared.base.isTablet
import com.cyrolio.tvmovie.base.storage.StorageManager
import com.cyrolio.tvmovie.base.ui.style.baseShapes
import com.cyrolio.tvmovie.network.MediaProvider
import com.cyrolio.tvmovie.scenes.news.data.OgImage
import com.cyrolio.tvmovie.scenes.program.data.Channel
import com.cyrolio.tvmovie.scenes.program.data.ProgramEntry
import com.cyrolio.tvmovie.scenes.program.data.ProgramFlags
import com.cyrolio.tvmovie.scenes.program.data.RunningState
import com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.singleBroadcastRow.singleChannelItem.SingleChannelItem
import com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.timeline.TimeLineView
import com.cyrolio.tvmovie.theme.Theme
import org.jetbrains.compose.resources.painterResource
import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.placeholder_logo

/**
 * entry pairs the channel with its program list; an empty list switches the row to a single
 * full-day placeholder cell, and chunkWidth and rowHeight are Doubles that are converted where
 * they are used.
 */
@Composable
fun SingleChannelRow(
    isFilterUsed: Boolean,
    timelineOffset: Dp,
    entry: Pair<Channel, List<ProgramEntry>>,
    chunkWidth: Double,
    rowHeight: Double,
    scrollDelta: Float,
    cumulativeOffset: Float,
    scrollKey: Float,
    showTimeLine: Boolean,
    showNowIndicator: Boolean,
    onScrolled: (Float) -> Unit,
    onTapped: (String, String) -> Unit,
    onChannelTapped: (String) -> Unit,
    shouldTitleFollowScroll: Boolean,
    onDestroyed: () -> Unit,
) {
    // Each row owns its own list state, which moves only through scrollToItem and scrollBy below.
    val state: LazyListState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    // Stays null until the lookup finds a logo, and while it is null the placeholder image branch
    // is drawn.
    var programImage by remember {
        mutableStateOf<OgImage?>(null)
    }
    // Keyed on originId, so a row reused for another channel snaps again, while the same channel
    // never re-snaps when cumulativeOffset changes later.
    var didInitialSnap by remember(entry.first.originId) { mutableStateOf(false) }

    // The first stored program whose name equals the channel name wins; no match, or a match
    // without a logo, leaves programImage null. The lookup runs again when the channel name
    // changes.
    LaunchedEffect(entry.first.name) {
        programImage = StorageManager.getPrograms().find { it.documentData.name == entry.first.name }?.documentData?.logo
    }

    // This effect restarts when the programs or the offset change, but once the snap is done it
    // returns at once. scrollToItem(0, 300) puts the first cell's start 300 px off the left edge;
    // toInt drops any fraction.
    LaunchedEffect(entry.second, cumulativeOffset) {
        if (didInitialSnap) return@LaunchedEffect
        withFrameNanos {}                      // Frame abwarten
        state.scrollToItem(0, cumulativeOffset.toInt())
        didInitialSnap = true
    }

    // scrollKey is part of the key so that two equal deltas in a row still run again. scrollBy
    // returns the pixels actually consumed, which can be less than asked for at either end, and
    // that value goes back to the parent. A zero delta is skipped.
    LaunchedEffect(scrollDelta, scrollKey) {
        if (scrollDelta != 0f) {
            onScrolled(state.scrollBy(scrollDelta))
        }
    }
    // Keyed on Unit, so onDestroyed is called exactly once, when this row is disposed.
    DisposableEffect(Unit) {
        onDispose {
            onDestroyed()
        }
    }
    // The Box stacks TimeLineView over the logo and the program list, because it is declared after
    // the Row.
    Box {
        // With rowHeight 60 the logo tile is 55 dp square with a 5 dp gap below and at the end,
        // and the logo sits 10 dp inside the tile background. The image size requested from
        // MediaProvider is rowHeight truncated to an Int.
        Row(content = {
            programImage?.let { image ->
                SubcomposeAsyncImage(
                    model = MediaProvider.getImageUrlForChannelImage(
                        imageId = image.imageId,
                        imageSize = rowHeight.toInt()
                    ),
                    modifier = Modifier
                        .size(
                            rowHeight.toFloat().dp - 5.dp
                        )
                        .padding(
                            top = 0.dp,
                            bottom = 5.dp,
                            start = 0.dp,
                            end = 5.dp
                        )
                        .background(color = Theme.surfaceSection, shape = baseShapes.small)
                        .padding(10.dp)
                        .clickable {
                            // Tapping the logo does nothing for a channel without programs; the
                            // placeholder tiles below use the same check.
                            if (entry.second.isNotEmpty()) {
                                onChannelTapped(entry.first.originId.toString())
                            }
                        },
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    loading = {
                        Box(
                            modifier = Modifier.fillMaxSize()
                        ) {
                            // This placeholder fills the Box, which takes its bounds from the
                            // modifier of the enclosing SubcomposeAsyncImage.
                            Image(
                                painter = painterResource(Res.drawable.placeholder_logo),
                                contentDescription = null,
                                modifier = Modifier
                                    .background(
                                        color = Theme.surfaceSection,
                                        shape = baseShapes.small
                                    )
                                    .clickable {
                                        if (entry.second.isNotEmpty()) {
                                            onChannelTapped(entry.first.originId.toString())
                                        }
                                    },
                                contentScale = ContentScale.Fit
                            )
                        }

                    },
                )
            } ?: Image(
                painter = painterResource(
                    Res.drawable.placeholder_logo
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(
                        rowHeight.toFloat().dp - 5.dp
                    )
                    .padding(
                        top = 0.dp,
                        bottom = 5.dp,
                        start = 0.dp,
                        end = 5.dp
                    )
                    .background(color = Theme.surfaceSection, shape = baseShapes.small)
                    .padding(10.dp)
                    .clickable {
                        // This tile is used when no logo was found, and it repeats the loaded
                        // tile's size, padding and tap rule.
                        if (entry.second.isNotEmpty()) {
                            onChannelTapped(entry.first.originId.toString())
                        }
                    },
                contentScale = ContentScale.Fit
            )
            LazyRow(
                state = state,
                // The grid takes the drags and moves every row through scrollDelta.
                userScrollEnabled = false,
                contentPadding = if (isTablet()) {
                    // Only tablets get 24 dp of trailing space after the last program cell.
                    PaddingValues(end = 24.dp)
                } else {
                    PaddingValues()
                }
            ) {
                // Each ProgramEntry brings its own width. isFilterUsed highlights every cell in
                // the row.
                if (entry.second.isNotEmpty()) {
                    items(entry.second) {
                        SingleChannelItem(
                            highlighted = isFilterUsed,
                            height = rowHeight.toFloat(),
                            program = it,
                            onTapped = onTapped,
                            shouldTitleFollowScroll = shouldTitleFollowScroll
                        )
                    }
                } else {
                    // A channel with no data still gets a full-width row. runtime 1440 is one day
                    // in minutes, and the width is 24 chunks, so chunkWidth 120 gives 2880. Taps
                    // are ignored and the cell is never highlighted.
                    item {
                        SingleChannelItem(
                            height = rowHeight.toFloat(),
                            program = ProgramEntry(
                                title = "keine Daten für diesen Kanal",
                                originId = 0,
                                url = "",
                                categoryName = "",
                                airTime = "",
                                airTimeEnd = "",
                                runtime = 1440,
                                startTimeSimplified = "",
                                width = chunkWidth * 24,
                                runningState = RunningState.TO_START,
                                flags = ProgramFlags(
                                    isLive = false,
                                    isHD = false,
                                    isDolbyDigital = false,
                                    isLastBroadcast = false,
                                    isYouthProtected = false,
                                    isNew = false
                                )
                            ),
                            onTapped = { _, _ -> },
                            highlighted = false,
                            shouldTitleFollowScroll = true
                        )
                    }
                }
            }
        })
        // The height is rowHeight minus 5 to match the 5 dp bottom gap of the logo tile.
        // showTimeLine and showNowIndicator control the line and its chip.
        TimeLineView(
            offSet = timelineOffset,
            isLive = showTimeLine,
            shouldShowChip = showNowIndicator,
            height = rowHeight - 5
        )
    }
}
