/*
 * Shows a news feed as a vertical LazyColumn that mixes ad banners with news cards and adds a
 * centered loader under the last entry while shouldShowLoader is true. Paging is driven by layout:
 * when the last news card is placed, a coroutine calls onFetchNextPage and then scrolls to the
 * last index. requestedLastIndex is state shared across item slots, so each last index requests at
 * most once until newsItems changes.
 */
package com.cyrolio.tvmovie.scenes.news.components

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.stopScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import com.cyrolio.tvmovie.advertisement.data.AdUnitValues
import com.cyrolio.tvmovie.advertisement.ui.AdaBannerView
import com.cyrolio.tvmovie.base.ui.views.CircularLoading
import com.cyrolio.tvmovie.scenes.news.data.NewsItem
import com.cyrolio.tvmovie.theme.Theme
import kotlinx.coroutines.launch

@Composable
fun PortraitView(
    newsItems: List<NewsItem>,
    shouldShowLoader: Boolean,
    onNewsItemClick: (NewsItem) -> Unit,
    onFetchNextPage: (() -> Unit)?,
    onDeleteItem: ((NewsItem) -> Unit)? = null,
    viewModelId: String,
) {
    // The scope belongs to PortraitView rather than to one item, so the fetch and scroll run
    // outside the onPlaced callback that starts them.
    val coroutineScope = rememberCoroutineScope()
    val listState = rememberLazyListState()
    // Forgotten whenever the list changes, e.g. after a refresh, so its last item may request again.
    val requestedLastIndex = remember(newsItems) { mutableIntStateOf(-1) }

    LazyColumn(
        modifier =
        Modifier
            .fillMaxSize()
            .background(Theme.surfaceBackground)
            .padding(horizontal = 12.dp),
        state = listState,
    ) {
        itemsIndexed(
            items = newsItems,
        ) { index, item ->
            if (item.isAd) {
                // Ad entries must carry a non-null adPosition, which the !! enforces; viewModelId
                // is passed through as the banner's identifier key.
                AdaBannerView(
                    adUnit = AdUnitValues.newsAdUnit,
                    identifierKey = viewModelId,
                    position = item.adPosition!!,
                    backgroundColor = Theme.surfaceBackground,
                )
            } else {
                // Once the last item is placed, request the next page and keep it in view
                val modifier =
                    Modifier.onPlaced {
                        // onPlaced runs on every placement, so only the last index may request a
                        // page, and only once per last index; an ad in the last slot never
                        // requests one.
                        if (index == newsItems.lastIndex && requestedLastIndex.intValue != index) {
                            // The index is marked before launching, so a repeated placement while
                            // the fetch is still running sees it as already requested. For
                            // example, with 20 items, index 19 triggers one request; once a new
                            // list arrives, the remembered value resets and the new last index can
                            // trigger again.
                            requestedLastIndex.intValue = index
                            coroutineScope.launch {
                                onFetchNextPage?.invoke()
                                // The scroll starts only after onFetchNextPage returns and targets
                                // the last index of the list captured at placement; stopScroll
                                // then cancels any scroll still running.
                                listState.animateScrollToItem(newsItems.lastIndex)
                                listState.stopScroll()
                            }
                        }
                    }.clearAndSetSemantics {
                        contentDescription = "News-Artikel ${item.title}"
                        onClick(
                            label = "Detaillierte Artikelinformationen anzeigen.",
                            action = {
                                onNewsItemClick(item)
                                true
                            },
                        )
                    }

                // In a one-item list, both flags are true, so that card is rounded at the top and
                // bottom.
                val isFirst = index == 0
                val isLast = index == newsItems.lastIndex
                NewsFeedItem(
                    newsItem = item,
                    onNewsItemClick = onNewsItemClick,
                    roundTop = isFirst,
                    roundBottom = isLast,
                    modifier = modifier,
                    onIconClick = onDeleteItem,
                )
            }

            // The loader lives in the last item's slot, after its card or ad, so it scrolls with
            // the list. An empty list has no slot, so no loader is shown.
            if (shouldShowLoader && index == newsItems.lastIndex) {
                Box(
                    modifier =
                    Modifier
                        .fillMaxWidth()
                        .padding(vertical = 10.dp)
                        .semantics { hideFromAccessibility() },
                    contentAlignment = Alignment.Center,
                ) {
                    CircularLoading()
                }
            }
        }
    }
}
