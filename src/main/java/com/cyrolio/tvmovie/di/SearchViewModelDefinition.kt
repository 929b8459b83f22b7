/*
 * Builds a SearchViewModel for Koin from the database, the EPG API service, the channel selection
 * and a ChannelSnapshotProvider, all resolved from the scope.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.api.EPGApiService
import com.cyrolio.tvmovie.repository.ChannelSelection
import com.cyrolio.tvmovie.repository.ChannelSnapshotProvider
import com.cyrolio.tvmovie.repository.TVMovieDatabase
import com.cyrolio.tvmovie.ui.search.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The object holds no state and is reused for every resolution.
 */
internal object SearchViewModelDefinition: Function2<Scope, ParametersHolder, SearchViewModel> {
    /**
     * Requests the concrete ChannelSnapshotProvider class, whereas
     * ManageChannelsViewModelDefinition asks for ChannelSnapshot.Provider.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): SearchViewModel =
        SearchViewModel(scope.get<TVMovieDatabase>(), scope.get<EPGApiService>(), scope.get<ChannelSelection>(), scope.get<ChannelSnapshotProvider>())
}
