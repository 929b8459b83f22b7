/*
 * Builds a new Hot7Repository on each get() call from three providers, which the constructor or
 * the static create() method stores in the same order.
 */
package com.cyrolio.tvmovie.repository;

import com.cyrolio.tvmovie.api.EPGApiService;
import com.cyrolio.tvmovie.api.IsNotTvApiService;
import com.cyrolio.tvmovie.data.hot7.Hot7Dao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Hot7Repository_Factory implements Factory<Hot7Repository> {
  private final Provider<Hot7Dao> hot7DaoProvider;

  private final Provider<EPGApiService> webServiceProvider;

  private final Provider<IsNotTvApiService> isNotTvServiceProvider;

  public Hot7Repository_Factory(Provider<Hot7Dao> hot7DaoProvider,
      Provider<EPGApiService> webServiceProvider,
      Provider<IsNotTvApiService> isNotTvServiceProvider) {
    this.hot7DaoProvider = hot7DaoProvider;
    this.webServiceProvider = webServiceProvider;
    this.isNotTvServiceProvider = isNotTvServiceProvider;
  }

  @Override
  public Hot7Repository get() {
    // Arguments follow Hot7Repository's constructor: the DAO first, then the EPG and IsNotTv
    // services, unlike BroadcastRepository, where the DAOs follow the services. Providers are
    // resolved left to right, so the DAO is obtained before either service.
    return new Hot7Repository(
        hot7DaoProvider.get(), webServiceProvider.get(), isNotTvServiceProvider.get());
  }

  public static Factory<Hot7Repository> create(
      Provider<Hot7Dao> hot7DaoProvider,
      Provider<EPGApiService> webServiceProvider,
      Provider<IsNotTvApiService> isNotTvServiceProvider) {
    return new Hot7Repository_Factory(hot7DaoProvider, webServiceProvider, isNotTvServiceProvider);
  }
}
