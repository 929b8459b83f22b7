/*
 * Declares an activity-scoped Dagger subcomponent that injects MainActivity from ActivityModule;
 * its instances come only from the builder exposed by the app component.
 */
package com.cyrolio.tvmovie.di.component

import com.cyrolio.tvmovie.di.module.ActivityModule
import com.cyrolio.tvmovie.di.scope.ActivityScope
import com.cyrolio.tvmovie.ui.main.MainActivity

import dagger.Subcomponent

@ActivityScope
@Subcomponent(modules = [ActivityModule::class])
interface ActivityComponent {

    @Subcomponent.Builder
    interface Builder {
        fun build(): ActivityComponent

        /**
         * ActivityModule takes a constructor argument, so it must be passed here before build();
         * otherwise Dagger's generated builder throws IllegalStateException.
         */
        fun activityModule(module: ActivityModule): Builder
    }

    /**
     * Injecting dependencies for the Activitys
     */
    fun inject(mainActivity: MainActivity)
}
