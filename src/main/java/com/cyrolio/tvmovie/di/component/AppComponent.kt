/*
 * Declares the application-level Dagger component assembled from AppModule and DataModule. It
 * hands out builders for the activity and fragment subcomponents and injects the boot receiver,
 * the daily tip worker and the widget service.
 */
package com.cyrolio.tvmovie.di.component

import android.app.Application

import com.cyrolio.tvmovie.WidgetService
import com.cyrolio.tvmovie.di.module.AppModule
import com.cyrolio.tvmovie.di.module.DataModule
import com.cyrolio.tvmovie.di.scope.PerApplication
import com.cyrolio.tvmovie.ui.bookmark.BootReceiver
import com.cyrolio.tvmovie.ui.main.DailyTipWorker

import dagger.Component

@PerApplication
@Component(modules = [AppModule::class, DataModule::class])
interface AppComponent {

    /**
     * Subcomponents built through these builders can use every binding of this component as well
     * as their own, for example the DAOs and API services from DataModule.
     */
    fun activityComponent(): ActivityComponent.Builder
    fun fragmentComponent(): FragmentComponent.Builder

    /**
     * Injecting dependencies for the App
     */
    fun inject(app: Application)
    fun inject(bootReceiver: BootReceiver)
    fun inject(worker: DailyTipWorker)
    fun inject(widgetService: WidgetService)
}
