/*
 * Builds the tablet home screen from two view models. TableHomeView gives both view models the
 * composition context and lifecycle, collects their UI and process states, and sends screen
 * tracking once broadcasts exist. TabletHomeContent lays the sections out in one lazy column and
 * hands each event from IOSGestureHelper.scrollEvents to tabletHomeScrollFling together with the
 * list state. State flows down as lambdas and user actions flow back up as view model callbacks.
 * Paginator and PageItem draw page navigation in windows of five numbered pages, with
 * accessibility actions that mirror the visible buttons.
 */
package com.cyrolio.tvmovie.scenes.tabletHome

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cyrolio.bauermobileshared.base.IOSGestureHelper
import com.cyrolio.tvmovie.base.logic.viewModel.TrackingData
import com.cyrolio.tvmovie.base.logic.viewModel.ViewProcessType
import com.cyrolio.tvmovie.base.logic.viewModel.observeLifecycleEvents
import com.cyrolio.tvmovie.base.ui.views.base.BaseContainerView
import com.cyrolio.tvmovie.scenes.home.HomeViewModel
import com.cyrolio.tvmovie.scenes.news.NewsViewModel
import com.cyrolio.tvmovie.scenes.news.data.NewsItem
import com.cyrolio.tvmovie.scenes.news.data.Teaser
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme
import kotlinx.coroutines.flow.collectLatest

/**
 * Tablet-specific home view showing Hot7 teasers and news articles
 * in a single scrollable page layout.
 */
@Composable
fun TableHomeView(homeViewModel: HomeViewModel, newsViewModel: NewsViewModel) {
    // These assignments run on every recomposition, so both view models always hold the context of
    // the current composition.
    homeViewModel.context = LocalContext.current
    newsViewModel.context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    // Both view models observe the same lifecycle that the state collection below is bound to.
    homeViewModel.observeLifecycleEvents(lifecycleOwner.lifecycle)
    newsViewModel.observeLifecycleEvents(lifecycleOwner.lifecycle)

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // values shown can lag behind the flows while the screen is in the background.
    val homeState by homeViewModel.uiState.collectAsStateWithLifecycle(lifecycleOwner.lifecycle)
    val newsState by newsViewModel.uiState.collectAsStateWithLifecycle(lifecycleOwner.lifecycle)
    val homeViewProcessState by homeViewModel.viewProcessState.collectAsStateWithLifecycle(lifecycleOwner.lifecycle)
    val newsViewProcessState by newsViewModel.viewProcessState.collectAsStateWithLifecycle(lifecycleOwner.lifecycle)

    // Track screen once data is loaded
    LaunchedEffect(homeState.broadcasts.size) {
        // The effect is keyed on the broadcast count, so it reruns whenever that count changes. A
        // change from 0 to 7 tracks both screens, and a later change from 7 to 8 tracks them
        // again. A drop to 0 restarts the effect, but this guard skips tracking. News tracking
        // depends on home broadcasts, not on news data.
        if (homeState.broadcasts.isNotEmpty()) {
            homeViewModel.trackScreen(
                "Hot7", segA = "TVMm_Hot7", trackingInfo = "Hot7",
                trackingData = TrackingData(screenName = "Hot7", pageUrl = "https://www.programme-guide.example/home", pageType = if (homeState.pageMeta?.pageType == "structureterm") "structureterm" else "homepage", mainCategory = "Home", subCategory = "", articleType = "NotSet", articleId = "NotSet", hasVideos = false, hasImages = false, affiliateContent = false, isContentCommerce = false, containsAffiliate = false, show = "NotSet")
            )
            // A missing news page meta falls back to "structureterm". The home call above instead
            // maps every value other than "structureterm" to "homepage".
            val newsType = newsState.pageMeta?.pageType ?: "structureterm"
            newsViewModel.trackScreen(
                "News", segA = "TVMm_News", trackingInfo = "News",
                trackingData = TrackingData(screenName = "News", pageUrl = "https://www.programme-guide.example/news", pageType = newsType, mainCategory = "News", subCategory = "", articleType = "NotSet", articleId = "NotSet", hasVideos = false, hasImages = false, affiliateContent = false, isContentCommerce = false, containsAffiliate = false, show = "NotSet")
            )
        }
    }

    // Only the home process state drives the container, so news loading or errors never reach it.
    // The container's onClick refreshes news first and then home.
    BaseContainerView(
        heightFraction = 1F,
        viewProcessState = { homeViewProcessState },
        content = {
            TabletHomeContent(
                teasers = { homeState.broadcasts },
                onOpenArticle = homeViewModel.input.onOpenArticle,
                newsItems = { newsState.tabletArticles },
                page = { newsState.tabletPage },
                numPages = { newsState.tabletNumPages },
                onNewsItemClick = newsViewModel.input.onNewsItemClick,
                onPageSelected = { newsViewModel.getNewsForTablet(it) },
                isHomeLoading = { homeViewProcessState.isActive && homeViewProcessState.type == ViewProcessType.LOADING },
                isNewsLoading = { newsViewProcessState.isActive && newsViewProcessState.type == ViewProcessType.LOADING },
                viewModelId = homeViewModel.viewModelId
            )
        },
        onClick = {
            newsViewModel.onRefresh()
            homeViewModel.onRefresh()
        }
    )
}

