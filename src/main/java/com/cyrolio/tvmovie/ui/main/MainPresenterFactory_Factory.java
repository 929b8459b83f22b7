/*
 * Produces MainPresenterFactory objects that hold three providers, for the database, the broadcast
 * repository and the news repository. The three are stored at construction and forwarded untouched
 * on every get(), so creating this factory or its product resolves none of them.
 */
package com.cyrolio.tvmovie.ui.main;

import com.cyrolio.tvmovie.repository.BroadcastRepository;
import com.cyrolio.tvmovie.repository.NewsRepository;
import com.cyrolio.tvmovie.repository.TVMovieDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainPresenterFactory_Factory implements Factory<MainPresenterFactory> {
  /**
   * Held as a provider, not an instance, so no database is obtained just by building this factory.
   */
  private final Provider<TVMovieDatabase> databaseProvider;

  private final Provider<BroadcastRepository> repositoryProvider;

  private final Provider<NewsRepository> newsRepositoryProvider;

  public MainPresenterFactory_Factory(Provider<TVMovieDatabase> databaseProvider,
      Provider<BroadcastRepository> repositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider) {
    this.databaseProvider = databaseProvider;
    this.repositoryProvider = repositoryProvider;
    this.newsRepositoryProvider = newsRepositoryProvider;
  }

  @Override
  public MainPresenterFactory get() {
    // The providers are passed unresolved, database, broadcast and news, matching the constructor
    // order. None is obtained until the presenter factory requests it.
    return new MainPresenterFactory(databaseProvider, repositoryProvider, newsRepositoryProvider);
  }

  /**
   * Static entry point that only wraps the three providers; it takes them in the same order as the
   * constructor, database first.
   */
  public static Factory<MainPresenterFactory> create(
      Provider<TVMovieDatabase> databaseProvider,
      Provider<BroadcastRepository> repositoryProvider,
      Provider<NewsRepository> newsRepositoryProvider) {
    return new MainPresenterFactory_Factory(databaseProvider, repositoryProvider, newsRepositoryProvider);
  }
}
