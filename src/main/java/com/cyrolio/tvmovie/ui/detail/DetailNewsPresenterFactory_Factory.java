/*
 * Supplies DetailNewsPresenterFactory instances to Dagger from a NewsRepository provider.
 */
package com.cyrolio.tvmovie.ui.detail;

import com.cyrolio.tvmovie.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailNewsPresenterFactory_Factory implements Factory<DetailNewsPresenterFactory> {
  private final Provider<NewsRepository> repositoryProvider;

  public DetailNewsPresenterFactory_Factory(Provider<NewsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DetailNewsPresenterFactory get() {
    // Hands over the provider rather than a resolved NewsRepository, so creating the presenter
    // factory builds no repository, and resolution is left to the presenter factory.
    return new DetailNewsPresenterFactory(repositoryProvider);
  }

  public static Factory<DetailNewsPresenterFactory> create(
      Provider<NewsRepository> repositoryProvider) {
    return new DetailNewsPresenterFactory_Factory(repositoryProvider);
  }
}