/**
 * Takes state as lambdas so each lazy item reads the values only when it composes.
 * onNewsItemAction defaults to null, and TableHomeView does not pass it.
 */
@Composable
private fun TabletHomeContent(
    teasers: () -> List<Teaser>,
    onOpenArticle: (Teaser) -> Unit,
    newsItems: () -> List<NewsItem>,
    page: () -> Int,
    numPages: () -> Int?,
    onNewsItemClick: (NewsItem) -> Unit,
    onPageSelected: (Int) -> Unit,
    onNewsItemAction: ((NewsItem) -> Unit)? = null,
    isHomeLoading: () -> Boolean,
    isNewsLoading: () -> Boolean,
    viewModelId: String
) {
    val scrollState = rememberLazyListState()
    val coroutineScope = rememberCoroutineScope()

    // Keyed on Unit, this collector starts once when the content enters composition. collectLatest
    // cancels the handling of the previous scroll event as soon as a new one arrives.
    LaunchedEffect(Unit) {
        IOSGestureHelper.scrollEvents.collectLatest { scrollEvent ->
            tabletHomeScrollFling(
                scrollState = scrollState,
                scope = coroutineScope,
                deltaAndFlingVelocity = scrollEvent
            )
        }
    }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.surfaceBackground)
            .padding(top = 16.dp),
        state = scrollState,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // Items are listed in the order they appear on screen. The feed item also receives
        // scrollState.
        item { TabletHomeHeader() }

        // Hot7 Broadcasts row
        item { TabletHomeBroadcastsContent(isHomeLoading, teasers, onOpenArticle, viewModelId) }

        // Second banner + divider
        item { TabletHomeSecondAdBanner(viewModelId) }
        item { TabletHomeDivider() }

        // News grid
        item {
            NewsSection(isNewsLoading, newsItems, viewModelId, onNewsItemClick, onNewsItemAction, page, numPages, onPageSelected)
        }

        // Taboola feed
        item { TabletHomeTaboolaAd(scrollState, viewModelId) }
    }
}

/**
 * Pages are 1-based. A null pageCount means the total is unknown, so "next" stays available and
 * the number window is never cut off.
 */
