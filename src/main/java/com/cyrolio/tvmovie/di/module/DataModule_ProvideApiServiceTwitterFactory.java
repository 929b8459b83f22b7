/*
 * Provides TwitterApiService objects for injection, each fetched from the DataModule this factory
 * keeps.
 */
package com.cyrolio.tvmovie.di.module;

import com.cyrolio.tvmovie.api.TwitterApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideApiServiceTwitterFactory implements Factory<TwitterApiService> {
  private final DataModule module;

  public DataModule_ProvideApiServiceTwitterFactory(DataModule module) {
    this.module = module;
  }

  /**
   * Every call goes back to the module, with nothing kept here, and checkNotNull rejects a null
   * service by throwing NullPointerException.
   */
  @Override
  public TwitterApiService get() {
    return Preconditions.checkNotNull(
        module.provideApiServiceTwitter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<TwitterApiService> create(DataModule module) {
    return new DataModule_ProvideApiServiceTwitterFactory(module);
  }
}
