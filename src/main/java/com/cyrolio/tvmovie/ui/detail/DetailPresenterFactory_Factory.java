/*
 * Supplies DetailPresenterFactory instances to Dagger from a BroadcastRepository provider.
 */
package com.cyrolio.tvmovie.ui.detail;

import com.cyrolio.tvmovie.repository.BroadcastRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailPresenterFactory_Factory implements Factory<DetailPresenterFactory> {
  private final Provider<BroadcastRepository> repositoryProvider;

  public DetailPresenterFactory_Factory(Provider<BroadcastRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DetailPresenterFactory get() {
    // The provider itself is passed, so no BroadcastRepository is built when the presenter factory
    // is created. The presenter factory can call get() when it needs one, possibly more than once.
    return new DetailPresenterFactory(repositoryProvider);
  }

  public static Factory<DetailPresenterFactory> create(
      Provider<BroadcastRepository> repositoryProvider) {
    return new DetailPresenterFactory_Factory(repositoryProvider);
  }
}
