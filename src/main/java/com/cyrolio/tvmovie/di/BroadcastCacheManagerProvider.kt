/*
 * Builds a BroadcastCacheManager for Koin by resolving the Room database and the EPG API service
 * from the calling scope, so both must be resolvable there.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.api.EPGApiService
import com.cyrolio.tvmovie.repository.BroadcastCacheManager
import com.cyrolio.tvmovie.repository.TVMovieDatabase
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object BroadcastCacheManagerProvider : Function2<Scope, ParametersHolder, BroadcastCacheManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BroadcastCacheManager {
        // A new instance is made on every invoke, and the parameters holder is ignored.
        return BroadcastCacheManager(
            scope.get<TVMovieDatabase>(),
            scope.get<EPGApiService>()
        )
    }
}
