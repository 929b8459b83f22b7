/*
 * Renders the favourites screen: a header with a back arrow above a scrolling list of saved
 * broadcasts, where each row shows a cropped image and the title. FavouritesView connects the view
 * model to the screen. System back and the header arrow both call onBackPressed. Two state flows
 * are collected only while the lifecycle is active. On first composition the list is refreshed,
 * then screen tracking is sent. When favouriteBroadcasts is empty the list shows a fixed message,
 * and otherwise it shows one clickable row per entry that reports that entry to
 * onFavouriteClicked.
 */
package com.cyrolio.tvmovie.scenes.favourites

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import coil3.compose.SubcomposeAsyncImage
import com.cyrolio.bauermobileshared.base.getPlatformTopPadding
import com.cyrolio.bauermobileshared.base.isTablet
import com.cyrolio.tvmovie.base.logic.viewModel.TrackingData
import com.cyrolio.tvmovie.base.logic.viewModel.observeLifecycleEvents
import com.cyrolio.tvmovie.base.storage.models.SavableBroadcast
import com.cyrolio.tvmovie.base.ui.views.base.BaseContainerView
import com.cyrolio.tvmovie.network.MediaProvider
import com.cyrolio.tvmovie.theme.Theme
import cafe.adriel.voyager.navigator.internal.BackHandler
import org.jetbrains.compose.resources.painterResource
import tvmovie.composeapp.generated.resources.Res
import tvmovie.composeapp.generated.resources.arrow_left

@Composable
fun FavouritesView(
    viewModel: FavouritesViewModel,
) {
    // With enabled set to true, a system back press is handled by onBackPressed, the same call the
    // header arrow makes, so both paths lead to the same navigation.
    BackHandler(true) {
        viewModel.onBackPressed()
    }

    viewModel.observeLifecycleEvents(LocalLifecycleOwner.current.lifecycle)

    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, its
    // default. Updates that arrive in the background are seen when the screen returns, and
    // favouriteBroadcasts from this state drives the list below.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle(lifecycle = LocalLifecycleOwner.current.lifecycle)
    val viewProcessState by viewModel.viewProcessState.collectAsStateWithLifecycle(lifecycle = LocalLifecycleOwner.current.lifecycle)

    // The Unit key runs this block once when the screen enters composition, not on every
    // recomposition. Within this one coroutine the refresh call is made before the tracking call.
    LaunchedEffect(key1 = Unit) {
        viewModel.refreshFavouriteList()

        viewModel.trackScreen(
            section = "Favorites",
            segA = "TVMm_Favoriten",
            trackingData = TrackingData(
                screenName = "Favorites",
                pageUrl = "https://www.programguide.example/favorites",
                pageType = "NotSet",
                mainCategory = "Favorites",
                subCategory = "",
                articleType = "NotSet",
                articleId = "NotSet",
                hasVideos = false,
                hasImages = false,
                affiliateContent = false,
                isContentCommerce = false,
                containsAffiliate = false,
                show = "NotSet",
            ),
        )
    }

    // The process state is passed as a lambda, so it is read whenever BaseContainerView invokes it
    // rather than once at this call.
    BaseContainerView(
        1f,
        { viewProcessState },
        {},
        content = {
            FavouritesHeader { viewModel.onBackPressed() }

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .background(color = Theme.surfaceBackground)
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // When the list is empty, this adds a single message item, and items below adds
                // nothing, so the message and broadcast rows never appear together.
                if (viewState.favouriteBroadcasts.isEmpty()) {
                    item {
                        Text(
                            text = "Du hast keine Filme- oder Serien, die du merken möchtest.",
                            color = Theme.neutralDefault,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                            maxLines = 3
                        )
                    }
                }

                // Every row, including the last, is followed by a 16dp spacer, so the final spacer
                // adds to the list's bottom padding.
                items(viewState.favouriteBroadcasts) { item ->
                    FavouriteBroadcastItem(item) {
                        viewModel.onFavouriteClicked(item)
                    }

                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        },
    )
}

@Composable
fun FavouritesHeader(onBackPressed: () -> Unit) {
    // Tablets get no extra top padding
    val postTopPadding = getPlatformTopPadding().takeUnless { isTablet() }

    // On tablets postTopPadding is null and falls back to 0dp here. On phones it takes the
    // platform top inset, which pushes the bar below the status area.
    Box(modifier = Modifier.fillMaxWidth()
        .background(color = Theme.surfaceForeground)
        .padding(top = postTopPadding ?: 0.dp)
        .verticalScroll(ScrollState(0))
        .drawWithContent {
            // The content is drawn first, so the gradient is painted over it. The gradient is a
            // 2dp strip along the bottom edge that fades from transparent to 20% black. For
            // example, a 100px-tall header at density 2 gets the strip from y=96 to y=100.
            drawContent()
            drawRect(
                brush = Brush.verticalGradient(
                    colors = listOf(Color.Transparent, Color.Black.copy(alpha = .2f)),
                    startY = size.height - 2.dp.toPx(),
                    endY = size.height
                )
            )
        }
    ) {
        //Top Bar
        Box(modifier = Modifier.fillMaxWidth()
            .height(height = 56.dp)
            .background(color = Theme.surfaceForeground)
            .padding(horizontal = 16.dp)) {
            // The arrow is aligned to the start of the 56dp bar, and the title is centered on its
            // own, so the title stays centered whatever the icon's width.
            IconButton(
                onClick = { onBackPressed() },
                modifier = Modifier.align(Alignment.CenterStart),
            ) {
                Icon(
                    painter = painterResource(Res.drawable.arrow_left),
                    contentDescription = "",
                    tint = Theme.tintContrast,
                )
            }

            Text(
                text = "Favoriten",
                modifier = Modifier.align(Alignment.Center),
                color = Theme.tintContrast,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp
            )
        }
    }
}

@Composable
fun FavouriteBroadcastItem(savableBroadcast: SavableBroadcast, onFavouriteClicked: () -> Unit) {
    // The rounded 12dp background covers the full card width. Because the Row applies padding
    // before clickable, taps in the outer 12dp margin do not trigger onFavouriteClicked.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = Theme.surfaceSection,
                shape = RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp,
                    bottomStart = 12.dp,
                    bottomEnd = 12.dp,
                ),
            )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(12.dp)
                .clickable { onFavouriteClicked() },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // The stored imageUrl is passed through MediaProvider.getImageUrl before loading.
            // While loading, a centered spinner occupies the 96x64dp slot. Crop scales the image
            // to fill that slot and cuts off the overflow, and the 8dp clip rounds the result.
            SubcomposeAsyncImage(
                model = MediaProvider.getImageUrl(savableBroadcast.imageUrl),
                contentDescription = null,
                modifier = Modifier
                    .width(96.dp)
                    .height(64.dp)
                    .clip(RoundedCornerShape(8.dp)),
                loading = {
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                },
                contentScale = ContentScale.Crop
            )

            Spacer(Modifier.width(12.dp))

            Column(
                modifier = Modifier.padding(end = 8.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title is capped at three lines, and no overflow style is set, so longer
                // titles are cut off after the third line.
                Text(
                    text = savableBroadcast.title,
                    color = Theme.neutralDefault,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    maxLines = 3
                )

            }
        }
    }

}
