/*
 * Configures the ad SDK when the process starts and then starts Koin. Application.onCreate runs
 * before any activity is created, so MainActivity's Koin injections find Koin already started.
 */
package com.cyrolio.tvmovie

import android.app.Application
import com.cyrolio.tvmovie.advertisement.data.AndroidAdUnits
import com.cyrolio.tvmovie.base.koin.initKoin
import io.adalliance.androidads.AdaAds
import io.adalliance.androidads.adslots.AdSlotManagerConfig
import org.koin.core.component.KoinComponent

class MainApplication : Application(), KoinComponent {

    override fun onCreate() {
        super.onCreate()

        // Each Yieldlab entry maps a slot name to its ID string. Test mode is switched off.
        val config = AdSlotManagerConfig(applicationContext, AndroidAdUnits.ROOT_AD_UNIT.adUnitId)
            .setYieldlab(
                hashMapOf(
                    "moop" to "YIELDLAB_SLOT_ID_MOOP",
                    "mca" to "YIELDLAB_SLOT_ID_MCA",
                    "btfmmr2" to "YIELDLAB_SLOT_ID_BTFMMR2",
                    "btfmmr3" to "YIELDLAB_SLOT_ID_BTFMMR3",
                    "btfmmr10" to "YIELDLAB_SLOT_ID_BTFMMR10"
                )
            )
            .setTestMode(false)
        // The consent manager is enabled before setup receives the config.
        AdaAds.adsInterface.enableConsentManager()
        AdaAds.adsInterface.setup(config)

        initKoin(this)
    }
}
