/*
 * Sets a Hot7Fragment's hot7PresenterFactory field. injectMembers fetches a factory from the held
 * provider and delegates to the static injectHot7PresenterFactory, which writes the field and can
 * be called on its own with a factory already at hand.
 */
package com.cyrolio.tvmovie.ui.hot7;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class Hot7Fragment_MembersInjector implements MembersInjector<Hot7Fragment> {
  private final Provider<Hot7PresenterFactory> hot7PresenterFactoryProvider;

  public Hot7Fragment_MembersInjector(
      Provider<Hot7PresenterFactory> hot7PresenterFactoryProvider) {
    this.hot7PresenterFactoryProvider = hot7PresenterFactoryProvider;
  }

  public static MembersInjector<Hot7Fragment> create(
      Provider<Hot7PresenterFactory> hot7PresenterFactoryProvider) {
    return new Hot7Fragment_MembersInjector(hot7PresenterFactoryProvider);
  }

  @Override
  public void injectMembers(Hot7Fragment instance) {
    injectHot7PresenterFactory(instance, hot7PresenterFactoryProvider.get());
  }

  public static void injectHot7PresenterFactory(Hot7Fragment instance,
      Hot7PresenterFactory hot7PresenterFactory) {
    // The field is assigned directly, so it cannot be private to Hot7Fragment, and a repeated
    // injection replaces the earlier value.
    instance.hot7PresenterFactory = hot7PresenterFactory;
  }
}
