package com.cyrolio.tvmovie.ui.main;

import com.cyrolio.tvmovie.repository.BroadcastRepository;
import com.cyrolio.tvmovie.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<BroadcastRepository> repositoryProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  public MainPresenter_Factory(Provider<BroadcastRepository> repositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
  }

  @Override
  public MainPresenter get() {
    // Argument order must match the MainPresenter constructor: broadcast repository first, then
    // news. Both are obtained again on every call, and a new presenter is returned each time.
    return new MainPresenter(repositoryProvider.get(), newsRepositoryProvider.get());
  }

  public static Factory<MainPresenter> create(Provider<BroadcastRepository> repositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider) {
    return new MainPresenter_Factory(repositoryProvider, newsRepositoryProvider);
  }
}
