/*
 * Supplies the BaseApp given at construction and registers the activity and fragment
 * subcomponents, so that AppComponent can expose their builders.
 */
package com.cyrolio.tvmovie.di.module

import com.cyrolio.tvmovie.BaseApp
import com.cyrolio.tvmovie.di.component.ActivityComponent
import com.cyrolio.tvmovie.di.component.FragmentComponent

import dagger.Module
import dagger.Provides

import javax.inject.Singleton

@Singleton
@Module(subcomponents = [ActivityComponent::class, FragmentComponent::class])
class AppModule(private val app: BaseApp) {

    @Singleton
    @Provides
    fun provideApplication(): BaseApp {
        return app
    }
}
