/*
 * Lays out news entries in a fixed two-column scrolling grid and asks for more data when the final
 * entry is placed. Each entry becomes its own grid item. Its placement callback compares the
 * entry's index with the list's last index to decide whether to call the optional page fetch.
 */
package com.cyrolio.tvmovie.scenes.news.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.unit.dp
import com.cyrolio.tvmovie.scenes.news.data.NewsItem
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun LandscapeView(newsItems: List<NewsItem>, onNewsItemClick: (NewsItem) -> Unit, onFetchNextPage: (() -> Unit)?, onDeleteItem: ((NewsItem) -> Unit)? = null) {
    LazyVerticalGrid(
        columns = GridCells.Fixed(2),
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.surfaceBackground)
            .padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        newsItems.forEachIndexed { index, newsItem ->
            item {
                NewsFeedItem(
                    newsItem = newsItem,
                    // Request the next page once the last item has been laid out
                    modifier = Modifier.onPlaced {
                        // With three entries, lastIndex is 2, so only the third entry's placement
                        // triggers the fetch. An empty list has lastIndex -1 and never triggers
                        // it.
                        if (index == newsItems.lastIndex) {
                            println("********* last item placed")
                            // Passing null for onFetchNextPage turns off paging.
                            onFetchNextPage?.let { it() }
                        }
                    },
                    onNewsItemClick = onNewsItemClick,
                    onIconClick = onDeleteItem,
                )
            }
        }
    }
}
