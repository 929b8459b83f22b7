/*
 * Performs field injection on a BookmarkFragment: injectMembers() resolves a
 * BookmarkPresenterFactory from the stored provider and writes it into the fragment.
 */
package com.cyrolio.tvmovie.ui.bookmark;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BookmarkFragment_MembersInjector implements MembersInjector<BookmarkFragment> {
  private final Provider<BookmarkPresenterFactory> presenterFactoryProvider;

  public BookmarkFragment_MembersInjector(
      Provider<BookmarkPresenterFactory> presenterFactoryProvider) {
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  public static MembersInjector<BookmarkFragment> create(
      Provider<BookmarkPresenterFactory> presenterFactoryProvider) {
    return new BookmarkFragment_MembersInjector(presenterFactoryProvider);
  }

  @Override
  public void injectMembers(BookmarkFragment instance) {
    injectPresenterFactory(instance, presenterFactoryProvider.get());
  }

  /**
   * Static so component code can set the field with a value it has already resolved. The field
   * must be visible from this package, and each call replaces any earlier value.
   */
  public static void injectPresenterFactory(
      BookmarkFragment instance, BookmarkPresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }
}
