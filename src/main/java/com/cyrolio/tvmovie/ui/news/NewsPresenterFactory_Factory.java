/*
 * Supplies NewsPresenterFactory objects, each constructed with the NewsRepository provider itself.
 */
package com.cyrolio.tvmovie.ui.news;

import com.cyrolio.tvmovie.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsPresenterFactory_Factory implements Factory<NewsPresenterFactory> {
  private final Provider<NewsRepository> repositoryProvider;

  public NewsPresenterFactory_Factory(Provider<NewsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public NewsPresenterFactory get() {
    // Passing the provider keeps the NewsRepository unresolved; a new presenter factory is
    // returned on each call, and it alone decides when to fetch the repository.
    return new NewsPresenterFactory(repositoryProvider);
  }

  public static Factory<NewsPresenterFactory> create(
      Provider<NewsRepository> repositoryProvider) {
    return new NewsPresenterFactory_Factory(repositoryProvider);
  }
}
