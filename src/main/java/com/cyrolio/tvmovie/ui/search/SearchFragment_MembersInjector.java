/*
 * Assigns a SearchPresenterFactory to SearchFragment's presenterFactory field; each injectMembers
 * call takes one value from the held provider and delegates to the static injectPresenterFactory,
 * which other code can also call with any factory it builds itself.
 */
package com.cyrolio.tvmovie.ui.search;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  private final Provider<SearchPresenterFactory> presenterFactoryProvider;

  public SearchFragment_MembersInjector(Provider<SearchPresenterFactory> presenterFactoryProvider) {
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  public static MembersInjector<SearchFragment> create(Provider<SearchPresenterFactory> presenterFactoryProvider) {
    return new SearchFragment_MembersInjector(presenterFactoryProvider);
  }

  @Override
  public void injectMembers(SearchFragment instance) {
    injectPresenterFactory(instance, presenterFactoryProvider.get());
  }

  public static void injectPresenterFactory(SearchFragment instance, SearchPresenterFactory presenterFactory) {
    // Writes the field directly, so it must not become private or leave this package.
    instance.presenterFactory = presenterFactory;
  }
}
