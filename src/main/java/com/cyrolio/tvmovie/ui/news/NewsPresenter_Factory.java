/*
 * Creates a NewsPresenter on each get(), with a NewsRepository fetched from the held provider
 * right then.
 */
package com.cyrolio.tvmovie.ui.news;

import com.cyrolio.tvmovie.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsPresenter_Factory implements Factory<NewsPresenter> {
  private final Provider<NewsRepository> repositoryProvider;

  public NewsPresenter_Factory(Provider<NewsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewsPresenter get() {
    // The repository is requested per call, so every presenter gets whatever the provider returns
    // at that time.
    return new NewsPresenter(repositoryProvider.get());
  }

  public static Factory<NewsPresenter> create(Provider<NewsRepository> repositoryProvider) {
    return new NewsPresenter_Factory(repositoryProvider);
  }
}
