/*
 * Exposes the Hot7Dao to Koin by reading it from the TVMovieDatabase resolved in the same scope.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.data.hot7.Hot7Dao
import com.cyrolio.tvmovie.repository.TVMovieDatabase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object Hot7DaoProvider : Function2<Scope, ParametersHolder, Hot7Dao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Hot7Dao {
        // Resolving this also resolves the database, so the Room database must be registered in
        // the module.
        return scope.get<TVMovieDatabase>().hot7Dao
    }
}
