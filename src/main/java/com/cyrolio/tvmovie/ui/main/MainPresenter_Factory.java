/*
 * Builds MainPresenter instances from three providers: the TVMovieDatabase, the
 * BroadcastRepository and the NewsRepository. The providers are kept from construction; get()
 * resolves all three and passes the results into a new presenter, whereas create() only wraps the
 * providers without resolving any.
 */
package com.cyrolio.tvmovie.ui.main;

import com.cyrolio.tvmovie.repository.BroadcastRepository;
import com.cyrolio.tvmovie.repository.NewsRepository;
import com.cyrolio.tvmovie.repository.TVMovieDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenter_Factory implements Factory<MainPresenter> {
  private final Provider<TVMovieDatabase> databaseProvider;

  private final Provider<BroadcastRepository> repositoryProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  /**
   * Stores the providers only; nothing is fetched until get() runs.
   */
  public MainPresenter_Factory(Provider<TVMovieDatabase> databaseProvider,
      Provider<BroadcastRepository> repositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider) {
    this.databaseProvider = databaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
  }

  @Override
  public MainPresenter get() {
    // Argument order must match the MainPresenter constructor: database, broadcast repository,
    // then news. All are obtained again on every call, and a new presenter is returned each time.
    return new MainPresenter(databaseProvider.get(), repositoryProvider.get(), newsRepositoryProvider.get());
  }

  /**
   * Same order as the constructor; since the three parameters have distinct generic types, a
   * mix-up fails to compile rather than misplacing a dependency.
   */
  public static Factory<MainPresenter> create(Provider<TVMovieDatabase> databaseProvider,
      Provider<BroadcastRepository> repositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider) {
    return new MainPresenter_Factory(databaseProvider, repositoryProvider, newsRepositoryProvider);
  }
}
