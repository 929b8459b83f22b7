/*
 * Puts a BroadcastRepository into a DailyTipWorker's repository field. injectMembers resolves the
 * repository from the provider on each call and passes it to the static injectRepository, which
 * performs the plain field write.
 */
package com.cyrolio.tvmovie.ui.main;

import com.cyrolio.tvmovie.repository.BroadcastRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DailyTipWorker_MembersInjector implements MembersInjector<DailyTipWorker> {
  private final Provider<BroadcastRepository> repositoryProvider;

  public DailyTipWorker_MembersInjector(Provider<BroadcastRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<DailyTipWorker> create(
      Provider<BroadcastRepository> repositoryProvider) {
    return new DailyTipWorker_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(DailyTipWorker instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(DailyTipWorker instance, BroadcastRepository repository) {
    // Plain assignment with no check, so whatever the provider returned is stored and a repeated
    // injection replaces the earlier repository.
    instance.repository = repository;
  }
}
