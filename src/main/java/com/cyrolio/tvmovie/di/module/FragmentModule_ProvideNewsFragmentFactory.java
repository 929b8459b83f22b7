/*
 * Supplies NewsFragment objects for injection by forwarding each request to the FragmentModule
 * passed to the constructor or create.
 */
package com.cyrolio.tvmovie.di.module;

import com.cyrolio.tvmovie.ui.news.NewsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideNewsFragmentFactory implements Factory<NewsFragment> {
  private final FragmentModule module;

  public FragmentModule_ProvideNewsFragmentFactory(FragmentModule module) {
    this.module = module;
  }

  /**
   * No fragment is cached here, so every get goes back to the module; a null result throws
   * NullPointerException.
   */
  @Override
  public NewsFragment get() {
    return Preconditions.checkNotNull(
        module.provideNewsFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<NewsFragment> create(FragmentModule module) {
    return new FragmentModule_ProvideNewsFragmentFactory(module);
  }
}
