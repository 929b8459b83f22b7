package com.cyrolio.tvmovie.scenes.news.views.components

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Displays a list of Composable items in a horizontally paged layout,
 * with an animated indicator below to show the current page selection.
 *
 * This composable provides:
 *  - A horizontal pager to page through each item in the list.
 *  - Animated height adjustments based on the current page's content.
 *  - Indicator dots that visually represent the current page selection.
 *
 * @param items A list of composables to be displayed in a horizontal pager.
 */
@Composable
fun TeaserList(items: List<@Composable () -> Unit>) {
    // Keyed on items so a new list instance rebuilds the lambda, and the pager's page count always
    // follows items.size. An empty list gives zero pages and no indicator dots.
    val pageCount = remember(items) { { items.size } }
    val state =
        rememberPagerState(
            pageCount = pageCount,
        )

    Column(
        modifier =
            Modifier
                .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Pages are created only for indices below pageCount, so items[page] stays in range.
        // animateContentSize eases height changes between pages of different height over 500 ms.
        HorizontalPager(
            state = state,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .animateContentSize(animationSpec = tween(500)),
        ) { page ->
            items[page].invoke()
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.wrapContentSize(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Draws one dot per item. Reading state.currentPage here recomposes the row whenever
            // the settled page changes.
            items.forEachIndexed { i, _ ->
                AnimatedIndicator(index = i, selectedIndex = state.currentPage)
            }
        }
    }
}
