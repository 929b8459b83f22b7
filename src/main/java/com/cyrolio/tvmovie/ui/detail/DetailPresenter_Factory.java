/*
 * Builds a new DetailPresenter on each get() call from the BroadcastRepository provider.
 */
package com.cyrolio.tvmovie.ui.detail;

import com.cyrolio.tvmovie.repository.BroadcastRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailPresenter_Factory implements Factory<DetailPresenter> {
  private final Provider<BroadcastRepository> repositoryProvider;

  public DetailPresenter_Factory(Provider<BroadcastRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DetailPresenter get() {
    // Resolves the repository eagerly, in contrast to DetailPresenterFactory_Factory, so the
    // presenter holds a concrete instance from the start.
    return new DetailPresenter(repositoryProvider.get());
  }

  public static Factory<DetailPresenter> create(Provider<BroadcastRepository> repositoryProvider) {
    return new DetailPresenter_Factory(repositoryProvider);
  }
}
