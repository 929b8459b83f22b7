/*
 * Creates SearchPresenter objects for Dagger by resolving a SearchDao and an EPGApiService from
 * the held providers and passing both to the constructor.
 */
package com.cyrolio.tvmovie.ui.search;

import com.cyrolio.tvmovie.api.EPGApiService;
import com.cyrolio.tvmovie.data.search.SearchDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private final Provider<SearchDao> daoProvider;
  private final Provider<EPGApiService> apiProvider;

  public SearchPresenter_Factory(Provider<SearchDao> daoProvider, Provider<EPGApiService> apiProvider) {  
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SearchPresenter get() {  
    // Both providers are queried on every call, the DAO first, and each call yields a new
    // presenter.
    return new SearchPresenter(daoProvider.get(), apiProvider.get());
  }

  public static Factory<SearchPresenter> create(Provider<SearchDao> daoProvider, Provider<EPGApiService> apiProvider) {
    return new SearchPresenter_Factory(daoProvider, apiProvider);
  }
}
