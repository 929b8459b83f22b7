/*
 * Supplies DetailFragment objects for injection by asking the FragmentModule given at construction
 * for one on every request.
 */
package com.cyrolio.tvmovie.di.module;

import com.cyrolio.tvmovie.ui.detail.DetailFragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideDetailFragmentFactory implements Factory<DetailFragment> {
  private final FragmentModule module;

  public FragmentModule_ProvideDetailFragmentFactory(FragmentModule module) {
    this.module = module;
  }

  /**
   * Each get calls the module again and keeps nothing, so any reuse comes from the module; a null
   * fragment throws NullPointerException.
   */
  @Override
  public DetailFragment get() {
    return Preconditions.checkNotNull(
        module.provideDetailFragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DetailFragment> create(FragmentModule module) {
    return new FragmentModule_ProvideDetailFragmentFactory(module);
  }
}
