/*
 * Builds an OverviewChannelPresenter for Dagger by resolving the repository provider and passing
 * the repository to the constructor.
 */
package com.cyrolio.tvmovie.ui.overview;

import com.cyrolio.tvmovie.repository.BroadcastRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OverviewChannelPresenter_Factory implements Factory<OverviewChannelPresenter> {
  private final Provider<BroadcastRepository> repositoryProvider;

  public OverviewChannelPresenter_Factory(Provider<BroadcastRepository> repositoryProvider) {  
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OverviewChannelPresenter get() {  
    // The provider is resolved anew on each get(), so each call builds a new presenter and asks
    // the provider again.
    return new OverviewChannelPresenter(repositoryProvider.get());
  }

  public static Factory<OverviewChannelPresenter> create(Provider<BroadcastRepository> repositoryProvider) {
    return new OverviewChannelPresenter_Factory(repositoryProvider);
  }
}
