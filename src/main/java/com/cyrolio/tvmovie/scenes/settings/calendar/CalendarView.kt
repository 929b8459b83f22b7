/*
 * Draws the calendar settings screen. CalendarView collects the view model's uiState and
 * viewProcessState and passes them to BaseContainerView, whose content is the stateless
 * CalendarViewContent. The view state supplies the title and the saved broadcasts. User actions go
 * back to the view model as callbacks: navigate back, open a broadcast, and delete a broadcast
 * from the calendar. CalendarViewContent draws a header bar and then a column with the saved
 * items, and adds a hint text only when the list is empty.
 */
package com.cyrolio.tvmovie.scenes.settings.calendar

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.material.Text
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cyrolio.tvmovie.base.logic.viewModel.observeLifecycleEvents
import com.cyrolio.tvmovie.scenes.news.NewsFeedScreen
import com.cyrolio.tvmovie.scenes.news.data.NewsItem
import com.cyrolio.tvmovie.scenes.settings.components.SettingsHeaderNavigationBar
import com.cyrolio.tvmovie.base.ui.views.base.BaseContainerView
import com.cyrolio.tvmovie.theme.Fonts
import com.cyrolio.tvmovie.theme.Theme

@Composable
fun CalendarView(viewModel: CalendarScreenViewModel) {
    // The context is read here, during composition, because the delete callback runs later,
    // outside composition, where LocalContext cannot be read.
    val context = LocalContext.current
    viewModel.observeLifecycleEvents(LocalLifecycleOwner.current.lifecycle)

    // Both flows are collected only while the lifecycle is at least STARTED, which is the default
    // of collectAsStateWithLifecycle. Updates pause while the screen is in the background.
    val uiState by
    viewModel.uiState.collectAsStateWithLifecycle(lifecycle = LocalLifecycleOwner.current.lifecycle)
    val viewProcessState by viewModel.viewProcessState.collectAsStateWithLifecycle(
        lifecycle = LocalLifecycleOwner.current.lifecycle
    )

    // viewProcessState is passed as a lambda, so it is read when BaseContainerView invokes it
    // rather than when this call is built.
    BaseContainerView(
        1f,
        { viewProcessState },
        content = {
            val navBack = viewModel.input.onNavigateBack
            CalendarViewContent(
                state = uiState,
                onNavigateBack = navBack,
                onOpenBroadcast = { broadcast ->
                    viewModel.onOpenBroadcast(broadcast) },
                onDeleteItem = { broadcast ->
                    viewModel.onDeleteBroadcastFromCalendar(broadcast, context) },
                viewModelId = viewModel.viewModelId
            )
        }
    )
}

@Composable
fun CalendarViewContent(
    state: CalendarScreenViewState,
    onNavigateBack: () -> Unit,
    onOpenBroadcast: (broadcast: NewsItem) -> Unit,
    onDeleteItem : (broadcast: NewsItem) -> Unit,
    viewModelId: String
) {
    //Header
    SettingsHeaderNavigationBar(state.title, onCloseClicked = onNavigateBack)

    //Body
    Column(
        modifier = Modifier
            .background(Theme.surfaceBackground)
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //Post Collection View
        if(state.savedBroadcasts.isEmpty()){
            // This text appears only when no broadcasts are saved. The spacer and the feed below
            // are still composed, with an empty list.
            Text(
                text =
                "In einer Sendung auf 'In meinen Kalender einfügen' klicken, um sie dem Kalender hinzuzufügen.\n\n" +
                        "Hier können Sie ihre Kalender Einträge bearbeiten.",
                color = Theme.neutralDefault,
                fontSize = 14.sp,
                fontFamily = Fonts.SourceSansPro(),
                textAlign = TextAlign.Center,
                modifier = Modifier.padding(16.dp)
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        // The feed's item action is wired to deletion, so each item's action removes that
        // broadcast from the calendar.
        NewsFeedScreen(
            newsItems = state.savedBroadcasts,
            onNewsItemClick = onOpenBroadcast,
            onNewsItemAction = onDeleteItem,
            viewModelId = viewModelId
        )
    }
}
