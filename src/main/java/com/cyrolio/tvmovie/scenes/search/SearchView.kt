/*
 * Shows the search screen for a SearchViewModel: system back goes to the view model, and the view
 * model is tied to the screen's lifecycle. Two state flows are collected from it, and one tracking
 * event is sent. The search bar and filter overlay pass user actions back to view model methods.
 * The result list is rebuilt from the date-grouped broadcasts in the UI state whenever that state
 * changes.
 */
package com.cyrolio.tvmovie.scenes.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cafe.adriel.voyager.navigator.internal.BackHandler
import com.cyrolio.tvmovie.base.logic.viewModel.TrackingData
import com.cyrolio.tvmovie.base.logic.viewModel.observeLifecycleEvents
import com.cyrolio.tvmovie.base.ui.views.base.BaseContainerView
import com.cyrolio.tvmovie.scenes.news.components.DateHeader
import com.cyrolio.tvmovie.scenes.search.ui.SearchBar
import com.cyrolio.tvmovie.scenes.search.ui.SearchBroadcastItem
import com.cyrolio.tvmovie.scenes.search.ui.SearchFilterView

@Composable
fun SearchView(viewModel: SearchViewModel) {
    /* System back is handled by the view model */
    BackHandler(true) {
        viewModel.onBackPressed()
    }

    viewModel.observeLifecycleEvents(LocalLifecycleOwner.current.lifecycle)

    // Both flows are collected only while the lifecycle is at least STARTED, so updates pause
    // while the screen is in the background.
    val viewState by viewModel.uiState.collectAsStateWithLifecycle()
    val viewProcessState by viewModel.viewProcessState.collectAsStateWithLifecycle()

    // The Unit key makes tracking run once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) {
        viewModel.trackScreen(
            "Search",
            segA = "TVMm_Suche",
            trackingInfo = "Search",
            trackingData = TrackingData(
                "Search",
                "https://www.media-site.example/search",
                "NotSet",
                "Search",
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

    // Process state is passed as a lambda, so it is read inside BaseContainerView when that view
    // calls it; the filter toggle in the search bar reads uiState.value at tap time.
    BaseContainerView(
        1f,
        { viewProcessState },
        {},
        content = {
            SearchBar(
                viewState.searchText,
                viewModel::onBackPressed,
                { viewModel.updateFilter(!viewModel.uiState.value.filterVisible) },
                viewModel::updateSearchText,
                viewModel::searchAction
            )

            Box(modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp), contentAlignment = Alignment.TopStart) {
                LazyColumn(modifier = Modifier.padding(bottom = 16.dp)) {
                    // With no results, the list holds only this spacer and the trailing one below.
                    if(viewState.filteredBroadcasts.isEmpty()) {
                        item {
                            Box(modifier = Modifier
                                .padding(32.dp)
                                .fillMaxWidth()) {}
                        }
                    } else {
                        // Each map entry adds one date header followed by its broadcasts, in the
                        // map's iteration order.
                        viewState.filteredBroadcasts.forEach {
                            item {
                                DateHeader(date = it.key)
                            }

                            viewState.filteredBroadcasts[it.key]?.forEachIndexed { id, item ->
                                item {
                                    // The two flags mark the first and last item of a group; for a
                                    // group of three, id 0 gets the first flag and id 2 the last.
                                    SearchBroadcastItem(
                                        item,
                                        id == 0,
                                        id == viewState.filteredBroadcasts[it.key]?.size?.minus(1) ?: 10,
                                        viewModel::onBroadcastTapped
                                    )
                                }
                            }
                        }
                    }

                    // Always appended, with or without results, as an empty full-width box 64dp
                    // tall.
                    item {
                        Box(modifier = Modifier
                            .padding(32.dp)
                            .fillMaxWidth()) {}
                    }
                }
                // Declared after the list inside the Box, so the filter panel draws over the
                // results at the top end and fades with filterVisible.
                AnimatedVisibility(viewState.filterVisible, modifier = Modifier.align(Alignment.TopEnd), enter = fadeIn(), exit = fadeOut()) {
                    SearchFilterView(
                        { viewModel.updateFilter(false) },
                        viewState.filterOption,
                        viewModel::applyFilter,
                        viewModel::updateFilterChoice
                    )
                }
            }
        }
    )
}
