/*
 * Performs field injection on a DetailNewsFragment, resolving one DetailNewsPresenterFactory from
 * the provider each time injectMembers() runs and storing it in the fragment.
 */
package com.cyrolio.tvmovie.ui.detail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailNewsFragment_MembersInjector implements MembersInjector<DetailNewsFragment> {
  private final Provider<DetailNewsPresenterFactory> presenterFactoryProvider;

  public DetailNewsFragment_MembersInjector(
      Provider<DetailNewsPresenterFactory> presenterFactoryProvider) {
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  public static MembersInjector<DetailNewsFragment> create(
      Provider<DetailNewsPresenterFactory> presenterFactoryProvider) {
    return new DetailNewsFragment_MembersInjector(presenterFactoryProvider);
  }

  @Override
  public void injectMembers(DetailNewsFragment instance) {
    // The provider is asked once per injection, so injecting the same fragment twice may swap in a
    // different presenter factory unless the provider returns a shared one.
    injectPresenterFactory(instance, presenterFactoryProvider.get());
  }

  public static void injectPresenterFactory(
      DetailNewsFragment instance, DetailNewsPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}
