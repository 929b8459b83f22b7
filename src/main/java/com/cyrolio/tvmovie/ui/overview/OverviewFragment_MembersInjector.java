/*
 * Sets an OverviewFragment's presenterFactory field from the provider passed at construction;
 * injectMembers resolves it once per call and delegates to the static injectPresenterFactory,
 * which callers can use directly to supply a factory of their own.
 */
package com.cyrolio.tvmovie.ui.overview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OverviewFragment_MembersInjector implements MembersInjector<OverviewFragment> {
  private final Provider<OverviewPresenterFactory> presenterFactoryProvider;

  public OverviewFragment_MembersInjector(Provider<OverviewPresenterFactory> presenterFactoryProvider) {
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  public static MembersInjector<OverviewFragment> create(Provider<OverviewPresenterFactory> presenterFactoryProvider) {
    return new OverviewFragment_MembersInjector(presenterFactoryProvider);
  }

  @Override
  public void injectMembers(OverviewFragment instance) {
    injectPresenterFactory(instance, presenterFactoryProvider.get());
  }

  public static void injectPresenterFactory(OverviewFragment instance, OverviewPresenterFactory presenterFactory) {
    // Direct field write: the fragment's field must stay non-private and in this package.
    instance.presenterFactory = presenterFactory;
  }
}
