/*
 * Builds the program detail screen. ProgramDetailView collects the view model's uiState and
 * viewProcessState flows, wires back, share and favourite actions into a header bar, and passes a
 * tracking callback to ProgramDetailViewContent. That content view runs the callback once when it
 * first composes, then forwards shared scroll events into its list state, and builds the lazy list
 * only once detail content exists. ComingSoonScreen is a standalone centred placeholder with an
 * icon and two texts.
 */
package com.cyrolio.tvmovie.scenes.program.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Schedule
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import cafe.adriel.voyager.navigator.internal.BackHandler
import com.cyrolio.bauermobileshared.base.IOSGestureHelper
import com.cyrolio.bauermobileshared.base.isTablet
import com.cyrolio.tvmovie.base.expectactuals.rememberScreenReaderEnabled
import com.cyrolio.tvmovie.base.logic.viewModel.TrackingData
import com.cyrolio.tvmovie.base.logic.viewModel.observeLifecycleEvents
import com.cyrolio.tvmovie.base.ui.views.base.BaseContainerView
import com.cyrolio.tvmovie.base.ui.views.base.HeaderNavigationBar
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme
import kotlinx.coroutines.flow.collectLatest

@Composable
fun ProgramDetailView(viewModel: ProgramDetailViewModel) {
    // Passing true keeps the handler always enabled, so system back is always routed to
    // onBackTapped instead of the navigator's default pop.
    BackHandler(true) {
        viewModel.onBackTapped()
    }
    val lifecycleOwner = androidx.lifecycle.compose.LocalLifecycleOwner.current
    // This runs on every recomposition of this function, each time handing over the current
    // owner's lifecycle.
    viewModel.observeLifecycleEvents(lifecycleOwner.lifecycle)
    // Reading the collected flows through delegation makes this view recompose on every emission
    // of uiState and viewProcessState.
    val viewState by viewModel.uiState.collectAsState()
    val viewProcessState by viewModel.viewProcessState.collectAsState()
    // viewProcessState goes in as a lambda, so the container reads the latest value when it
    // invokes it. Sharing falls back to an empty string when content or its page URL is not loaded
    // yet.
    BaseContainerView(
        heightFraction = 1f,
        viewProcessState = { viewProcessState },
        customPlaceholder = detailPlaceholder,
        content = {
            val isFavourite = viewState.broadcast.isFavourite
            HeaderNavigationBar(
                onBackTapped = { viewModel.onBackTapped() },
                onShareTapped = {
                    viewModel.onShareTapped(viewState.broadcastDetailContent?.pageMeta?.url ?: "")
                },
                isAlreadyFavorite = isFavourite,
                onFavoriteTapped = { viewModel.toggleBroadcastToFavourites() }
            )
            ProgramDetailViewContent(viewState, viewModel) {
                // This lambda captures the viewState of the composition that created it. Because
                // the effect below starts before detail content may exist, the ID and long title
                // can fall back to "NotSet".
                val path = viewState.broadcastDetailContent?.pageMeta?.url
                val fullUrl = "https://www.tvmovie.de$path"
                val programId = viewState.broadcastDetailContent?.pageMeta?.id ?: "NotSet"
                val titleLong = viewState.broadcastDetailContent?.metaData?.teaser?.titleLong ?: "NotSet"
                viewModel.trackScreen(
                    "Broadcast_Single",
                    segA = "TVMm_Sendung_Einzel",
                    trackingData = TrackingData(
                        "Broadcasts_Single", fullUrl, "epgBroadcast", "Programm",
                        "", "epgBroadcast", programId,
                        false, false, false, false, false,
                        titleLong
                    )
                )
            }
        }
    )
}

@Composable
fun ProgramDetailViewContent(
    viewState: ProgramDetailViewState, viewModel: ProgramDetailViewModel,
    onTrack: () -> Unit
) {
    val context = LocalContext.current
    val scrollState = rememberLazyListState()
    val scope = rememberCoroutineScope()
    val screenReaderEnabled = rememberScreenReaderEnabled()
    // Keyed on Unit, this starts once per entry into composition and keeps the first onTrack it
    // saw. onTrack must come before collectLatest, which suspends for as long as the effect lives,
    // so tracking placed after it would never run. A new scroll event cancels a scrollAndFling
    // call still in progress.
    LaunchedEffect(Unit) {
        onTrack()
        IOSGestureHelper.scrollEvents.collectLatest {
            scrollAndFling(scrollState, scope, it)
        }
    }

    var modifier : Modifier
    // Modifier order matters. The first background paints the 24dp side and top margins, and the
    // clip after the padding rounds only the inset card, which the second background fills.
    if(isTablet()) {
        modifier = Modifier.background(Theme.surfaceBackground)
            .padding(horizontal = 24.dp)
            .padding(top = 24.dp)
            .clip(shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .background(Theme.surfaceSection)
    } else {
        modifier = Modifier.background(Theme.surfaceSection)
    }
    val detailContent = viewState.broadcastDetailContent
    val paragraphItemOffset = 3

    // While detail content is null, this function emits nothing.
    if (detailContent != null) {
            // The list builder receives the same scrollState and scope that the gesture collector
            // above drives, so both act on one scroll position.
            LazyColumn(
                modifier = modifier.fillMaxSize(),
                state = scrollState,
                content = ProgramDetailLazyListLambda(
                    viewModel, viewState, context, scope, scrollState, screenReaderEnabled, paragraphItemOffset
                )
            )
    }
}


@Composable
fun ComingSoonScreen() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // size(80.dp) comes before the 16dp bottom padding, so the glyph draws in 80×64dp inside
        // the 80dp box.
        Icon(
            Icons.Default.Schedule,
            contentDescription = null,
            modifier = Modifier
                .size(80.dp)
                .padding(bottom = 16.dp),
            tint = Theme.neutralStrong
        )
        Text(
            text = "Demnächst verfügbar",
            style = TextStyle(
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                color = Theme.neutralDefault,
                textAlign = TextAlign.Center
            ),
            modifier = Modifier.padding(bottom = 8.dp)
        )
        Text(
            text = "Diese Funktion wird bald auf WerStreamt verfügbar sein. Bleiben Sie dran!",
            style = TextStyle(
                fontSize = 16.sp,
                color = Theme.neutralStrong,
                fontFamily = Fonts.SourceSansPro(),
                textAlign = TextAlign.Center
            ),
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}
