/*
 * Creates a DetailPresenter for Koin and passes it the broadcast repository, SystemUtils and the
 * TVMovieDatabase, all resolved from the scope.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.repository.BroadcastRepository
import com.cyrolio.tvmovie.repository.TVMovieDatabase
import com.cyrolio.tvmovie.ui.detail.DetailPresenter
import com.cyrolio.tvmovie.utils.SystemUtils
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The object holds no state, and the same object is reused for each resolution.
 */
internal object DetailPresenterDefinition: Function2<Scope, ParametersHolder, DetailPresenter> {
    /**
     * Passed parameters are unused, and each dependency comes only from the scope.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): DetailPresenter =
        DetailPresenter(scope.get<BroadcastRepository>(), scope.get<SystemUtils>(), scope.get<TVMovieDatabase>())
}
