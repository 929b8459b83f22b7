/*
 * Builds HighlightsPresenterFactory objects, passing along the BroadcastRepository provider rather
 * than a resolved repository.
 */
package com.cyrolio.tvmovie.ui.highlights;

import com.cyrolio.tvmovie.repository.BroadcastRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HighlightsPresenterFactory_Factory implements Factory<HighlightsPresenterFactory> {
  private final Provider<BroadcastRepository> repositoryProvider;

  public HighlightsPresenterFactory_Factory(Provider<BroadcastRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public HighlightsPresenterFactory get() {
    // The provider goes in unresolved, so no repository is obtained here; the presenter factory
    // decides when to call get() on it, and a new presenter factory is made per call.
    return new HighlightsPresenterFactory(repositoryProvider);
  }

  public static Factory<HighlightsPresenterFactory> create(
      Provider<BroadcastRepository> repositoryProvider) {
    return new HighlightsPresenterFactory_Factory(repositoryProvider);
  }
}
