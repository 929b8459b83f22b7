/*
 * Supplies EPGApiService objects for injection by passing each request on to the DataModule it was
 * built with.
 */
package com.cyrolio.tvmovie.di.module;

import com.cyrolio.tvmovie.api.EPGApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideApiServiceEPGFactory implements Factory<EPGApiService> {
  private final DataModule module;

  public DataModule_ProvideApiServiceEPGFactory(DataModule module) {
    this.module = module;
  }

  /**
   * Nothing is cached here, so each get calls the module again; a null result throws
   * NullPointerException with the shown message.
   */
  @Override
  public EPGApiService get() {
    return Preconditions.checkNotNull(
        module.provideApiServiceEPG(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EPGApiService> create(DataModule module) {
    return new DataModule_ProvideApiServiceEPGFactory(module);
  }
}
