/*
 * Renders a season picker, a horizontal pager of episode cards for the chosen season, and the
 * description of the selected episode. Three remembered values drive it: the season index, the
 * selected episode and whether the dropdown is open. Picking a season resets the episode to that
 * season's first one and scrolls the pager back to page 0. Swiping or tapping a card moves the
 * pager, and a collecting effect copies the pager's current page into the selected episode. The
 * pager's page count is read from the selected season, so the pager shows that season's episodes.
 */
package com.cyrolio.tvmovie.scenes.program.detail.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PageSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cyrolio.bauermobileshared.base.getScreenWidth
import com.cyrolio.tvmovie.scenes.news.views.components.StyledTextLayout
import com.cyrolio.tvmovie.scenes.program.data.Episode
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

import kotlinx.coroutines.launch

@Composable
fun EpisodeSelector(seasons: List<List<Episode>>) {
    // Zero-based index into seasons; labels add 1, so index 0 shows as Staffel 1. The list needs
    // at least one season because index 0 is read on first composition.
    var selectedSeason by remember { mutableStateOf(0) }
    // Null when the selected season has no episodes, which leaves the description area at the
    // bottom empty.
    var selectedEpisode by remember { mutableStateOf(seasons[selectedSeason].firstOrNull()) }
    var isDropdownExpanded by remember { mutableStateOf(false) }
    // The pager reads this lambda again as state changes, so switching seasons changes the page
    // count, e.g. from 10 pages to 6, without creating a new pager state.
    val pagerState = rememberPagerState(pageCount = { seasons[selectedSeason].size })
    val coroutineScope = rememberCoroutineScope()

    // Keeps the selected episode in sync with the visible pager page
    LaunchedEffect(pagerState) {
        // snapshotFlow emits only when currentPage changes, so each page change writes one
        // episode. Keyed on pagerState, the effect starts once and keeps collecting while this
        // composable stays in composition.
        snapshotFlow { pagerState.currentPage }.collect { page ->
            selectedEpisode = seasons[selectedSeason][page]
        }
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        Column(modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 16.dp)) {
            Text(
                text = "Die neuesten Episoden von Titel",
                color = Theme.neutralDefault,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Fonts.OpenSans()
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The whole bordered row opens the menu; padding comes after clickable, so the inner
            // padding is part of the touch area as well.
            Box(modifier = Modifier
                .fillMaxWidth()
                .border(1.dp, Theme.neutralMedium, RoundedCornerShape(8.dp))
                .clickable { isDropdownExpanded = true }
                .padding(horizontal = 12.dp, vertical = 8.dp)) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = "Staffel ${selectedSeason + 1}",
                        modifier = Modifier.weight(1f),
                        color = Theme.neutralDefault,
                        fontSize = 14.sp,
                        fontFamily = Fonts.SourceSansPro()
                    )
                    Icon(
                        imageVector = Icons.Default.ArrowDropDown,
                        contentDescription = "Dropdown",
                        tint = Theme.neutralDefault
                    )
                }

                // Tapping outside the menu only closes it and leaves the season unchanged.
                DropdownMenu(
                    expanded = isDropdownExpanded,
                    onDismissRequest = { isDropdownExpanded = false },
                    modifier = Modifier.background(Theme.neutralWeak)
                ) {
                    // Each item sets the episode directly because, if the pager already sits on
                    // page 0, scrolling there emits no new page and the effect would not run.
                    // scrollToPage suspends, so it needs the coroutine scope.
                    seasons.forEachIndexed { index, season ->
                        DropdownMenuItem(onClick = {
                            selectedSeason = index
                            selectedEpisode = season.firstOrNull()
                            isDropdownExpanded = false
                            coroutineScope.launch { pagerState.scrollToPage(0) }
                        }) {
                            Text(
                                text = "Staffel ${index + 1}",
                                color = Theme.neutralDefault,
                                fontSize = 14.sp,
                                fontFamily = Fonts.SourceSansPro()
                            )
                        }
                    }
                }
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Shows the size of the selected season, e.g. a season of 8 episodes reads 8 Episodes.
            Text(
                text = "${seasons[selectedSeason].size} Episodes",
                color = Theme.neutralStrong,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Fonts.SourceSansPro()
            )
        }

        HorizontalPager(
            state = pagerState,
            contentPadding = PaddingValues(horizontal = 16.dp),
            pageSize = PageSize.Fixed((getScreenWidth() * 0.8).dp),
            pageSpacing = 16.dp
        ) { page ->
            val episode = seasons[selectedSeason][page]
            // Only the card on the pager's current page is drawn as selected.
            val isCurrent = pagerState.currentPage == page
            EpisodeCard(
                episode = episode,
                selected = isCurrent,
                onClick = {
                    coroutineScope.launch {
                        // Tapping a card animates it to the current slot; the selected episode
                        // then follows through the collecting effect rather than being set here.
                        pagerState.animateScrollToPage(page)
                    }
                }
            )
        }

        Column(modifier = Modifier.padding(16.dp)) {
            // The block runs only for a non-null episode, so a season without episodes shows no
            // description.
            selectedEpisode?.also {
                // The episode description is shown first, followed by a fixed paragraph after a
                // blank line.
                StyledTextLayout(
                    text = it.description + "\n\nLorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua. Ut enim ad minim veniam, quis nostrud exercitation ullamco laboris nisi ut aliquip ex ea commodo consequat. Duis aute irure dolor in reprehenderit in voluptate velit esse cillum dolore eu fugiat nulla pariatur. Excepteur sint occaecat cupidatat non proident, sunt in culpa qui officia deserunt mollit anim id est laborum."
                )
            }
        }
    }
}
