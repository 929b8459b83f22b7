/*
 * Produces a Hot7ViewModel for Koin from a Hot7Repository and an IsNotTvApiService, both taken
 * from the resolving scope.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.api.IsNotTvApiService
import com.cyrolio.tvmovie.repository.Hot7Repository
import com.cyrolio.tvmovie.ui.hot7.Hot7ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object Hot7ViewModelDefinition: Function2<Scope, ParametersHolder, Hot7ViewModel> {
    /**
     * The parameters argument is not used.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): Hot7ViewModel =
        Hot7ViewModel(scope.get<Hot7Repository>(), scope.get<IsNotTvApiService>())
}
