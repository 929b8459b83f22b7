/*
 * Supplies OverviewPresenterFactory instances to Dagger, each constructed with the unresolved
 * BroadcastRepository provider, so the repository is fetched only when that factory asks for it.
 */
package com.cyrolio.tvmovie.ui.overview;

import com.cyrolio.tvmovie.repository.BroadcastRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OverviewPresenterFactory_Factory implements Factory<OverviewPresenterFactory> {
  private final Provider<BroadcastRepository> repositoryProvider;

  public OverviewPresenterFactory_Factory(Provider<BroadcastRepository> repositoryProvider) {  
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OverviewPresenterFactory get() {  
    // No caching: every get() returns a fresh factory.
    return new OverviewPresenterFactory(repositoryProvider);
  }

  public static Factory<OverviewPresenterFactory> create(Provider<BroadcastRepository> repositoryProvider) {
    return new OverviewPresenterFactory_Factory(repositoryProvider);
  }
}
