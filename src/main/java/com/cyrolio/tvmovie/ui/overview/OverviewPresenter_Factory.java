/*
 * Supplies OverviewPresenter instances to Dagger by resolving the BroadcastRepository provider and
 * passing the result to the presenter's constructor.
 */
package com.cyrolio.tvmovie.ui.overview;

import com.cyrolio.tvmovie.repository.BroadcastRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OverviewPresenter_Factory implements Factory<OverviewPresenter> {
  private final Provider<BroadcastRepository> repositoryProvider;

  public OverviewPresenter_Factory(Provider<BroadcastRepository> repositoryProvider) {  
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public OverviewPresenter get() {  
    // Both the provider lookup and the construction repeat on every call, so no presenter is
    // reused.
    return new OverviewPresenter(repositoryProvider.get());
  }

  public static Factory<OverviewPresenter> create(Provider<BroadcastRepository> repositoryProvider) {
    return new OverviewPresenter_Factory(repositoryProvider);
  }
}