@Composable
fun Paginator(
    page: Int,
    pageCount: Int?,
    onPageSelected: (Int) -> Unit
) {
    val hasPrevious = page > 1
    // With pageCount null, hasNext is always true. With pageCount 5, page 5 gives false.
    val hasNext = pageCount?.let { page < it } ?: true

    Row(
        Modifier
            .padding(vertical = 12.dp)
            .semantics {
                isTraversalGroup = true
                // For example, page 3 of 12 reads "Seitennavigation. Aktuelle Seite 3 von 12.",
                // and with no count it reads "Seitennavigation. Aktuelle Seite 3.".
                contentDescription = buildString {
                    append("Seitennavigation. Aktuelle Seite $page")
                    pageCount?.let { append(" von $it") }
                    append(".")
                }
                // Each action returns false when it cannot move, so the accessibility service
                // reports it as not performed. These actions are offered on the whole row, apart
                // from the buttons.
                customActions = listOf(
                    CustomAccessibilityAction("Zur vorherigen Seite") {
                        if (hasPrevious) {
                            onPageSelected(page - 1)
                            true
                        } else {
                            false
                        }
                    },
                    CustomAccessibilityAction("Zur nächsten Seite") {
                        if (hasNext) {
                            onPageSelected(page + 1)
                            true
                        } else {
                            false
                        }
                    }
                )
            },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Previous button
        IconButton(
            onClick = { onPageSelected(page - 1) },
            modifier = Modifier.semantics {
                contentDescription = "Zur vorherigen Seite"
                // The semantics onClick replaces the button's default accessibility click, so it
                // repeats the bound check and returns false at the first page.
                onClick(label = "Zur vorherigen Seite") {
                    if (hasPrevious) {
                        onPageSelected(page - 1)
                        true
                    } else {
                        false
                    }
                }
            },
            enabled = hasPrevious
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                contentDescription = null,
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    ),
                tint = if (hasPrevious) Theme.neutralDefault else Theme.neutralMedium,
            )
        }

        // Pages are grouped in blocks of five: page 7 gives ((7-1)/5)*5+1 = 6 and page 5 gives
        // ((5-1)/5)*5+1 = 1. Integer division keeps pages 1 to 5 in the same block.
        val startIndex = ((page - 1) / 5) * 5 + 1
        // The window ends four pages after startIndex and is capped at pageCount. Page 7 with 8
        // pages shows 6..8, and with no count it shows 6..10.
        val endIndex = pageCount?.let { minOf(startIndex + 4, it) } ?: (startIndex + 4)

        for (i in startIndex..endIndex) {
            val isSelected = i == page
            Box(
                modifier = Modifier.clearAndSetSemantics {
                    role = Role.Button
                    selected = isSelected
                    contentDescription =
                        if (isSelected) "Seite $i, aktuell" else "Seite $i"
                    if (!isSelected) {
                        onClick(label = "Zu Seite $i wechseln") {
                            onPageSelected(i)
                            true
                        }
                    }
                },
                contentAlignment = Alignment.TopStart
            ) {
                // A tap on the current page is ignored, so selecting it never reloads that page.
                PageItem(i, isSelected, { if(!isSelected) onPageSelected(i) })
            }
        }

        // Next button
        IconButton(
            onClick = { onPageSelected(page + 1) },
            modifier = Modifier.semantics {
                // The next button follows the same pattern as the previous one. enabled handles
                // taps, and the semantics click checks hasNext itself.
                contentDescription = "Zur nächsten Seite"
                onClick(label = "Zur nächsten Seite") {
                    if (hasNext) {
                        onPageSelected(page + 1)
                        true
                    } else {
                        false
                    }
                }
            },
            enabled = hasNext
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .padding(
                        horizontal = 16.dp,
                        vertical = 8.dp
                    ),
                tint = if (hasNext) Theme.neutralDefault else Theme.neutralMedium,
            )
        }
    }
}

/**
 * Draws one page number. The selected page gets a tinted rounded background and contrasting text,
 * and every other page has a transparent background.
 */
@Composable
fun PageItem(
    page: Int,
    selected: Boolean,
    onClick: () -> Unit
) {
    // The background is painted with the same rounded shape used by clip. clickable comes after
    // clip, so the touch feedback stays inside the rounded corners. The padding comes after
    // clickable, so it enlarges the tap area around the number.
    Text(
        text = "$page",
        modifier = Modifier
            .background(
                color = if (selected) Theme.tintDefault else Color.Transparent,
                shape = RoundedCornerShape(12.dp)
            )
            .clip(RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(
                horizontal = 16.dp,
                vertical = 8.dp
            ),
        color = if (selected) Theme.tintContrast else Theme.neutralDefault,
        fontSize = 15.sp,
        fontWeight = FontWeight.Bold,
        fontFamily = Fonts.SourceSansPro()
    )
}
