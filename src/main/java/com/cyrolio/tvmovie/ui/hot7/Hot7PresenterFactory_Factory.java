/*
 * Supplies Hot7PresenterFactory objects, handing each one the Hot7Repository provider instead of a
 * repository.
 */
package com.cyrolio.tvmovie.ui.hot7;

import com.cyrolio.tvmovie.repository.Hot7Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Hot7PresenterFactory_Factory implements Factory<Hot7PresenterFactory> {
  private final Provider<Hot7Repository> repositoryProvider;

  public Hot7PresenterFactory_Factory(Provider<Hot7Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Hot7PresenterFactory get() {
    // A new presenter factory per call; since the provider is passed as is, no Hot7Repository is
    // fetched until that factory calls get().
    return new Hot7PresenterFactory(repositoryProvider);
  }

  public static Factory<Hot7PresenterFactory> create(
      Provider<Hot7Repository> repositoryProvider) {
    return new Hot7PresenterFactory_Factory(repositoryProvider);
  }
}
