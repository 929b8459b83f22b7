/*
 * Sets a NewsFragment's newsPresenterFactory field. injectMembers resolves a NewsPresenterFactory
 * from the held provider and hands it to the static injectNewsPresenterFactory, which does the
 * assignment and may also be called directly with a factory.
 */
package com.cyrolio.tvmovie.ui.news;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<NewsPresenterFactory> newsPresenterFactoryProvider;

  public NewsFragment_MembersInjector(Provider<NewsPresenterFactory> newsPresenterFactoryProvider) {
    this.newsPresenterFactoryProvider = newsPresenterFactoryProvider;
  }

  public static MembersInjector<NewsFragment> create(
      Provider<NewsPresenterFactory> newsPresenterFactoryProvider) {
    return new NewsFragment_MembersInjector(newsPresenterFactoryProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {
    // One provider lookup per injected fragment; any sharing between fragments comes from the
    // provider, not from here.
    injectNewsPresenterFactory(instance, newsPresenterFactoryProvider.get());
  }

  public static void injectNewsPresenterFactory(NewsFragment instance,
      NewsPresenterFactory newsPresenterFactory) {
    instance.newsPresenterFactory = newsPresenterFactory;
  }
}
