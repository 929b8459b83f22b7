/*
 * Shows one channel's program as a header bar above a scrollable list of broadcast cards.
 * ChannelOverviewView collects two state flows from ChannelOverviewViewModel and passes their
 * values down. It sends both the system back gesture and the header's close button to the same
 * onBackTapped, and fires a screen-tracking event keyed to the channel name. ProgramOverviewScreen
 * scrolls near the running broadcast each time the list changes. A tapped ChannelListCard passes
 * its entry's url back up to the view model.
 */
package com.cyrolio.tvmovie.scenes.channel

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import cafe.adriel.voyager.navigator.internal.BackHandler
import coil3.compose.SubcomposeAsyncImage
import com.cyrolio.bauermobileshared.base.getPlatformTopPadding
import com.cyrolio.bauermobileshared.base.isTablet
import com.cyrolio.tvmovie.base.logic.viewModel.TrackingData
import com.cyrolio.tvmovie.base.logic.viewModel.observeLifecycleEvents
import com.cyrolio.tvmovie.base.storage.models.SavableBroadcast
import com.cyrolio.tvmovie.base.ui.style.baseShapes
import com.cyrolio.tvmovie.base.ui.views.base.BaseContainerView
import com.cyrolio.tvmovie.network.MediaProvider
import com.cyrolio.tvmovie.scenes.home.data.HighlightCategory
import com.cyrolio.tvmovie.scenes.program.data.Channel
import com.cyrolio.tvmovie.scenes.program.data.ProgramEntry
import com.cyrolio.tvmovie.scenes.program.data.RunningState
import com.cyrolio.tvmovie.scenes.program.views.programCoreUI.epg.singleBroadcastRow.TagView
import com.cyrolio.tvmovie.theme.Theme
import kotlin.math.max

@Composable
fun ChannelOverviewView(viewModel: ChannelOverviewViewModel){
    viewModel.observeLifecycleEvents(LocalLifecycleOwner.current.lifecycle)
    // The states are read through .value inside the content lambdas, so the header and list
    // recompose when uiState emits. viewProcessState is handed over as a lambda, so
    // BaseContainerView reads it itself.
    val viewState = viewModel.uiState.collectAsState()
    val viewProcessState = viewModel.viewProcessState.collectAsState()

    // With enabled fixed at true, every back press is taken while this screen is composed, so
    // system back never skips onBackTapped.
    BackHandler(
        enabled = true,
        onBack = viewModel::onBackTapped,
    )

    // Runs once the state holds a channel, and again only if the channel name changes. The
    // tracking URL uses that channel's name.
    LaunchedEffect(viewState.value.channel?.name){
        // The name is read again here instead of taken from the key. The early return makes the
        // first run, keyed on null before the channel loads, send nothing.
        val channelName = viewState.value.channel?.name ?: return@LaunchedEffect
        viewModel.trackScreen(
            "Channel",
            segA = "TVMm_Sendungen_Overview",
            trackingData = TrackingData(
                "Broadcasts_Program",
                "https://www.program-guide.example/tv/sender-$channelName",
                "epgChannel",
                "Programm",
                "Overview",
                "epgChannel",
                "NotSet",
                false,
                false,
                false,
                false,
                false,
                "NotSet"
            ),
        )
    }

    BaseContainerView(
        1f,
        viewProcessState = { viewProcessState.value },
        backgroundColor = Theme.surfaceSection,
        content =
            {
                ProgramOverviewHeader(viewState.value.channel) {
                    // The close button shares onBackTapped with system back. The list hands over
                    // only an entry's url, which becomes both the id and the webUrl of the
                    // SavableBroadcast.
                    viewModel.onBackTapped()
                }
                ProgramOverviewScreen(viewState.value.listOfBroadcast) { programURL ->
                    viewModel.input.onProgramDetails(SavableBroadcast(id = programURL, webUrl = programURL))
                }
            },
    )
}

/**
 * Draws a fixed 56dp bar with close button, title and logo. A null channel leaves out only the
 * logo.
 */
@Composable
fun ProgramOverviewHeader(
    channel: Channel?,
    onBackTapped: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(Theme.surfaceSection)
            .padding(top = getPlatformTopPadding().takeUnless { isTablet() } ?: 0.dp)
            .drawWithContent {
                // Content is drawn first so the gradient lies on top. It covers only the bottom
                // 2dp and fades from transparent to 20% black, giving a thin shadow line under the
                // bar.
                drawContent()
                drawRect(
                    brush = Brush.verticalGradient(
                        colors = listOf(Color.Transparent, Color.Black.copy(alpha = 0.2f)),
                        startY = size.height - 2.dp.toPx(),
                        endY = size.height
                    )
                )
            }
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(56.dp)
                .background(Theme.surfaceSection)
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            IconButton(
                onClick = { onBackTapped.invoke() },
                content = {
                    CloseIcon()
                }
            )

            Spacer(modifier = Modifier.width(8.dp))

            // weight(1f) gives the title all the width left after the icon and spacer, which
            // pushes the logo to the end of the row.
            Text(
                modifier = Modifier.weight(1f),
                text = "Programm Übersicht",
                fontSize = 14.sp,
                color = Theme.neutralDefault,
                fontWeight = FontWeight.Bold
            )

            channel?.let {
                // A channel without a logo or imageId still builds a URL, with orEmpty() in place
                // of the id.
                val imageURL = MediaProvider.getImageUrlForChannelImage(channel.logo?.imageId.orEmpty(), 50)
                // The 5dp bottom and end padding sits inside the 50dp size, so the image gets 45dp
                // and Fit keeps its aspect ratio. The placeholder shows only while loading.
                SubcomposeAsyncImage(
                    model = imageURL,
                    contentDescription = null,
                    modifier = Modifier
                        .size(50.dp)
                        .padding(bottom = 5.dp, end = 5.dp)
                        .background(Theme.surfaceSection, shape = baseShapes.small),
                    loading = {
                        ChannelLogoPlaceholder()
                    },
                    contentScale = ContentScale.Fit
                )

            }
        }
    }
}

