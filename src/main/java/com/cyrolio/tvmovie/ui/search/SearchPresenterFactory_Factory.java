/*
 * Creates SearchPresenterFactory objects for Dagger from two held providers, one for SearchDao and
 * one for EPGApiService; both are passed on unresolved, so the factory chooses when to obtain the
 * DAO and the API service.
 */
package com.cyrolio.tvmovie.ui.search;

import com.cyrolio.tvmovie.api.EPGApiService;
import com.cyrolio.tvmovie.data.search.SearchDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SearchPresenterFactory_Factory implements Factory<SearchPresenterFactory> {
  private final Provider<SearchDao> daoProvider;
  private final Provider<EPGApiService> apiProvider;

  public SearchPresenterFactory_Factory(Provider<SearchDao> daoProvider, Provider<EPGApiService> apiProvider) {  
    this.daoProvider = daoProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public SearchPresenterFactory get() {  
    // A new factory on each call, sharing the same two providers.
    return new SearchPresenterFactory(daoProvider, apiProvider);
  }

  public static Factory<SearchPresenterFactory> create(Provider<SearchDao> daoProvider, Provider<EPGApiService> apiProvider) {
    return new SearchPresenterFactory_Factory(daoProvider, apiProvider);
  }
}
