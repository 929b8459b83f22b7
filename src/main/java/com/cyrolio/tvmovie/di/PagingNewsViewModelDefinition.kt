/*
 * Builds a PagingNewsViewModel for Koin around the NewsApiService found in the scope.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.api.NewsApiService
import com.cyrolio.tvmovie.ui.news.PagingNewsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for constructing [PagingNewsViewModel]
 */
internal object PagingNewsViewModelDefinition: Function2<Scope, ParametersHolder, PagingNewsViewModel> {
    /**
     * Only the API service is injected. The parameters argument is unused, and a missing service
     * definition makes resolution throw.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): PagingNewsViewModel =
        PagingNewsViewModel(scope.get<NewsApiService>())
}
