/*
 * Shows the home screen as a scrolling list of broadcast teasers, with banner ads between some of
 * them, then a disclaimer text and a Taboola widget at the end. HomeView connects the view model
 * to the screen: it gives the model the current context and lifecycle and collects its UI state
 * and process state. It passes these to BaseContainerView together with a placeholder and the view
 * model's refresh callback. HomeViewContent builds the list, reports the screen view once, and
 * feeds gesture scroll events from IOSGestureHelper into the same list state that it hands to the
 * Taboola widget.
 */
package com.cyrolio.tvmovie.scenes.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListPrefetchStrategy
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.cyrolio.bauermobileshared.advertisment.ui.TaboolaAdViewWrapper
import com.cyrolio.bauermobileshared.base.IOSGestureHelper
import com.cyrolio.tvmovie.R
import com.cyrolio.tvmovie.advertisement.data.AdUnitValues
import com.cyrolio.tvmovie.advertisement.ui.AdaBannerView
import com.cyrolio.tvmovie.base.logic.viewModel.TrackingData
import com.cyrolio.tvmovie.base.logic.viewModel.observeLifecycleEvents
import com.cyrolio.tvmovie.base.ui.views.base.BaseContainerView
import com.cyrolio.tvmovie.base.utils.TimeUtils
import com.cyrolio.tvmovie.scenes.home.views.homecard.HomeCard
import com.cyrolio.tvmovie.scenes.home.views.placeholders.PulsatingPlaceholderHomeCard
import com.cyrolio.tvmovie.scenes.news.data.Teaser
import com.cyrolio.tvmovie.theme.Theme
import kotlinx.coroutines.flow.collectLatest

