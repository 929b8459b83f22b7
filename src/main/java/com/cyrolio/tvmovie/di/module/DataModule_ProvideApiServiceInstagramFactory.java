/*
 * Hands out InstagramApiService objects for injection by forwarding each request to the DataModule
 * passed at construction.
 */
package com.cyrolio.tvmovie.di.module;

import com.cyrolio.tvmovie.api.InstagramApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideApiServiceInstagramFactory
    implements Factory<InstagramApiService> {
  private final DataModule module;

  public DataModule_ProvideApiServiceInstagramFactory(DataModule module) {
    this.module = module;
  }

  /**
   * Nothing is stored here, so every get reaches the module again; a null from it becomes a
   * NullPointerException carrying the given message.
   */
  @Override
  public InstagramApiService get() {
    return Preconditions.checkNotNull(
        module.provideApiServiceInstagram(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InstagramApiService> create(DataModule module) {
    return new DataModule_ProvideApiServiceInstagramFactory(module);
  }
}
