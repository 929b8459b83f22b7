/*
 * Returns a new Hot7Presenter on every get(), built with a Hot7Repository obtained from the held
 * provider at that moment.
 */
package com.cyrolio.tvmovie.ui.hot7;

import com.cyrolio.tvmovie.repository.Hot7Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Hot7Presenter_Factory implements Factory<Hot7Presenter> {
  private final Provider<Hot7Repository> repositoryProvider;

  public Hot7Presenter_Factory(Provider<Hot7Repository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Hot7Presenter get() {
    // Resolving here rather than in create() defers obtaining the repository until a presenter is
    // actually requested.
    return new Hot7Presenter(repositoryProvider.get());
  }

  public static Factory<Hot7Presenter> create(Provider<Hot7Repository> repositoryProvider) {
    return new Hot7Presenter_Factory(repositoryProvider);
  }
}
