/*
 * Builds a new BookmarkPresenter on each get() call from the BroadcastRepository provider.
 */
package com.cyrolio.tvmovie.ui.bookmark;

import com.cyrolio.tvmovie.repository.BroadcastRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkPresenter_Factory implements Factory<BookmarkPresenter> {
  private final Provider<BroadcastRepository> repositoryProvider;

  public BookmarkPresenter_Factory(Provider<BroadcastRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BookmarkPresenter get() {
    // Unlike BookmarkPresenterFactory_Factory, this resolves the repository right away, so any
    // failure in building it surfaces here, before the presenter exists.
    return new BookmarkPresenter(repositoryProvider.get());
  }

  public static Factory<BookmarkPresenter> create(
      Provider<BroadcastRepository> repositoryProvider) {
    return new BookmarkPresenter_Factory(repositoryProvider);
  }
}
