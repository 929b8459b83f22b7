/*
 * Supplies a BroadcastListLoader to Koin, wired to the BroadcastCacheManager resolved from the
 * same scope.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.repository.BroadcastCacheManager
import com.cyrolio.tvmovie.repository.BroadcastListLoader
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object BroadcastListLoaderProvider : Function2<Scope, ParametersHolder, BroadcastListLoader> {
    /**
     * Runtime parameters are unused; the cache manager must already be resolvable in this scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BroadcastListLoader {
        return BroadcastListLoader(
            scope.get<BroadcastCacheManager>()
        )
    }
}
