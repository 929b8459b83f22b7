/*
 * Lets Koin build a DetailNewsPresenter from the news repository and the SystemUtils and
 * EmbedUtils helpers found in the current scope.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.repository.NewsRepository
import com.cyrolio.tvmovie.ui.detail.DetailNewsPresenter
import com.cyrolio.tvmovie.utils.EmbedUtils
import com.cyrolio.tvmovie.utils.SystemUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The object holds no state, so one instance serves every resolution.
 */
internal object DetailNewsPresenterDefinition: Function2<Scope, ParametersHolder, DetailNewsPresenter> {
    /**
     * The ParametersHolder, named it here, is never read.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): DetailNewsPresenter =
        DetailNewsPresenter(scope.get<NewsRepository>(), scope.get<SystemUtils>(), scope.get<EmbedUtils>())
}
