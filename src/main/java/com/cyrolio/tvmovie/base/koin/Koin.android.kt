/*
 * Starts dependency injection on Android by passing one module to the shared initKoin builder. The
 * module registers each platform object as a singleton, including the context that
 * AndroidDeviceInfoProvider takes from get().
 */
package com.cyrolio.tvmovie.base.koin

import android.content.Context
import com.cyrolio.bauermobileshared.managers.DeviceInfoProvider
import com.cyrolio.tvmovie.MainViewModel
import com.cyrolio.tvmovie.base.koin.providers.AndroidDeviceInfoProvider
import com.cyrolio.tvmovie.cleverPush.logic.NotificationManager
import com.cyrolio.tvmovie.consents.ConsentManager
import com.cyrolio.tvmovie.consents.PlatformConsentsManager
import com.cyrolio.tvmovie.consents.PlatformConsentsManagerInterface
import com.cyrolio.tvmovie.tracking.agf.AGFTracker
import org.koin.dsl.module

fun initKoin(context: Context) {
    initKoin {
        modules(module {
            // Holding the caller's context here lets get() calls in later definitions resolve a
            // Context.
            single<Context> { context }

            // Platform implementation exposed to the shared module through its interface
            single { AndroidDeviceInfoProvider(get()) as DeviceInfoProvider }

            single { PlatformConsentsManager() as PlatformConsentsManagerInterface }
            single { ConsentManager(get()) }
            single { NotificationManager(get()) }
            single { NotificationManager(get()) }
            single { MainViewModel() }

            // Unlike the lazy singletons above, which are built on first request, this one is
            // created eagerly when Koin starts.
            single(createdAtStart = true) { AGFTracker() }
        })
    }
}
