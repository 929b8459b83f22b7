/*
 * Injects a ProgramPresenterFactory into ProgramFragment's presenterFactory field; injectMembers
 * pulls one value from the stored provider per call and routes it through the static
 * injectPresenterFactory, the single place here where the field is written.
 */
package com.cyrolio.tvmovie.ui.program;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProgramFragment_MembersInjector implements MembersInjector<ProgramFragment> {
  private final Provider<ProgramPresenterFactory> presenterFactoryProvider;

  public ProgramFragment_MembersInjector(Provider<ProgramPresenterFactory> presenterFactoryProvider) {
    this.presenterFactoryProvider = presenterFactoryProvider;
  }

  public static MembersInjector<ProgramFragment> create(Provider<ProgramPresenterFactory> presenterFactoryProvider) {
    return new ProgramFragment_MembersInjector(presenterFactoryProvider);
  }

  @Override
  public void injectMembers(ProgramFragment instance) {
    injectPresenterFactory(instance, presenterFactoryProvider.get());
  }

  public static void injectPresenterFactory(ProgramFragment instance, ProgramPresenterFactory presenterFactory) {
    // Needs the fragment's field to be non-private and in this package.
    instance.presenterFactory = presenterFactory;
  }
}
