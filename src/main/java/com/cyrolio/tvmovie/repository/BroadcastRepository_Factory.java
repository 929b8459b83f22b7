/*
 * Builds BroadcastRepository instances for Dagger's object graph. The constructor and the static
 * create() method only store the seven providers. The work happens in get(), which resolves the
 * two API services and three DAOs and hands them to a new repository. Each get() call constructs a
 * fresh repository, since this factory keeps no instance of its own.
 */
package com.cyrolio.tvmovie.repository;

import com.cyrolio.tvmovie.api.EPGApiService;
import com.cyrolio.tvmovie.api.IsNotTvApiService;
import com.cyrolio.tvmovie.data.bouquet.BouquetDao;
import com.cyrolio.tvmovie.data.favorite.FavoriteDao;
import com.cyrolio.tvmovie.data.favorite.SeriesDao;
import com.cyrolio.tvmovie.data.hot7.Hot7Dao;
import com.cyrolio.tvmovie.data.program.ProgramDao;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a BroadcastRepository from five of its seven providers; the repository takes no bouquet or
 * Hot7 DAO. Nothing is resolved until get() is called, so creating this factory touches no service
 * or DAO.
 */
public final class BroadcastRepository_Factory implements Factory<BroadcastRepository> {
  /**
   * Source of the EPG web service, resolved first in get() and passed as the repository's first
   * argument.
   */
  private final Provider<EPGApiService> webServiceProvider;

  private final Provider<IsNotTvApiService> isNotTvServiceProvider;

  private final Provider<ProgramDao> programDaoProvider;

  private final Provider<BouquetDao> bouquetDaoProvider;

  private final Provider<FavoriteDao> favoriteDaoProvider;

  private final Provider<SeriesDao> seriesDaoProvider;

  private final Provider<Hot7Dao> hot7DaoProvider;

  /**
   * Parameters keep the same order as create(), so callers can switch between the two without
   * reordering anything.
   */
  public BroadcastRepository_Factory(Provider<EPGApiService> webServiceProvider,
      Provider<IsNotTvApiService> isNotTvServiceProvider, Provider<ProgramDao> programDaoProvider,
      Provider<BouquetDao> bouquetDaoProvider, Provider<FavoriteDao> favoriteDaoProvider,
      Provider<SeriesDao> seriesDaoProvider, Provider<Hot7Dao> hot7DaoProvider) {
    this.webServiceProvider = webServiceProvider;
    this.isNotTvServiceProvider = isNotTvServiceProvider;
    this.programDaoProvider = programDaoProvider;
    this.bouquetDaoProvider = bouquetDaoProvider;
    this.favoriteDaoProvider = favoriteDaoProvider;
    this.seriesDaoProvider = seriesDaoProvider;
    this.hot7DaoProvider = hot7DaoProvider;
  }

  @Override
  public BroadcastRepository get() {
    // Argument order must match BroadcastRepository's constructor: web service, IsNotTvApiService,
    // program DAO, favorite DAO, series DAO. Java evaluates arguments left to right, so the
    // providers are asked in that order, and an exception from any provider stops construction
    // before the repository exists.
    return new BroadcastRepository(
        webServiceProvider.get(),
        isNotTvServiceProvider.get(),
        programDaoProvider.get(),
        favoriteDaoProvider.get(),
        seriesDaoProvider.get());
  }

  /**
   * Static entry point that takes the same seven providers in the same order and returns the
   * factory typed only as Factory.
   */
  public static Factory<BroadcastRepository> create(
      Provider<EPGApiService> webServiceProvider,
      Provider<IsNotTvApiService> isNotTvServiceProvider,
      Provider<ProgramDao> programDaoProvider,
      Provider<BouquetDao> bouquetDaoProvider,
      Provider<FavoriteDao> favoriteDaoProvider,
      Provider<SeriesDao> seriesDaoProvider,
      Provider<Hot7Dao> hot7DaoProvider) {
    return new BroadcastRepository_Factory(
        webServiceProvider,
        isNotTvServiceProvider,
        programDaoProvider,
        bouquetDaoProvider,
        favoriteDaoProvider,
        seriesDaoProvider,
        hot7DaoProvider);
  }
}
