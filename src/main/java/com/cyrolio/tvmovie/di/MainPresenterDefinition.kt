/*
 * Assembles a MainPresenter for Koin from the TVMovieDatabase and from the broadcast and news
 * repositories resolved in the scope.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.repository.BroadcastRepository
import com.cyrolio.tvmovie.repository.NewsRepository
import com.cyrolio.tvmovie.repository.TVMovieDatabase
import com.cyrolio.tvmovie.ui.main.MainPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition for constructing [MainPresenter]
 */
internal object MainPresenterDefinition: Function2<Scope, ParametersHolder, MainPresenter> {
    /**
     * The database is the first constructor argument. The injected parameters are not read, so
     * callers cannot replace any of these dependencies at resolution time.
     */
    override fun invoke(scope: Scope, it: ParametersHolder): MainPresenter =
        MainPresenter(scope.get<TVMovieDatabase>(), scope.get<BroadcastRepository>(), scope.get<NewsRepository>())
}
