/*
 * Builds SearchDao instances for injection: each get resolves a TVMovieDatabase from the provider,
 * then passes it to the module's provideSearchDao.
 */
package com.cyrolio.tvmovie.di.module;

import com.cyrolio.tvmovie.data.search.SearchDao;
import com.cyrolio.tvmovie.repository.TVMovieDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideSearchDaoFactory implements Factory<SearchDao> {
  private final DataModule module;

  /**
   * The database is requested at each get; whether calls share one database depends on how this
   * provider is scoped.
   */
  private final Provider<TVMovieDatabase> databaseProvider;

  public DataModule_ProvideSearchDaoFactory(DataModule module,
      Provider<TVMovieDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  /**
   * A null DAO from the module ends in NullPointerException.
   */
  @Override
  public SearchDao get() {
    return Preconditions.checkNotNull(
        module.provideSearchDao(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SearchDao> create(DataModule module,
      Provider<TVMovieDatabase> databaseProvider) {
    return new DataModule_ProvideSearchDaoFactory(module, databaseProvider);
  }
}
