/*
 * Exposes the FavoriteDao to Koin by reading it from the TVMovieDatabase resolved in the same
 * scope.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.data.favorite.FavoriteDao
import com.cyrolio.tvmovie.repository.TVMovieDatabase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object FavoriteDaoProvider : Function2<Scope, ParametersHolder, FavoriteDao> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoriteDao {
        // Depends on the database definition, so the database is resolved first and the DAO comes
        // from it.
        return scope.get<TVMovieDatabase>().favoriteDao
    }
}
