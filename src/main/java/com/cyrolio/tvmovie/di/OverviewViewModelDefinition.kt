/*
 * Gives Koin an OverviewViewModel built from the scope's BroadcastListLoader and ChannelSelection.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.repository.BroadcastListLoader
import com.cyrolio.tvmovie.repository.ChannelSelection
import com.cyrolio.tvmovie.ui.overview.OverviewViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OverviewViewModelDefinition: Function2<Scope, ParametersHolder, OverviewViewModel> {
    /**
     * Nothing from the ParametersHolder reaches the view model, and both arguments come from the
     * scope.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): OverviewViewModel =
        OverviewViewModel(scope.get<BroadcastListLoader>(), scope.get<ChannelSelection>())
}
