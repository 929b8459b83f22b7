/*
 * Creates an OverviewChannelViewModel for Koin from the BroadcastListLoader and ChannelSelection
 * in scope. OverviewViewModel and ProgramPresenter receive the same pair.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.repository.BroadcastListLoader
import com.cyrolio.tvmovie.repository.ChannelSelection
import com.cyrolio.tvmovie.ui.overview.OverviewChannelViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OverviewChannelViewModelDefinition: Function2<Scope, ParametersHolder, OverviewChannelViewModel> {
    /**
     * Parameters passed at resolution are ignored.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): OverviewChannelViewModel =
        OverviewChannelViewModel(scope.get<BroadcastListLoader>(), scope.get<ChannelSelection>())
}
