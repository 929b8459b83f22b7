/*
 * Supplies BookmarkPresenterFactory instances to Dagger, each wrapping the repository provider
 * rather than a repository.
 */
package com.cyrolio.tvmovie.ui.bookmark;

import com.cyrolio.tvmovie.repository.BroadcastRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkPresenterFactory_Factory implements Factory<BookmarkPresenterFactory> {
  private final Provider<BroadcastRepository> repositoryProvider;

  public BookmarkPresenterFactory_Factory(Provider<BroadcastRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BookmarkPresenterFactory get() {
    // The provider itself is passed, not provider.get(), so no BroadcastRepository is built here,
    // and the presenter factory decides when to resolve one.
    return new BookmarkPresenterFactory(repositoryProvider);
  }

  public static Factory<BookmarkPresenterFactory> create(
      Provider<BroadcastRepository> repositoryProvider) {
    return new BookmarkPresenterFactory_Factory(repositoryProvider);
  }
}
