/*
 * Covers search through the screen and through its view model. The first test submits a query,
 * checks that the results include other channels' airings, narrows them with the my-channels
 * filter and opens one result. The second test drives SearchViewModel directly and checks that the
 * my-channels filter drops whole result groups with no broadcast left, and that the all-channels
 * option brings back the full result.
 */
package com.cyrolio.tvmovie.search

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import com.cyrolio.tvmovie.AppTest
import com.cyrolio.tvmovie.program.launchOnboarded
import com.cyrolio.tvmovie.scenes.search.SearchInput
import com.cyrolio.tvmovie.scenes.search.SearchViewModel
import com.cyrolio.tvmovie.scenes.search.data.FilterStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class SearchTest : AppTest() {

    /**
     * Counts the nodes whose text contains the given part, in the unmerged tree.
     */
    private fun count(text: String) = compose.onAllNodes(hasText(text, substring = true), useUnmergedTree = true).fetchSemanticsNodes().size

    @Test
    fun searchListsMatchesNarrowsThemToMyChannelsAndOpensOne() {
        launchOnboarded()
        tap("Suche")
        waitFor(FilterStrings.FILTER_SREARCH_PLACEHOLDER)
        compose.onNode(hasSetTextAction()).performTextInput("Talk am Abend")
        // The keyboard action is what starts the search; typing alone does not.
        compose.onNode(hasSetTextAction()).performImeAction()
        // ARD (one of my channels) at 21:45, two regional channels (not chosen) at 22:00.
        waitFor("21:45 - 23:30")
        // Before filtering, at least one 22:00 result from a channel outside the chosen ones
        // shows.
        assertTrue(count("22:00 - ") > 0)
        tap("Filter")
        tap(FilterStrings.FILTER_SEARCH_OPTION_MY)
        tap("Übernehmen")
        // Once the filter is applied, none of those results may remain.
        assertEquals(0, count("22:00 - "))
        tap("21:45 - 23:30")
        waitFor("Talkshow")
    }

    @Test
    fun myChannelsDropsGroupsWithoutABroadcastOnThem() {
        launchOnboarded()
        // The view model is built without a screen, with no-op callbacks. Its state is read
        // directly, after launchOnboarded has stored the chosen channels.
        val viewModel = SearchViewModel(SearchInput({}, {}))
        // Tennis airs only on a sports channel that is not among the chosen ones.
        viewModel.updateSearchText("Tennis")
        viewModel.searchAction()
        compose.waitUntil(10_000) { viewModel.uiState.value.filteredBroadcasts.isNotEmpty() }
        // This full result is kept for comparison after switching back to all channels.
        val all = viewModel.uiState.value.broadcasts
        viewModel.updateFilterChoice(FilterStrings.FILTER_SEARCH_OPTION_MY)
        viewModel.applyFilter()
        // The result must be an empty map, not groups with empty lists: a group with nothing left
        // is removed altogether.
        assertEquals(emptyMap<String, Any>(), viewModel.uiState.value.filteredBroadcasts)
        viewModel.updateFilterChoice(FilterStrings.FILTER_SEARCH_OPTION_ALL)
        viewModel.applyFilter()
        // The all-channels option must restore exactly the groups the search first found.
        assertEquals(all, viewModel.uiState.value.filteredBroadcasts)
    }
}
