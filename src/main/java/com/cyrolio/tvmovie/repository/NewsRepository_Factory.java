/*
 * Builds a new NewsRepository on each get() call from the news, Instagram and Twitter API service
 * providers. Nothing is resolved when the factory is constructed directly or through create().
 */
package com.cyrolio.tvmovie.repository;

import com.cyrolio.tvmovie.api.InstagramApiService;
import com.cyrolio.tvmovie.api.NewsApiService;
import com.cyrolio.tvmovie.api.TwitterApiService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewsRepository_Factory implements Factory<NewsRepository> {
  private final Provider<NewsApiService> webServiceProvider;

  private final Provider<InstagramApiService> instagramApiProvider;

  private final Provider<TwitterApiService> twitterApiProvider;

  public NewsRepository_Factory(Provider<NewsApiService> webServiceProvider,
      Provider<InstagramApiService> instagramApiProvider,
      Provider<TwitterApiService> twitterApiProvider) {
    this.webServiceProvider = webServiceProvider;
    this.instagramApiProvider = instagramApiProvider;
    this.twitterApiProvider = twitterApiProvider;
  }

  @Override
  public NewsRepository get() {
    // Arguments follow NewsRepository's constructor order and are resolved left to right, so a
    // failing Instagram provider leaves the news service already fetched but no repository built.
    return new NewsRepository(
        webServiceProvider.get(), instagramApiProvider.get(), twitterApiProvider.get());
  }

  public static Factory<NewsRepository> create(
      Provider<NewsApiService> webServiceProvider,
      Provider<InstagramApiService> instagramApiProvider,
      Provider<TwitterApiService> twitterApiProvider) {
    return new NewsRepository_Factory(webServiceProvider, instagramApiProvider, twitterApiProvider);
  }
}
