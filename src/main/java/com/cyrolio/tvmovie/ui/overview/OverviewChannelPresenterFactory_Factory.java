/*
 * Builds an OverviewChannelPresenterFactory for Dagger, handing it the repository provider itself
 * rather than a resolved repository, so when and how often a BroadcastRepository is obtained is
 * left to that factory.
 */
package com.cyrolio.tvmovie.ui.overview;

import com.cyrolio.tvmovie.repository.BroadcastRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OverviewChannelPresenterFactory_Factory implements Factory<OverviewChannelPresenterFactory> {
  private final Provider<BroadcastRepository> repositoryProvider;

  public OverviewChannelPresenterFactory_Factory(Provider<BroadcastRepository> repositoryProvider) {  
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OverviewChannelPresenterFactory get() {  
    // A new instance on every call; nothing is cached here.
    return new OverviewChannelPresenterFactory(repositoryProvider);
  }

  public static Factory<OverviewChannelPresenterFactory> create(Provider<BroadcastRepository> repositoryProvider) {
    return new OverviewChannelPresenterFactory_Factory(repositoryProvider);
  }
}
