/*
 * Sends AGF tracking events to the Nielsen AppSdk as JSON metadata. setInitializedSDK must run
 * before track; otherwise the lateinit appSDK throws.
 */
package com.cyrolio.tvmovie.tracking.agf

import com.nielsen.app.sdk.AppSdk
import org.json.JSONObject
import org.koin.core.component.KoinComponent

class AGFTracker : KoinComponent, AGFInterface {
    private lateinit var appSDK: AppSdk

    /**
     * save reference to initialized Nielsen SDK
     *
     * @param sdk The initialized nielsen SDK
     */
    fun setInitializedSDK(sdk: AppSdk) {
        this.appSDK = sdk
    }

    override fun track(section: String, assetid: String, segA: String) {
        // segB, segC and type are fixed, and subbrand is always the Android id, whatever the
        // device.
        var metadata = JSONObject()
            .put("type", AGFConfig.type)
            .put("section", section)
            .put("assetid", assetid)
            .put("segA", segA)
            .put("segB", "CPI")
            .put("segC", "UNKNOWN")
            .put("subbrand", AGFConfig.subbrandAndroid)

        this.appSDK.loadMetadata(metadata)
    }
}
