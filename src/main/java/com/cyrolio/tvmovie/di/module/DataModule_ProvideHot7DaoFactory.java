/*
 * Builds Hot7Dao instances for injection: each get first takes a TVMovieDatabase from the provider
 * and then asks the module's provideHot7Dao for the DAO.
 */
package com.cyrolio.tvmovie.di.module;

import com.cyrolio.tvmovie.data.hot7.Hot7Dao;
import com.cyrolio.tvmovie.repository.TVMovieDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideHot7DaoFactory implements Factory<Hot7Dao> {
  private final DataModule module;

  /**
   * The database is resolved per get; sharing one database across calls depends on the provider's
   * scope.
   */
  private final Provider<TVMovieDatabase> databaseProvider;

  public DataModule_ProvideHot7DaoFactory(DataModule module,
      Provider<TVMovieDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  /**
   * A null DAO is rejected with NullPointerException.
   */
  @Override
  public Hot7Dao get() {
    return Preconditions.checkNotNull(
        module.provideHot7Dao(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Hot7Dao> create(DataModule module,
      Provider<TVMovieDatabase> databaseProvider) {
    return new DataModule_ProvideHot7DaoFactory(module, databaseProvider);
  }
}
