/*
 * Sets an OverviewChannelFragment's presenterFactory field: injectMembers resolves the stored
 * provider once per call and passes the value to the static injectPresenterFactory, which can also
 * be called on its own.
 */
package com.cyrolio.tvmovie.ui.overview;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OverviewChannelFragment_MembersInjector implements MembersInjector<OverviewChannelFragment> {
  private final Provider<OverviewChannelPresenterFactory> presenterFactoryProvider;

  public OverviewChannelFragment_MembersInjector(Provider<OverviewChannelPresenterFactory> presenterFactoryProvider) {
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  public static MembersInjector<OverviewChannelFragment> create(Provider<OverviewChannelPresenterFactory> presenterFactoryProvider) {
    return new OverviewChannelFragment_MembersInjector(presenterFactoryProvider);
  }

  @Override
  public void injectMembers(OverviewChannelFragment instance) {
    injectPresenterFactory(instance, presenterFactoryProvider.get());
  }

  public static void injectPresenterFactory(OverviewChannelFragment instance, OverviewChannelPresenterFactory presenterFactory) {
    // A direct field write, so the fragment's presenterFactory must stay non-private and in this
    // package.
    instance.presenterFactory = presenterFactory;
  }
}
