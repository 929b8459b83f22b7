/*
 * Performs field injection on a BootReceiver, filling its repository field with a
 * BroadcastRepository resolved from the stored provider when injectMembers() runs.
 */
package com.cyrolio.tvmovie.ui.bookmark;

import com.cyrolio.tvmovie.repository.BroadcastRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BootReceiver_MembersInjector implements MembersInjector<BootReceiver> {
  private final Provider<BroadcastRepository> repositoryProvider;

  public BootReceiver_MembersInjector(Provider<BroadcastRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<BootReceiver> create(
      Provider<BroadcastRepository> repositoryProvider) {
    return new BootReceiver_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(BootReceiver instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Assigns the given repository directly, so a component can inject an instance it already holds.
   * The field must be reachable from this package, and each call overwrites it.
   */
  public static void injectRepository(BootReceiver instance, BroadcastRepository repository) {
    instance.repository = repository;
  }
}
