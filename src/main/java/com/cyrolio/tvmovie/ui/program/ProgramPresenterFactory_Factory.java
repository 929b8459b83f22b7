/*
 * Creates ProgramPresenterFactory objects for Dagger, passing along the BroadcastRepository
 * provider unresolved so the factory decides when to obtain a repository.
 */
package com.cyrolio.tvmovie.ui.program;

import com.cyrolio.tvmovie.repository.BroadcastRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProgramPresenterFactory_Factory implements Factory<ProgramPresenterFactory> {
  private final Provider<BroadcastRepository> repositoryProvider;

  public ProgramPresenterFactory_Factory(Provider<BroadcastRepository> repositoryProvider) {  
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProgramPresenterFactory get() {  
    // Each call constructs a new factory; this class keeps no instance.
    return new ProgramPresenterFactory(repositoryProvider);
  }

  public static Factory<ProgramPresenterFactory> create(Provider<BroadcastRepository> repositoryProvider) {
    return new ProgramPresenterFactory_Factory(repositoryProvider);
  }
}
