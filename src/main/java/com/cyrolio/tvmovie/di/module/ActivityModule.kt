package com.cyrolio.tvmovie.di.module

import com.cyrolio.tvmovie.ui.main.MainActivity

import dagger.Module
import dagger.Provides

@Module
class ActivityModule(private val mainActivity: MainActivity) {

    /**
     * Every injection point receives the activity this module was built with.
     */
    @Provides
    fun provideMainActivity(): MainActivity{
        return mainActivity
    }
}
