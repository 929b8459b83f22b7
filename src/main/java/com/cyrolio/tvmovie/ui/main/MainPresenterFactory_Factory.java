package com.cyrolio.tvmovie.ui.main;

import com.cyrolio.tvmovie.repository.BroadcastRepository;
import com.cyrolio.tvmovie.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenterFactory_Factory implements Factory<MainPresenterFactory> {
  private final Provider<BroadcastRepository> repositoryProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  public MainPresenterFactory_Factory(Provider<BroadcastRepository> repositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
  }

  @Override
  public MainPresenterFactory get() {
    // Both providers are passed unresolved, broadcast first and news second, matching the
    // constructor order. Neither repository is obtained until the presenter factory requests it.
    return new MainPresenterFactory(repositoryProvider, newsRepositoryProvider);
  }

  public static Factory<MainPresenterFactory> create(
      Provider<BroadcastRepository> repositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider) {
    return new MainPresenterFactory_Factory(repositoryProvider, newsRepositoryProvider);
  }
}
