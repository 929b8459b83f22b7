/*
 * Reads the article from the view model's ui state and turns each teaser paragraph into a NewsItem
 * for NewsFeedItem. The item's id is parsed from the teaser url with getNewsIdFromUrl, and its
 * image url comes from MediaProvider by imageId. Paragraph order is kept, so related articles
 * appear in the order the article teases them.
 */
package com.cyrolio.tvmovie.scenes.news.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cyrolio.tvmovie.base.utils.getNewsIdFromUrl
import com.cyrolio.tvmovie.network.MediaProvider
import com.cyrolio.tvmovie.scenes.news.NewsDetailViewModel
import com.cyrolio.tvmovie.scenes.news.components.NewsFeedItem
import com.cyrolio.tvmovie.scenes.news.data.NewsDetailParagraph
import com.cyrolio.tvmovie.scenes.news.data.NewsItem
import com.cyrolio.tvmovie.scenes.news.views.components.TitleLabelSmall

/**
 * The articles this article teases, listed once more at its end; a tap opens the article. Shows
 * nothing when the article has no teaser paragraphs.
 */
@Composable
fun NewsDetailRelatedArticles(
    onNewsItemClick: (NewsItem) -> Unit,
    viewModel: NewsDetailViewModel
) {
    // The state is collected only while the lifecycle is at least started.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle()
    // A missing article and an article without teasers both end as an empty list through orEmpty.
    // That hides the whole section.
    val related = viewState.newsDetailItem?.paragraphs
        ?.filterIsInstance<NewsDetailParagraph.Teaser>()
        ?.map {
            NewsItem(
                imageUrl = MediaProvider.getImageUrl(it.teaser.imageId),
                title = it.teaser.titleLong,
                id = it.teaser.url.getNewsIdFromUrl()
            )
        }
        .orEmpty()

    if (related.isNotEmpty()) {
        Column(
            modifier = Modifier.padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            TitleLabelSmall(text = "Mehr zum Thema")
            // A plain Column rather than a lazy list, so every teaser item is composed at once.
            related.forEach { newsItem ->
                NewsFeedItem(
                    newsItem = newsItem,
                    modifier = Modifier.padding(horizontal = 12.dp),
                    onNewsItemClick = onNewsItemClick
                )
            }
        }
    }
}
