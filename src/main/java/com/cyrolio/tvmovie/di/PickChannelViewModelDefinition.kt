/*
 * Constructs a PickChannelViewModel for Koin from the TVMovieDatabase and the Settings in scope.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.repository.TVMovieDatabase
import com.cyrolio.tvmovie.ui.settings.PickChannelViewModel
import com.cyrolio.tvmovie.utils.Settings
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object PickChannelViewModelDefinition: Function2<Scope, ParametersHolder, PickChannelViewModel> {
    /**
     * Ignores the parameters. The database comes before Settings to match the constructor.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): PickChannelViewModel =
        PickChannelViewModel(scope.get<TVMovieDatabase>(), scope.get<Settings>())
}