@Composable
fun HomeView(
    viewModel: HomeViewModel
) {
    // The context is assigned again on every recomposition, so the view model holds the context of
    // the latest composition.
    viewModel.context = LocalContext.current
    viewModel.observeLifecycleEvents(lifecycle = LocalLifecycleOwner.current.lifecycle)

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
    // default, so state updates pause while the screen is in the background.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle(lifecycle = LocalLifecycleOwner.current.lifecycle)
    val viewProcessState by viewModel.viewProcessState.collectAsStateWithLifecycle(lifecycle = LocalLifecycleOwner.current.lifecycle)

    BaseContainerView(
        heightFraction = 1f,
        viewProcessState = { viewProcessState },
        customPlaceholder = { HomeViewPlaceholder() },
        content = {
            HomeViewContent(
                viewModelIdentifier = viewModel.viewModelId,
                broadcasts = viewState.broadcasts,
                input = viewModel.input,
                onTrack = {
                    viewModel.trackScreen(
                        section = "Hot7",
                        segA = "TVMm_Hot7",
                        trackingInfo = "Hot7",
                        trackingData = TrackingData(
                            screenName = "Hot7",
                            pageUrl = "https://www.screenguide.example/home",
                            pageType = if (viewState.pageMeta?.pageType == "structureterm") "structureterm" else "homepage",
                            mainCategory = "Home",
                            subCategory = "",
                            articleType = "NotSet",
                            articleId = "NotSet",
                            hasVideos = false,
                            hasImages = false,
                            affiliateContent = false,
                            isContentCommerce = false,
                            containsAffiliate = false,
                            show = "NotSet",
                        )
                    )
                },
            )
        },
        onClick = viewModel::onRefresh
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Suppress("LongMethod", "MagicNumber")
@Composable
fun HomeViewContent(
    viewModelIdentifier: String,
    broadcasts: List<Teaser>,
    input: HomeInput,
    onTrack: () -> Unit,
) {
    // Prefetches up to five items ahead of the visible range while scrolling.
    val state = rememberLazyListState(prefetchStrategy = LazyListPrefetchStrategy(5))
    val scope = rememberCoroutineScope()

    // These are the candidate broadcast indices after which a banner may follow.
    val adIds = listOf(0, 2, 4, 6) // Every 2nd item including 0
    // Short lists get three ad positions and longer ones get four, and zip cuts both lists to the
    // shorter length. With 5 broadcasts, the indices [0,2,4] pair with [1,2,10] to give {0→1, 2→2,
    // 4→10}. With 8 broadcasts, the result is {0→1, 2→2, 4→3, 6→10}. An empty list yields no ads.
    val positionInFrequency =
        if (broadcasts.size < 7) {
            listOf(1, 2, 10)
        } else {
            listOf(1, 2, 3, 10)
        }
    // Broadcast index after which an ad is shown, mapped to the ad position
    val adPositionMap =
        adIds.filter { it < broadcasts.size }
            .zip(positionInFrequency).toMap()

    // The Unit key makes tracking run once when this content enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        onTrack()
    }

    LaunchedEffect(Unit) {
        // collectLatest drops an unfinished scrollBy when a newer scroll event arrives. A non-null
        // velocity also starts a fling through the helper.
        IOSGestureHelper.scrollEvents.collectLatest { (dy, velocity) ->
            state.scrollBy(dy)
            velocity?.let {
                // The fling runs in the composition-bound scope, so it is cancelled when this
                // content leaves composition.
                IOSGestureHelper.flingHelper(scope, it)
            }
        }
    }

    LazyColumn(state = state) {
        // Keys are built from the position in the list, and ads use a different prefix, so
        // broadcast and ad keys never collide.
        broadcasts.forEachIndexed { index, broadcast ->
            item(key = "broadcast_$index") {
                // clearAndSetSemantics replaces the card's own semantics, so a screen reader
                // treats the whole row as one button with a single German description.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(Theme.surfaceBackground)
                        .clearAndSetSemantics {
                            // Both air times are force-unwrapped here, so each teaser shown needs
                            // airTime and airTimeEnd set. Only the first element of the simplified
                            // pair, the start time, goes into the description.
                            val simplified = TimeUtils.simplifyDateTimeForTimes(
                                broadcast.airTime!!,
                                broadcast.airTimeEnd!!
                            )
                            role = Role.Button
                            contentDescription =
                                "Sendung ${broadcast.titleLong}, läuft auf Kanal ${broadcast.channelLogo?.imageAltText}, " +
                                        "beginnt heute um ${simplified.first}.“"
                            // This accessibility click action mirrors the card's own click.
                            // Returning true reports the action as handled.
                            onClick(label = "Detaillierte Sendeinformationen anzeigen.") {
                                input.onOpenArticle(broadcast)
                                true
                            }
                        }
                ) {
                    HomeCard(
                        element = broadcast,
                        onClick = { input.onOpenArticle(broadcast) }
                    )
                }
            }

            // A banner follows only broadcasts whose index is a key in adPositionMap, and it gets
            // the mapped position number.
            adPositionMap[index]?.let { adPosition ->
                item(key = "ad_$index") {
                    AdaBannerView(
                        adUnit = AdUnitValues.hot7AdUnit,
                        identifierKey = viewModelIdentifier,
                        position = adPosition,
                        backgroundColor = Theme.surfaceBackground
                    )
                }
            }
        }

        // The disclaimer has its semantics cleared, so a screen reader skips it.
        item {
            Text(
                text = stringResource(R.string.hot7DisclaimerTxt),
                color = Theme.neutralStrong,
                fontSize = 14.sp,
                lineHeight = 18.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = Theme.surfaceBackground)
                    .padding(vertical = 16.dp, horizontal = 16.dp)
                    .clearAndSetSemantics { }
            )
        }

        item {
            // The widget gets the same list state as the LazyColumn, plus the view model
            // identifier as its instance key.
            TaboolaAdViewWrapper(
                pageUrl = "https://www.screenguide.example/",
                pageType = "home",
                state = state,
                instanceIdentifier = viewModelIdentifier,
                backgroundColor = Theme.surfaceBackground.value.toLong(),
                tintColor = Theme.tintDefault.value.toLong(),
                isDarkMode = Theme.isDarkMode.value
            )
        }
    }
}

@Composable
fun HomeViewPlaceholder() {
    Column {
        repeat(3) {
            PulsatingPlaceholderHomeCard()
        }
    }
}
