package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.api.IsNotTvApiService
import com.cyrolio.tvmovie.repository.Hot7Repository
import com.cyrolio.tvmovie.ui.hot7.Hot7ViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object Hot7ViewModelDefinition: Function2<Scope, DefinitionParameters, Hot7ViewModel> {
    /**
     * Takes both the repository and the API service from the scope. Lookup parameters are not
     * used.
     */
    override fun invoke(scope: Scope, it: DefinitionParameters): Hot7ViewModel =
        Hot7ViewModel(scope.get<Hot7Repository>(), scope.get<IsNotTvApiService>())
}
