/*
 * Creates a new HighlightsPresenter on each get(), wiring in a BroadcastRepository taken from the
 * held provider.
 */
package com.cyrolio.tvmovie.ui.highlights;

import com.cyrolio.tvmovie.repository.BroadcastRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HighlightsPresenter_Factory implements Factory<HighlightsPresenter> {
  private final Provider<BroadcastRepository> repositoryProvider;

  public HighlightsPresenter_Factory(Provider<BroadcastRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HighlightsPresenter get() {
    // Unlike HighlightsPresenterFactory_Factory, the repository is resolved here, once per
    // presenter, so each call asks the provider again.
    return new HighlightsPresenter(repositoryProvider.get());
  }

  public static Factory<HighlightsPresenter> create(
      Provider<BroadcastRepository> repositoryProvider) {
    return new HighlightsPresenter_Factory(repositoryProvider);
  }
}
