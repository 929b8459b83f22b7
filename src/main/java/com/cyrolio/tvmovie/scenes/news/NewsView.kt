/*
 * Renders the news screen. NewsView wires a NewsViewModel into composition, sends one
 * screen-tracking event, and wraps the feed in BaseContainerView, which gets the view model's
 * process state, a placeholder and a refresh action. NewsFeedScreen picks a portrait or landscape
 * layout from the device form factor. State flows from the view model into the layouts, and clicks
 * and paging requests flow back to the view model.
 */
package com.cyrolio.tvmovie.scenes.news

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cyrolio.bauermobileshared.base.isPortrait
import com.cyrolio.bauermobileshared.base.isTablet
import com.cyrolio.tvmovie.base.logic.viewModel.TrackingData
import com.cyrolio.tvmovie.base.logic.viewModel.observeLifecycleEvents
import com.cyrolio.tvmovie.base.ui.views.base.BaseContainerView
import com.cyrolio.tvmovie.scenes.news.components.LandscapeView
import com.cyrolio.tvmovie.scenes.news.components.PortraitView
import com.cyrolio.tvmovie.scenes.news.data.NewsItem

@Composable
fun NewsView(viewModel: NewsViewModel) {
    // Both this call and the context assignment run on every recomposition, not once, so the
    // stored context is replaced each time.
    viewModel.observeLifecycleEvents(LocalLifecycleOwner.current.lifecycle)
    val context = LocalContext.current
    viewModel.context = context

    // Collection follows the lifecycle and pauses while it is below STARTED, so the view holds its
    // last value until then.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle(lifecycle = LocalLifecycleOwner.current.lifecycle)
    val viewProcessState by viewModel.viewProcessState.collectAsStateWithLifecycle(lifecycle = LocalLifecycleOwner.current.lifecycle)

    // Keyed on Unit, this runs once per entry into composition, and pageType is read from whatever
    // state is current at that moment, falling back to the literal if pageMeta is null.
    LaunchedEffect(Unit) {
        viewModel.trackScreen(
            section = "News",
            segA = "TVMm_News",
            trackingInfo = "News",
            trackingData = TrackingData(
                "News",
                "https://www.news-portal.example/news",
                viewState.pageMeta?.pageType ?: "structureterm",
                "News",
                "",
                "NotSet",
                "NotSet",
                false,
                false,
                false,
                false,
                false,
                "NotSet"
            )
        )
    }

    BaseContainerView(
        1f,
        viewProcessState = { viewProcessState },
        customPlaceholder = ComposableSingletonsNewsView.newsViewPlaceholderLambda,
        content = {
            NewsFeedScreen(
                newsItems = viewState.articles,
                shouldShowLoader = viewState.shouldShowLoader,
                onNewsItemClick = viewModel.input.onNewsItemClick,
                onFetchNextPage = viewModel::onFetchNextPage,
                viewModelId = viewModel.viewModelId
            )
        },
        onClick = viewModel::onRefresh
    )
}

@Composable
fun NewsFeedScreen(
    newsItems: List<NewsItem>,
    shouldShowLoader: Boolean = false,
    onNewsItemClick: (NewsItem) -> Unit,
    onFetchNextPage: (() -> Unit)? = null,
    onNewsItemAction: ((NewsItem) -> Unit)? = null,
    viewModelId: String
) {
    // Phones always get the portrait layout. Only a tablet in landscape uses LandscapeView, which
    // receives neither the loader flag nor viewModelId.
    if (!isTablet() || isPortrait()) {
        PortraitView(
            newsItems,
            shouldShowLoader,
            onNewsItemClick,
            onFetchNextPage,
            onNewsItemAction,
            viewModelId
        )
    } else {
        LandscapeView(
            newsItems,
            onNewsItemClick,
            onFetchNextPage,
            onNewsItemAction
        )
    }
}
