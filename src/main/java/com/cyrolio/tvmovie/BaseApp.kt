/*
 * Sets the app up at launch: it starts Koin with the application context and five modules, then
 * calls super.onCreate(), builds an ad slot config on the root ad unit, hands it to AdaAds, and
 * finally calls IOLSession.init.
 */
package com.cyrolio.tvmovie

import android.app.Application
import com.cyrolio.tvmovie.advertising.ROOT_AD_UNIT
import com.cyrolio.tvmovie.di.apiModule
import com.cyrolio.tvmovie.di.appModule
import com.cyrolio.tvmovie.di.consentModule
import com.cyrolio.tvmovie.di.screenModule
import com.cyrolio.tvmovie.di.utilModule
import de.infonline.lib.IOLSession
import io.adalliance.androidads.AdaAds
import io.adalliance.androidads.adslots.AdSlotManagerConfig
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class BaseApp : Application() {
    override fun onCreate() {
        startKoin {
            androidContext(this@BaseApp)
            // declare modules
            modules(
                appModule, apiModule, screenModule, utilModule, consentModule
            )
        }

        super.onCreate()

        // create ad config
        val config = AdSlotManagerConfig(applicationContext, ROOT_AD_UNIT)

        AdaAds.adsInterface.setup(config)


        IOLSession.init(this)
    }
}
