/*
 * Feeds IsNotTvApiService objects into injection, each one obtained from the DataModule held in
 * the final field.
 */
package com.cyrolio.tvmovie.di.module;

import com.cyrolio.tvmovie.api.IsNotTvApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideApiServiceIsNotTvFactory implements Factory<IsNotTvApiService> {
  private final DataModule module;

  public DataModule_ProvideApiServiceIsNotTvFactory(DataModule module) {
    this.module = module;
  }

  /**
   * The module is asked again on every call; checkNotNull turns a null result into a
   * NullPointerException instead of passing it on.
   */
  @Override
  public IsNotTvApiService get() {
    return Preconditions.checkNotNull(
        module.provideApiServiceIsNotTv(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IsNotTvApiService> create(DataModule module) {
    return new DataModule_ProvideApiServiceIsNotTvFactory(module);
  }
}
