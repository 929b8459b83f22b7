/*
 * Builds the article detail screen from a news view model's state. NewsDetailView gives the view
 * model the screen width and context, sends system back to the close input and collects uiState
 * and viewProcessState with the lifecycle. It then passes these to BaseContainerView, which shows
 * a header bar and NewsDetailViewContent. NewsDetailViewContent tracks the screen once and feeds
 * outside scroll deltas into its list. It then lists the header image, an optional affiliate
 * notice, the title, the paragraphs and a footer that depends on scroll position. toReadableString
 * flattens bullet items into one line of text.
 */
package com.cyrolio.tvmovie.scenes.news.views

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.navigator.internal.BackHandler
import com.cyrolio.bauermobileshared.base.IOSGestureHelper
import com.cyrolio.bauermobileshared.base.getScreenWidth
import com.cyrolio.bauermobileshared.base.isTablet
import com.cyrolio.tvmovie.base.logic.viewModel.TrackingData
import com.cyrolio.tvmovie.base.logic.viewModel.observeLifecycleEvents
import com.cyrolio.tvmovie.base.ui.views.base.BaseContainerView
import com.cyrolio.tvmovie.base.ui.views.base.HeaderNavigationBar
import com.cyrolio.tvmovie.scenes.news.NewsDetailViewModel
import com.cyrolio.tvmovie.scenes.news.NewsDetailViewState
import com.cyrolio.tvmovie.scenes.news.data.NewsDetailItem
import com.cyrolio.tvmovie.scenes.news.data.NewsDetailParagraph
import com.cyrolio.tvmovie.scenes.news.data.NewsItem
import com.cyrolio.tvmovie.scenes.news.placeholder.NewsDetailViewPlaceholder
import com.cyrolio.tvmovie.scenes.news.views.components.AffiliateNotice
import com.cyrolio.tvmovie.scenes.news.views.components.NewsTitle
import com.cyrolio.tvmovie.theme.Theme
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * These are top-level values, so each recomposition passes the same lambda instance instead of
 * building a new one.
 */
internal val placeholderLambda: @Composable () -> Unit = { NewsDetailViewPlaceholder() }
internal val affiliateNoticeItemLambda: @Composable LazyItemScope.() -> Unit = { AffiliateNotice() }

@Composable
fun NewsDetailView(viewModel: NewsDetailViewModel) {

    // These two assignments run on every recomposition and come before any other view model call
    // in this function.
    viewModel.screenWidth = getScreenWidth()
    viewModel.context = LocalContext.current

    // The handler is always enabled, so system back and the header's back button both go through
    // the same close input.
    BackHandler(enabled = true) { viewModel.input.onClosePressed() }

    viewModel.observeLifecycleEvents(lifecycle = LocalLifecycleOwner.current.lifecycle)
    val viewState by viewModel.uiState.collectAsStateWithLifecycle(lifecycle = LocalLifecycleOwner.current.lifecycle)
    val viewProcessState by viewModel.viewProcessState.collectAsStateWithLifecycle(lifecycle = LocalLifecycleOwner.current.lifecycle)

    // viewProcessState goes in as a lambda, so BaseContainerView reads the current value only when
    // it asks for it.
    BaseContainerView(
        heightFraction = 1f,
        viewProcessState = { viewProcessState },
        customPlaceholder = placeholderLambda,
        content = {
            HeaderNavigationBar(
                onBackTapped = viewModel.input.onClosePressed,
                onShareTapped = { viewModel.onSharePressed() }
            )
            NewsDetailViewContent(
                item = viewState.newsDetailItem,
                imageUrl = viewState.imageUrl,
                id = viewState.id,
                consentsStatus = { viewState.consentsStatus },
                getScrollPosition = viewModel::getLabelScrollPosition,
                onNewsItemClick = viewModel.input.onNewsItemClick,
                onAffiliateClick = viewModel.input.onAffiliateClick,
                onPrivacyPolicyClicked = viewModel.input.onPrivacyPolicyClick,
                viewModel = viewModel,
                viewState = viewState
            )
        },
        addBottomPaddingOnPush = true
    )
}

