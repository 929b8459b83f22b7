/*
 * Performs field injection on a DetailFragment: injectMembers() resolves a DetailPresenterFactory
 * and passes it to the static setter, which writes it into the fragment.
 */
package com.cyrolio.tvmovie.ui.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailFragment_MembersInjector implements MembersInjector<DetailFragment> {
  private final Provider<DetailPresenterFactory> presenterFactoryProvider;

  public DetailFragment_MembersInjector(Provider<DetailPresenterFactory> presenterFactoryProvider) {
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  public static MembersInjector<DetailFragment> create(
      Provider<DetailPresenterFactory> presenterFactoryProvider) {
    return new DetailFragment_MembersInjector(presenterFactoryProvider);
  }

  @Override
  public void injectMembers(DetailFragment instance) {
    injectPresenterFactory(instance, presenterFactoryProvider.get());
  }

  /**
   * A separate static setter lets component code inject a factory it has already resolved. The
   * field must be visible from this package, and each call replaces it.
   */
  public static void injectPresenterFactory(
      DetailFragment instance, DetailPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}
