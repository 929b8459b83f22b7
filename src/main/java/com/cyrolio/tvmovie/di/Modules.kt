/*
 * Registers app-wide Koin singletons: repository and utility objects in appModule, the HTTP
 * builder and API services in apiModule, and a consent module built from a separate declaration
 * body. Each single is created once, when first requested, and every get() resolves a constructor
 * argument by type, so the modules providing those types must be loaded together.
 */
package com.cyrolio.tvmovie.di

import android.content.res.Resources
import com.cyrolio.tvmovie.api.EPGApiService
import com.cyrolio.tvmovie.api.InstagramApiService
import com.cyrolio.tvmovie.api.IsNotTvApiService
import com.cyrolio.tvmovie.api.NewsApiService
import com.cyrolio.tvmovie.api.TwitterApiService
import com.cyrolio.tvmovie.repository.BouquetCacheManager
import com.cyrolio.tvmovie.repository.ChannelSelection
import com.cyrolio.tvmovie.repository.ChannelSnapshotProvider
import com.cyrolio.tvmovie.utils.AlarmManager
import com.cyrolio.tvmovie.utils.BookmarkManager
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

val appModule: Module = module {

    single<Resources> { androidContext().resources }
    single { ChannelSelection(get()) }
    single { ChannelSnapshotProvider(get(), get(), get()) }
    single { BouquetCacheManager(get(), get()) }
    // androidApplication() supplies the Application instance; the other two arguments are resolved
    // by type.
    single { AlarmManager.Provider(androidApplication(), get(), get()) }
    single { BookmarkManager.Provider(get(), get()) }
}

val apiModule: Module = module {

    // The singleton is the builder itself, not a built client; BODY level logs full request and
    // response bodies.
    single { OkHttpClient.Builder().addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY }) }
    single { EPGApiService.create() }
    single { IsNotTvApiService() }
    single { NewsApiService.create() }
    single { InstagramApiService.create() }
    single { TwitterApiService.create() }
}

/**
 * consentModuleBody is passed in as this module's declaration lambda.
 */
val consentModule: Module = module(moduleDeclaration = consentModuleBody)
