/*
 * Exposes the SeriesDao to Koin by reading it from the TVMovieDatabase resolved in the same scope.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.data.favorite.SeriesDao
import com.cyrolio.tvmovie.repository.TVMovieDatabase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object SeriesDaoProvider : Function2<Scope, ParametersHolder, SeriesDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SeriesDao {
        // The DAO is taken from the database instance, so it needs the database definition to
        // resolve.
        return scope.get<TVMovieDatabase>().seriesDao
    }
}
