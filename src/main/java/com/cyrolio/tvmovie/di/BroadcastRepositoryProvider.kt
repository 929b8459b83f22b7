/*
 * Builds a BroadcastRepository for Koin from two API services (EPG and IsNotTv) and three Room
 * DAOs (program, favorite, series), all looked up in the calling scope.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.api.EPGApiService
import com.cyrolio.tvmovie.api.IsNotTvApiService
import com.cyrolio.tvmovie.data.favorite.FavoriteDao
import com.cyrolio.tvmovie.data.favorite.SeriesDao
import com.cyrolio.tvmovie.data.program.ProgramDao
import com.cyrolio.tvmovie.repository.BroadcastRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object BroadcastRepositoryProvider : Function2<Scope, ParametersHolder, BroadcastRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BroadcastRepository {
        // Arguments are positional, so their order must match the BroadcastRepository constructor;
        // any lookup that fails in the scope aborts construction.
        return BroadcastRepository(
            scope.get<EPGApiService>(),
            scope.get<IsNotTvApiService>(),
            scope.get<ProgramDao>(),
            scope.get<FavoriteDao>(),
            scope.get<SeriesDao>()
        )
    }
}
