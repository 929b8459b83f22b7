/*
 * Binds four fragment types to newly constructed instances. These providers are unscoped, so each
 * request returns a new fragment and no two injection points ever share one.
 */
package com.cyrolio.tvmovie.di.module

import com.cyrolio.tvmovie.ui.detail.DetailFragment
import com.cyrolio.tvmovie.ui.detail.DetailNewsFragment
import com.cyrolio.tvmovie.ui.hot7.Hot7Fragment
import com.cyrolio.tvmovie.ui.news.NewsFragment

import dagger.Module
import dagger.Provides

@Module
class FragmentModule {
    @Provides
    fun provideHot7Fragment(): Hot7Fragment = Hot7Fragment()

    @Provides
    fun provideNewsFragment(): NewsFragment = NewsFragment()

    @Provides
    fun provideDetailFragment(): DetailFragment = DetailFragment()

    @Provides
    fun provideDetailNewsFragment(): DetailNewsFragment = DetailNewsFragment()
}
