/*
 * Builds ProgramDao instances for injection: each get pulls a TVMovieDatabase from the stored
 * provider and passes it to the module's provideProgramDao.
 */
package com.cyrolio.tvmovie.di.module;

import com.cyrolio.tvmovie.data.program.ProgramDao;
import com.cyrolio.tvmovie.repository.TVMovieDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideProgramDaoFactory implements Factory<ProgramDao> {
  private final DataModule module;

  /**
   * The database is fetched only inside get; whether calls see the same database is decided by
   * this provider's scope.
   */
  private final Provider<TVMovieDatabase> databaseProvider;

  public DataModule_ProvideProgramDaoFactory(DataModule module,
      Provider<TVMovieDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  /**
   * A null DAO from the module throws NullPointerException.
   */
  @Override
  public ProgramDao get() {
    return Preconditions.checkNotNull(
        module.provideProgramDao(databaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProgramDao> create(DataModule module,
      Provider<TVMovieDatabase> databaseProvider) {
    return new DataModule_ProvideProgramDaoFactory(module, databaseProvider);
  }
}
