/*
 * Shows the news part of the tablet home page, reading its inputs through function parameters
 * inside this composable. News items are put in pairs, with one row per pair. Each cell shows
 * either an ad banner or a news card, depending on the item's isAd flag. The paginator comes after
 * the rows and reports the chosen page through onPageSelected.
 */
package com.cyrolio.tvmovie.scenes.tabletHome

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.unit.dp
import com.cyrolio.tvmovie.advertisement.data.AdUnitValues
import com.cyrolio.tvmovie.advertisement.ui.AdaBannerView
import com.cyrolio.tvmovie.scenes.news.components.NewsFeedItem
import com.cyrolio.tvmovie.scenes.news.data.NewsItem
import com.cyrolio.tvmovie.scenes.news.placeholder.TabletNewsViewPlaceholder
import com.cyrolio.tvmovie.theme.Theme

/**
 * News part of the tablet home page: the current tablet page of articles in two columns, then the
 * paginator. While news loads, the tablet news placeholder stands in for both.
 */
@Composable
internal fun NewsSection(
    isNewsLoading: () -> Boolean,
    newsItems: () -> List<NewsItem>,
    viewModelId: String,
    onNewsItemClick: (NewsItem) -> Unit,
    onNewsItemAction: ((NewsItem) -> Unit)?,
    page: () -> Int,
    numPages: () -> Int?,
    onPageSelected: (Int) -> Unit,
) {
    // While news is loading, the placeholder stands in for both the rows and the paginator.
    if (isNewsLoading()) {
        // The placeholder has no parameters, so it looks the same whatever the item count or page
        // is.
        TabletNewsViewPlaceholder()
    } else {
        // Because the column centres its children, the paginator is centred; the rows already fill
        // the width.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Pairing example: 5 items give [a,b], [c,d], [e]. With no items there are no rows and
            // only the paginator shows. An ad takes a cell just like an article, so it moves where
            // the articles after it land.
            newsItems().chunked(2).forEach { rowItems ->
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // The second cell keeps its weight when empty, so a lone last item stays
                    // half-width.
                    repeat(2) { column ->
                        Box(modifier = Modifier.weight(1f)) {
                            // For the single item of the last row, getOrNull gives null in column
                            // 1, so that Box stays empty.
                            rowItems.getOrNull(column)?.let { item ->
                                // Ad slots are keyed by the view model, as in the phone list.
                                if (item.isAd) {
                                    // An ad item must carry an adPosition, because the !! throws
                                    // when it is null.
                                    AdaBannerView(
                                        adUnit = AdUnitValues.newsAdUnit,
                                        identifierKey = viewModelId,
                                        position = item.adPosition!!,
                                        backgroundColor = Theme.surfaceBackground
                                    )
                                } else NewsFeedItem(
                                    newsItem = item,
                                    modifier = Modifier.clearAndSetSemantics {
                                        // clearAndSetSemantics replaces the card's own semantics,
                                        // so a screen reader treats the card as one node with this
                                        // description.
                                        contentDescription = "News-Artikel ${item.title}"
                                        // This click action has its own spoken label and calls the
                                        // same onNewsItemClick as a tap.
                                        onClick(label = "Detaillierte Artikelinformationen anzeigen.") {
                                            onNewsItemClick(item)
                                            // Returning true tells the accessibility service that
                                            // the action was handled.
                                            true
                                        }
                                    },
                                    onNewsItemClick = onNewsItemClick,
                                    onIconClick = onNewsItemAction
                                )
                            }
                        }
                    }
                }
            }
            // The page number and page count are read here on each recomposition of this column,
            // and the count may be null.
            Paginator(page = page(), pageCount = numPages(), onPageSelected = onPageSelected)
        }
    }
}
