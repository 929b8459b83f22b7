/*
 * Constructs a HighlightsViewModel for Koin with one dependency, the BroadcastRepository from the
 * scope.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.repository.BroadcastRepository
import com.cyrolio.tvmovie.ui.highlights.HighlightsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HighlightsViewModelDefinition: Function2<Scope, ParametersHolder, HighlightsViewModel> {
    /**
     * Ignores the supplied parameters and throws if no BroadcastRepository is registered.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): HighlightsViewModel =
        HighlightsViewModel(scope.get<BroadcastRepository>())
}
