/*
 * Builds a new DetailNewsPresenter on each get() call.
 */
package com.cyrolio.tvmovie.ui.detail;

import com.cyrolio.tvmovie.repository.NewsRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailNewsPresenter_Factory implements Factory<DetailNewsPresenter> {
  private final Provider<NewsRepository> repositoryProvider;

  public DetailNewsPresenter_Factory(Provider<NewsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public DetailNewsPresenter get() {
    // Resolves the NewsRepository immediately, so the presenter receives a ready instance and any
    // failure in building the repository surfaces from this get() call.
    return new DetailNewsPresenter(repositoryProvider.get());
  }

  public static Factory<DetailNewsPresenter> create(Provider<NewsRepository> repositoryProvider) {
    return new DetailNewsPresenter_Factory(repositoryProvider);
  }
}