@Composable
fun NewsDetailViewContent(
    item: NewsDetailItem?,
    imageUrl: String?,
    id: String,
    consentsStatus: () -> Map<String, Boolean>,
    getScrollPosition: (String) -> Int?,
    onNewsItemClick: (NewsItem) -> Unit,
    onAffiliateClick: (String) -> Unit,
    onPrivacyPolicyClicked: () -> Unit,
    viewModel: NewsDetailViewModel,
    viewState: NewsDetailViewState
) {
    val lazyListState: LazyListState = rememberLazyListState()
    val scope = rememberCoroutineScope()

    // The Unit key makes this run once per entry into composition, with viewState as it is at that
    // moment. If pageMeta is still null then, the page fields are sent as "NotSet". hasImages is
    // true only when at least one Image paragraph exists, and false when item is null.
    LaunchedEffect(Unit) {
        viewModel.trackScreen(
            section = "Article",
            assetid = id,
            segA = viewModel.getSegAFromRoofline(),
            trackingData = TrackingData(
                screenName = "Article",
                pageUrl = viewState.pageMeta?.url?.let { "https://www.tvmovie.de$it" } ?: "NotSet",
                pageType = viewState.pageMeta?.pageType ?: "NotSet",
                mainCategory = "News",
                subCategory = viewState.metaData?.IVWTag
                    ?: "NotSet",
                articleType = viewState.pageMeta?.articleType ?: "NotSet",
                articleId = viewState.pageMeta?.id ?: "NotSet",
                hasVideos = viewState.metaData?.hasVideo == true,
                hasImages = item?.paragraphs?.filterIsInstance<NewsDetailParagraph.Image>()?.isNotEmpty() == true,
                affiliateContent = viewState.metaData?.affiliateContent == true,
                isContentCommerce = viewState.metaData?.isContentCommerce == true,
                containsAffiliate = viewState.metaData?.affiliateContent == true,
                show = "NotSet"
            )
        )
    }

    // On tablets the order of modifiers matters. The outer background fills the whole area,
    // padding insets the content by 24dp at the sides and top, and then clip plus the second
    // background paint a card with rounded top corners inside that inset.
    val modifier = if (isTablet()) {
        Modifier
            .background(Theme.surfaceBackground)
            .padding(horizontal = 24.dp)
            .padding(top = 24.dp)
            .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(Theme.surfaceSection)
    } else {
        Modifier.background(Theme.surfaceSection)
    }

    LaunchedEffect(Unit) {
        // collectLatest would cancel an unfinished block when a new event arrives. The block only
        // launches scrollBy into the remembered scope, so each dy is applied as its own scroll and
        // none is dropped.
        IOSGestureHelper.scrollEvents.collectLatest { (dy, _) ->
            scope.launch {
                lazyListState.scrollBy(dy)
            }
        }
    }

    LazyColumn(
        modifier = modifier.fillMaxSize(),
        state = lazyListState
    ) {
        // When item is null the list has no entries at all, including the footer.
        item?.let { article ->

            item {
                NewsDetailHeaderImage(
                    imageUrl = imageUrl,
                    item = article
                )
            }

            // Show affiliate disclaimer when applicable
            if(viewState.metaData?.showAffiliateDisclaimer == true) {
                // This optional entry shifts the list index of every later entry by one.
                item(content = affiliateNoticeItemLambda)
            }

            item {
                NewsTitle(
                    title = article.headline,
                    roofLine = article.roofline,
                    author = article.author,
                    date = article.displayDate
                )
            }

            // index is the position within paragraphs, not within the LazyColumn. Keys must be
            // unique in a LazyColumn, so two paragraphs with the same id would fail at layout.
            article.paragraphs.forEachIndexed { index, paragraph ->
                item(key = paragraph.id) {
                    // GalleryTeaser and ListCollapsed still take up a keyed slot in the list, but
                    // they draw nothing.
                    when (paragraph) {
                        is NewsDetailParagraph.GalleryTeaser -> Unit
                        is NewsDetailParagraph.ListCollapsed -> Unit
                        else -> with(
                            NewsDetailParagraphItem(
                                paragraph = paragraph,
                                onAffiliateClick = onAffiliateClick,
                                onPrivacyPolicyClicked = onPrivacyPolicyClicked,
                                viewModel = viewModel,
                                index = index,
                                onNewsItemClick = onNewsItemClick,
                                consentsStatus = consentsStatus,
                                getScrollPosition = getScrollPosition,
                                coroutineScope = scope,
                                lazyListState = lazyListState,
                                newsDetailItem = article,
                                viewState = viewState
                            )
                        ) { Content() }
                    }
                }
            }

            item {
                // Reading firstVisibleItemIndex here makes the footer recompose as the list
                // scrolls. Related articles show only while the first entry is at the top;
                // otherwise the scroll-to-top footer shows.
                if (lazyListState.firstVisibleItemIndex > 0) {
                    NewsDetailScrollToTopFooter {
                        // The reported value is firstVisibleItemIndex + 1; for example, index 5 is
                        // reported as 6. This is sent before the animated scroll back to entry 0
                        // starts.
                        viewModel.onNewsArticleScrollToTopPressed(lazyListState.firstVisibleItemIndex + 1)
                        scope.launch { lazyListState.animateScrollToItem(index = 0) }
                    }
                } else {
                    NewsDetailRelatedArticles(
                        onNewsItemClick = { viewModel.input.onNewsItemClick(it) },
                        viewModel = viewModel
                    )
                }
            }
        }
    }

}

/**
 * Each text is trimmed and blank texts are dropped, so lastOrNull never returns null at the !!
 * check. With addTerminalPunctuation set, texts " a ", "" and "b!" become "a." and "b!", joined as
 * "a. • b!". An empty list or an all-blank list gives an empty string.
 */
fun List<NewsDetailParagraph.BulletListItem>.toReadableString(
    separator: String = " • ",
    addTerminalPunctuation: Boolean = false
): String =
    asSequence()
        .map { it.text.trim() }
        .filter { it.isNotEmpty() }
        .map { t -> if (addTerminalPunctuation && t.lastOrNull()!! !in ".!?") "$t." else t }
        .joinToString(separator)
