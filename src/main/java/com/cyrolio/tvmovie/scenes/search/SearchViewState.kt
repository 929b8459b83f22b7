/*
 * Holds the search screen's state: the typed query, whether the filter panel shows, the chosen
 * channel option, and two string-keyed maps of broadcast lists.
 */
package com.cyrolio.tvmovie.scenes.search

import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewState
import com.cyrolio.tvmovie.scenes.search.data.SearchBroadcast

data class SearchViewState(
    val searchText: String = "",
    val filterVisible: Boolean = false,
    val filterOption: ChannelSearchOption = ChannelSearchOption.ALL,

    val broadcasts: Map<String, List<SearchBroadcast>> = emptyMap(),

    val filteredBroadcasts: Map<String, List<SearchBroadcast>> = emptyMap(),
): BaseViewState()
