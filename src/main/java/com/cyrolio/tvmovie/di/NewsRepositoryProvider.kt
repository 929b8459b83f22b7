/*
 * Builds a NewsRepository for Koin from the news, Instagram and Twitter API services resolved in
 * the calling scope.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.tvmovie.api.InstagramApiService
import com.cyrolio.tvmovie.api.NewsApiService
import com.cyrolio.tvmovie.api.TwitterApiService
import com.cyrolio.tvmovie.repository.NewsRepository
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object NewsRepositoryProvider : Function2<Scope, ParametersHolder, NewsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NewsRepository {
        // Each call creates a new repository; all three services must be registered, or resolution
        // fails here.
        return NewsRepository(
            scope.get<NewsApiService>(),
            scope.get<InstagramApiService>(),
            scope.get<TwitterApiService>()
        )
    }
}