@Composable
fun ProgramOverviewScreen(
    listOfBroadcasts: List<ProgramEntry>,
    onClicked: (String) -> Unit
) {
    val state = rememberLazyListState()
    // The key is the list, compared by equality, so the scroll reruns only when the entries change
    // and not on every recomposition.
    LaunchedEffect(listOfBroadcasts) {
        // Only the first RUNNING entry counts. If none runs, indexOfFirst gives -1 and the list
        // stays where it is. With the running entry at index 5 the list scrolls to 3. At index 1,
        // max clamps -1 to 0.
        val flashIndex = listOfBroadcasts.indexOfFirst { it.runningState == RunningState.RUNNING }
        if (flashIndex != -1) {
            // Keep two earlier entries visible above the running one
            val scrollIndex = max(0, flashIndex -2)
            state.animateScrollToItem(
                scrollIndex
            )
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Theme.surfaceBackground)
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = state
        ){
            // Items are indexed by position with no keys, so after a list change Compose matches
            // rows by index, not by entry.
            items(listOfBroadcasts.count()) {
                // apply makes the entry the receiver, so the click lambda captures this entry's
                // url.
                listOfBroadcasts[it].apply {
                    // A null genreName or startTimeSimplified becomes an empty string. The card
                    // hides a blank subtitle but still shows an empty time slot.
                    ChannelListCard(
                        text = this.title,
                        subtitle = this.genreName ?: "",
                        startTime = this.startTimeSimplified.orEmpty(),
                        isLive = this.flags.isLive,
                        category = this.highlightCategory,
                        isFinished = this.runningState == RunningState.FINISHED,
                        isRunning = this.runningState == RunningState.RUNNING,
                        onClicked = { onClicked.invoke(this.url) }
                    )
                }
            }
        }
    }
}

/**
 * Draws one broadcast row. isRunning changes the background and adds a border, isFinished dims
 * only the start time, and the title always keeps neutralDefault.
 */
@Composable
fun ChannelListCard(text: String, subtitle: String, startTime: String, isLive: Boolean, category: HighlightCategory?, isFinished: Boolean, isRunning: Boolean, onClicked: () -> Unit) {
    val backgroundColor = if (isRunning) Theme.tintWeak else Theme.surfaceSection
    val textColor = if (isFinished) Theme.neutralMedium else Theme.neutralDefault

    val borderModifier = if (isRunning) {
        Modifier.border(1.dp, Theme.tintMedium, shape = baseShapes.large)
    } else Modifier

    // Padding comes before clip, so the gap around each card is neither tinted nor clickable. Clip
    // comes before background and clickable so both follow the rounded shape. The border is added
    // last and drawn over the content.
    Row(
        modifier = Modifier
            .padding(horizontal = 10.dp, vertical = 5.dp)
            .clip(baseShapes.large)
            .fillMaxWidth()
            .background(backgroundColor)
            .clickable { onClicked.invoke() }
            .then(borderModifier),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A fixed 80dp time column keeps titles aligned from row to row, whatever the length of
        // the time text.
        Box(
            modifier = Modifier
                .width(80.dp)
                .padding(start = 10.dp),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = startTime,
                fontSize = 14.sp,
                color = textColor,
                fontWeight = FontWeight.Bold
            )
        }

        Column(
            modifier = Modifier
                .weight(1f)
                .padding(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // maxLines = 1 keeps every card one title line high.
            Text(
                text = text,
                fontSize = 14.sp,
                maxLines = 1,
                fontWeight = FontWeight.Bold,
                color = Theme.neutralDefault
            )
            Row(
                modifier = Modifier.padding(top = 5.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (subtitle.isNotBlank()) {
                    Text(
                        text = subtitle,
                        fontSize = 14.sp,
                        color = Theme.neutralStrong,
                        fontWeight = FontWeight.Normal
                    )
                }

                // The spacer goes with the tag, not the subtitle, so a tag still starts 5dp in
                // when no subtitle is shown.
                if (category != null) {
                    Spacer(modifier = Modifier.width(5.dp))
                    TagView(
                        text = category.name,
                        textColor = Theme.accentDefault,
                        color = Theme.accentContrast
                    )
                }

                // The live tag is independent of the category, so a row can show both, the
                // category tag first.
                if (isLive) {
                    Spacer(modifier = Modifier.width(5.dp))
                    TagView(
                        text = "LIVE",
                        textColor = Theme.accentWeak,
                        color = Theme.accentDefault
                    )
                }
            }
        }
    }
}
