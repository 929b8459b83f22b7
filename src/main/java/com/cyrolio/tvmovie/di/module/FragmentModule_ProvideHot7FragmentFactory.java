/*
 * Supplies Hot7Fragment objects for injection, each obtained from the FragmentModule held in the
 * final field.
 */
package com.cyrolio.tvmovie.di.module;

import com.cyrolio.tvmovie.ui.hot7.Hot7Fragment;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentModule_ProvideHot7FragmentFactory implements Factory<Hot7Fragment> {
  private final FragmentModule module;

  public FragmentModule_ProvideHot7FragmentFactory(FragmentModule module) {
    this.module = module;
  }

  /**
   * The module is asked again on every call; a null fragment stops here with a
   * NullPointerException and the shown message.
   */
  @Override
  public Hot7Fragment get() {
    return Preconditions.checkNotNull(
        module.provideHot7Fragment(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Hot7Fragment> create(FragmentModule module) {
    return new FragmentModule_ProvideHot7FragmentFactory(module);
  }
}
