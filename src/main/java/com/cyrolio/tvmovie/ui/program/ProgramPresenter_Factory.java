/*
 * Creates ProgramPresenter objects for Dagger from a BroadcastRepository taken out of the stored
 * provider.
 */
package com.cyrolio.tvmovie.ui.program;

import com.cyrolio.tvmovie.repository.BroadcastRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramPresenter_Factory implements Factory<ProgramPresenter> {
  private final Provider<BroadcastRepository> repositoryProvider;

  public ProgramPresenter_Factory(Provider<BroadcastRepository> repositoryProvider) {  
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProgramPresenter get() {  
    // The provider is queried anew each time, and every call yields a new presenter.
    return new ProgramPresenter(repositoryProvider.get());
  }

  public static Factory<ProgramPresenter> create(Provider<BroadcastRepository> repositoryProvider) {
    return new ProgramPresenter_Factory(repositoryProvider);
  }
}
