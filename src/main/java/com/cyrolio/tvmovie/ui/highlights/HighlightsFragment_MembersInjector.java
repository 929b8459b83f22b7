/*
 * Fills a HighlightsFragment's presenterFactory field from a provider. The instance method
 * injectMembers obtains one factory per call and hands it to the static injectPresenterFactory,
 * which can also be called directly with a factory already at hand.
 */
package com.cyrolio.tvmovie.ui.highlights;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HighlightsFragment_MembersInjector implements MembersInjector<HighlightsFragment> {
  private final Provider<HighlightsPresenterFactory> presenterFactoryProvider;

  public HighlightsFragment_MembersInjector(
      Provider<HighlightsPresenterFactory> presenterFactoryProvider) {
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  public static MembersInjector<HighlightsFragment> create(
      Provider<HighlightsPresenterFactory> presenterFactoryProvider) {
    return new HighlightsFragment_MembersInjector(presenterFactoryProvider);
  }

  @Override
  public void injectMembers(HighlightsFragment instance) {
    // get() runs again on every injection, so whether fragments share one factory depends on what
    // the provider returns, not on this class.
    injectPresenterFactory(instance, presenterFactoryProvider.get());
  }

  public static void injectPresenterFactory(HighlightsFragment instance,
      HighlightsPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}
