/*
 * Assigns a MainPresenterFactory to a MainActivity's presenterFactory field. injectMembers takes
 * one from the provider per call and delegates to the static injectPresenterFactory, which sets
 * the field and can be used directly when a factory is already available.
 */
package com.cyrolio.tvmovie.ui.main;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<MainPresenterFactory> presenterFactoryProvider;

  public MainActivity_MembersInjector(
      Provider<MainPresenterFactory> presenterFactoryProvider) {
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<MainPresenterFactory> presenterFactoryProvider) {
    return new MainActivity_MembersInjector(presenterFactoryProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Each injection asks the provider anew.
    injectPresenterFactory(instance, presenterFactoryProvider.get());
  }

  public static void injectPresenterFactory(MainActivity instance,
      MainPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}
