/*
 * Supplies DetailNewsFragment objects for injection by delegating every request to the
 * FragmentModule this factory was created with.
 */
package com.cyrolio.tvmovie.di.module;

import com.cyrolio.tvmovie.ui.detail.DetailNewsFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideDetailNewsFragmentFactory implements Factory<DetailNewsFragment> {
  private final FragmentModule module;

  public FragmentModule_ProvideDetailNewsFragmentFactory(FragmentModule module) {
    this.module = module;
  }

  /**
   * Nothing is held here, so each call reaches the module anew; if it returns null, checkNotNull
   * throws NullPointerException.
   */
  @Override
  public DetailNewsFragment get() {
    return Preconditions.checkNotNull(
        module.provideDetailNewsFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DetailNewsFragment> create(FragmentModule module) {
    return new FragmentModule_ProvideDetailNewsFragmentFactory(module);
  }
}
