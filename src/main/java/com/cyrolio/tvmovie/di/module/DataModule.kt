/*
 * Builds one Room database per module instance and exposes it, its DAOs and the remote API
 * services to the Dagger graph. Each DAO provider receives the database through
 * provideRoomDatabase, so every DAO is taken from that single mDatabase object. The API providers
 * are unscoped, so a new service is created on every request.
 */
package com.cyrolio.tvmovie.di.module

import androidx.room.Room

import com.cyrolio.tvmovie.BaseApp
import com.cyrolio.tvmovie.api.EPGApiService
import com.cyrolio.tvmovie.api.InstagramApiService
import com.cyrolio.tvmovie.api.IsNotTvApiService
import com.cyrolio.tvmovie.api.NewsApiService
import com.cyrolio.tvmovie.api.TwitterApiService
import com.cyrolio.tvmovie.data.bouquet.BouquetDao
import com.cyrolio.tvmovie.data.favorite.FavoriteDao
import com.cyrolio.tvmovie.data.favorite.SeriesDao
import com.cyrolio.tvmovie.data.hot7.Hot7Dao
import com.cyrolio.tvmovie.data.program.ProgramDao
import com.cyrolio.tvmovie.data.search.SearchDao
import com.cyrolio.tvmovie.di.scope.PerApplication
import com.cyrolio.tvmovie.repository.TVMovieDatabase

import dagger.Module
import dagger.Provides

@Module
@PerApplication
class DataModule(application: BaseApp) {

    /**
     * The builder runs when the module is constructed, and Room opens the file lazily on first
     * access. The registered migrations are tried first. If Room finds no path from the installed
     * schema version to the current one, fallbackToDestructiveMigration drops and recreates the
     * tables, and all stored rows are lost.
     */
    private val mDatabase: TVMovieDatabase =
        Room.databaseBuilder(application, TVMovieDatabase::class.java, "TVMovie.db")
            .addMigrations(TVMovieDatabase.MIGRATION_12_13)
            .addMigrations(TVMovieDatabase.MIGRATION_13_14)
            .fallbackToDestructiveMigration()
            .build()

    @Provides
    fun provideRoomDatabase(): TVMovieDatabase = mDatabase

    @Provides
    fun provideHot7Dao(database: TVMovieDatabase): Hot7Dao = database.getHot7Dao()

    @Provides
    fun provideProgramDao(database: TVMovieDatabase): ProgramDao = database.getProgramDao()

    @Provides
    fun provideBouquetDao(database: TVMovieDatabase): BouquetDao = database.getBouquetDao()

    @Provides
    fun provideSearchDao(database: TVMovieDatabase): SearchDao = database.getSearchDao()

    @Provides
    fun provideFavoriteDao(database: TVMovieDatabase): FavoriteDao = database.getFavoriteDao()

    @Provides
    fun provideSeriesDao(database: TVMovieDatabase): SeriesDao = database.getSeriesDao()

    /**
     * Because this provider is unscoped, EPGApiService.create() runs again for each injection
     * site; the same holds for the other API providers below.
     */
    @Provides
    fun provideApiServiceEPG(): EPGApiService = EPGApiService.create()

    @Provides
    fun provideApiServiceNews(): NewsApiService = NewsApiService.create()

    @Provides
    fun provideApiServiceIsNotTv(): IsNotTvApiService = IsNotTvApiService.create()

    @Provides
    fun provideApiServiceInstagram(): InstagramApiService = InstagramApiService.create()

    @Provides
    fun provideApiServiceTwitter(): TwitterApiService = TwitterApiService.create()
}
