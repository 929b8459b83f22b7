package com.cyrolio.tvmovie.di.module

import com.cyrolio.tvmovie.ui.main.MainActivity

import dagger.Module
import dagger.Provides

@Module
class ActivityModule {

    /**
     * Unscoped, so every injection point receives a newly constructed MainActivity.
     */
    @Provides
    fun provideMainActivity(): MainActivity{
        return MainActivity()
    }
}
