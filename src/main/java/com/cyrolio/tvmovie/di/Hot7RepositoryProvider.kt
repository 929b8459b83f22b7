/*
 * Builds a Hot7Repository for Koin by combining the Hot7 DAO, both API services and SystemUtils,
 * each resolved from the calling scope.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.api.EPGApiService
import com.cyrolio.tvmovie.api.IsNotTvApiService
import com.cyrolio.tvmovie.data.hot7.Hot7Dao
import com.cyrolio.tvmovie.repository.Hot7Repository
import com.cyrolio.tvmovie.utils.SystemUtils
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object Hot7RepositoryProvider : Function2<Scope, ParametersHolder, Hot7Repository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Hot7Repository {
        // Arguments are passed by position, so reordering the constructor parameters requires
        // matching this call; runtime parameters are ignored.
        return Hot7Repository(
            scope.get<Hot7Dao>(),
            scope.get<EPGApiService>(),
            scope.get<IsNotTvApiService>(),
            scope.get<SystemUtils>(),
        )
    }
}
