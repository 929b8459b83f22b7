/*
 * Supplies TVMovieDatabase, the type the DAO factories in this package take through a Provider, by
 * calling DataModule.provideRoomDatabase.
 */
package com.cyrolio.tvmovie.di.module;

import com.cyrolio.tvmovie.repository.TVMovieDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideRoomDatabaseFactory implements Factory<TVMovieDatabase> {
  private final DataModule module;

  public DataModule_ProvideRoomDatabaseFactory(DataModule module) {
    this.module = module;
  }

  /**
   * No instance is kept here, so each get reaches the module again; a null result throws
   * NullPointerException.
   */
  @Override
  public TVMovieDatabase get() {
    return Preconditions.checkNotNull(
        module.provideRoomDatabase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TVMovieDatabase> create(DataModule module) {
    return new DataModule_ProvideRoomDatabaseFactory(module);
  }
}
