/*
 * Sets the repository field of a WidgetService, either from a held Provider through injectMembers
 * or with a given repository through the static injectRepository.
 */
package com.cyrolio.tvmovie;

import com.cyrolio.tvmovie.repository.BroadcastRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WidgetService_MembersInjector implements MembersInjector<WidgetService> {
  private final Provider<BroadcastRepository> repositoryProvider;

  public WidgetService_MembersInjector(Provider<BroadcastRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<WidgetService> create(
      Provider<BroadcastRepository> repositoryProvider) {
    return new WidgetService_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(WidgetService instance) {
    // Calls get() once per injection, so whether instances are shared depends on the provider.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(WidgetService instance, BroadcastRepository repository) {
    // Assigns the field directly, so it must be visible from this package.
    instance.repository = repository;
  }
}
