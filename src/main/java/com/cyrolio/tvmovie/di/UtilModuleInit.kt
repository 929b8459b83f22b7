/*
 * Binds system, settings, tracking and embed helpers as Koin singletons, each created once on
 * first request and shared afterwards.
 */
package com.cyrolio.tvmovie.di

import com.cyrolio.pur.base.LiveSetting
import com.cyrolio.tvmovie.tracking.GA4Tracker
import com.cyrolio.tvmovie.tracking.IvwTracker
import com.cyrolio.tvmovie.utils.EmbedUtils
import com.cyrolio.tvmovie.utils.Settings
import com.cyrolio.tvmovie.utils.SystemUtils
import org.koin.dsl.module

/**
 * Koin binding for various utils and helpers
 */
val utilModule = module {
    // util functions
    single<SystemUtils>(definition = SystemUtilsDefinition)
    // get() looks up the factory's constructor argument by type; Koin throws on first request if
    // nothing matching is bound.
    single<LiveSetting.Factory> { LiveSetting.Factory(get()) }
    single<Settings>(definition = SettingsDefinition)

    single<GA4Tracker>(definition = GA4TrackerDefinition)
    single<IvwTracker>(definition = IvwTrackerDefinition)
    single<EmbedUtils>(definition = EmbedUtilsDefinition)
}
