/*
 * Provides NewsApiService objects for injection by delegating to the DataModule given to the
 * constructor or to create.
 */
package com.cyrolio.tvmovie.di.module;

import com.cyrolio.tvmovie.api.NewsApiService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DataModule_ProvideApiServiceNewsFactory implements Factory<NewsApiService> {
  private final DataModule module;

  public DataModule_ProvideApiServiceNewsFactory(DataModule module) {
    this.module = module;
  }

  /**
   * Each get calls the module afresh; a null return stops here with a NullPointerException and the
   * shown message.
   */
  @Override
  public NewsApiService get() {
    return Preconditions.checkNotNull(
        module.provideApiServiceNews(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsApiService> create(DataModule module) {
    return new DataModule_ProvideApiServiceNewsFactory(module);
  }
}
