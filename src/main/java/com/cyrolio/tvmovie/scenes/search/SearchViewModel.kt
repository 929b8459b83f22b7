/*
 * Holds the search screen's state: the query text, the fetched broadcasts, the filter panel flag
 * and the chosen channel option. searchAction fetches the results page for the query, parses it
 * and stores the broadcasts, then runs applyFilter. applyFilter builds filteredBroadcasts from the
 * stored broadcasts and the chosen option. updateFilterChoice only changes the option in state, so
 * the shown list changes the next time applyFilter runs. A network failure or a parse error shows
 * an error whose action goes back.
 */
package com.cyrolio.tvmovie.scenes.search

import androidx.lifecycle.viewModelScope
import com.cyrolio.bauermobileshared.managers.LoggerManager
import com.cyrolio.tvmovie.base.logic.viewModel.BaseViewModel
import com.cyrolio.tvmovie.base.storage.StorageManager
import com.cyrolio.tvmovie.network.NetworkBase
import com.cyrolio.tvmovie.scenes.search.data.SearchResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SearchViewModel(searchInput: SearchInput) : BaseViewModel<SearchViewState, SearchInput>(
    SearchViewState(),
    searchInput
), KoinComponent {

    private val networkManager: NetworkBase by inject()

    override fun onFirstTime(){
        loadAllData()
    }

    fun loadAllData(){
        hideLoading()
    }

    fun onBackPressed(){
        input.onBackPressed()
    }

    fun updateSearchText(newText: String) {
        updateState { it.copy (searchText = newText) }
    }

    fun updateFilter(value: Boolean){
        updateState { it.copy (filterVisible = value) }
    }

    fun applyFilter(){
        // filterVisible is cleared first, whichever option is chosen.
        updateFilter(false)
        if(uiState.value.filterOption==ChannelSearchOption.ALL){
            updateState { it.copy(filteredBroadcasts = uiState.value.broadcasts) }
        }
        else{
            // Only programs marked selected in storage count, and their origin ids form the set
            // that each broadcast's channel is matched against.
            val selectedProgramIds = StorageManager.getPrograms().filter { it.isSelected }.map { it.documentData.originId }.toSet()
            // Example: {"20:15": [A on ch1, B on ch2], "22:00": [C on ch2]} with ch1 selected
            // gives {"20:15": [A]}, because groups left empty are dropped.
            val filteredBroadcasts = uiState.value.broadcasts.mapValues { (_, broadcastList) ->
                broadcastList.filter { broadcast ->
                    broadcast.channel?.originId in selectedProgramIds
                }
            }.filterValues { it.isNotEmpty() }
            updateState {
                it.copy(
                    filteredBroadcasts = filteredBroadcasts
                )
            }
        }
    }

    fun onBroadcastTapped(url: String){
        ga4Tracker.didSelectBroadcast(url, "Search", "https://www.listings.example/search")
        input.onOpenBroadcast(url)
    }

    fun searchAction(){
        LoggerManager.log("Searching for ${uiState.value.searchText}...")
        // An empty query is logged but starts no request.
        if(uiState.value.searchText.isNotEmpty()){
            viewModelScope.launch(Dispatchers.IO) {
                val result = networkManager.fetchContentForSearch(uiState.value.searchText)
                result.onRight { searchPageString ->
                    try {
                        val searchData = SearchResponse.parse(searchPageString)
                        updateState { it.copy(broadcasts = searchData.broadcasts) }
                        // Broadcasts must be stored before applyFilter runs, since it reads them
                        // from the current state.
                        applyFilter()
                        hideLoading()
                    } catch (exception: Exception){
                        showError("Failed to load content") { onBackPressed() }
                    }
                }

                result.onLeft { statusCode ->
                    showError("Failed to load content with error: $statusCode") { onBackPressed() }
                }
            }
        }
    }

    fun updateFilterChoice(filterOption: String) {
        // A label that matches no option leaves the state unchanged.
        ChannelSearchOption.fromDisplayName(filterOption)?.let { newOption ->
            updateState {
                it.copy(filterOption = newOption)
            }
        }
    }
}
