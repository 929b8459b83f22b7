/*
 * Registers the app's core Koin singletons, from Android resources and the database with its DAOs
 * to cache managers, providers and repositories. Each definition only maps a type to a factory
 * lambda and passes along Koin's ParametersHolder, so the construction logic lives in those
 * factories. Every instance is built once, on first lookup, and because Koin resolves dependencies
 * at get time, the order of declarations here does not matter.
 */
package com.cyrolio.tvmovie.di

import android.content.res.Resources
import com.cyrolio.tvmovie.data.favorite.FavoriteDao
import com.cyrolio.tvmovie.data.favorite.SeriesDao
import com.cyrolio.tvmovie.data.hot7.Hot7Dao
import com.cyrolio.tvmovie.data.program.ProgramDao
import com.cyrolio.tvmovie.data.search.SearchDao
import com.cyrolio.tvmovie.domain.ChannelSnapshot
import com.cyrolio.tvmovie.repository.BouquetCacheManager
import com.cyrolio.tvmovie.repository.BroadcastCacheManager
import com.cyrolio.tvmovie.repository.BroadcastListLoader
import com.cyrolio.tvmovie.repository.BroadcastRepository
import com.cyrolio.tvmovie.repository.ChannelSelection
import com.cyrolio.tvmovie.repository.ChannelSnapshotProvider
import com.cyrolio.tvmovie.repository.Hot7Repository
import com.cyrolio.tvmovie.repository.NewsRepository
import com.cyrolio.tvmovie.repository.TVMovieDatabase
import com.cyrolio.tvmovie.utils.AlarmManager
import com.cyrolio.tvmovie.utils.BookmarkManager
import org.koin.core.module.Module
import org.koin.dsl.bind

/**
 * The ChannelSnapshotProvider entry also binds ChannelSnapshot.Provider, so a request for either
 * type returns the same single instance rather than building a second one.
 */
val appModuleBody: Module.() -> Unit = {
    single<Resources> { resourcesFactory(it) }
    single<TVMovieDatabase> { tvMovieDatabaseFactory(it) }
    single<FavoriteDao> { favoriteDaoFactory(it) }
    single<Hot7Dao> { hot7DaoFactory(it) }
    single<ProgramDao> { programDaoFactory(it) }
    single<SearchDao> { searchDaoFactory(it) }
    single<SeriesDao> { seriesDaoFactory(it) }
    single<BroadcastCacheManager> { broadcastCacheManagerFactory(it) }
    single<BroadcastListLoader> { broadcastListLoaderFactory(it) }
    single<ChannelSelection> { channelSelectionFactory(it) }
    single<ChannelSnapshotProvider> { channelSnapshotProviderFactory(it) } bind ChannelSnapshot.Provider::class
    single<BouquetCacheManager> { bouquetCacheManagerFactory(it) }
    single<AlarmManager.Provider> { alarmManagerProviderFactory(it) }
    single<BookmarkManager.Provider> { bookmarkManagerProviderFactory(it) }
    single<BroadcastRepository> { broadcastRepositoryFactory(it) }
    single<Hot7Repository> { hot7RepositoryFactory(it) }
    single<NewsRepository> { newsRepositoryFactory(it) }
}
