package com.cyrolio.advertising

import android.content.Context
import android.view.ViewGroup
import io.adalliance.androidads.AdaAds
import io.adalliance.androidads.adslots.AdSlotConfig
import io.adalliance.androidads.adslots.BaseAdSlot
import io.adalliance.androidads.adslots.DeviceType
import io.adalliance.androidads.adslots.interstitial.InterstitialConfig

/**
 * Hands out screens, each of which owns the ad slots of one page. Slots are created through the
 * AdAlliance library, which must have been set up before (BaseApp does it).
 */
class AdManager(private val context: Context) {

    /**
     * Devices whose smaller side has at least 600dp count as tablets.
     */
    val deviceClass: AdDeviceClass =
        if (context.resources.configuration.smallestScreenWidthDp >= 600) AdDeviceClass.TABLET else AdDeviceClass.PHONE

    fun newScreen(name: String): Screen = Screen(name)

    /**
     * Asks the ad library for an interstitial on adUnit, loaded at once; the library decides
     * whether and when it is shown. The page url and isIndex are not passed on, as the library
     * takes neither for interstitials.
     */
    fun requestInterstitial(adUnit: AdUnit, url: String, isIndex: Boolean) {
        val config = InterstitialConfig(false)
        config.adUnit = adUnit
        AdaAds.adsInterface.createInterstitialAdSlot(context = context, interstitialConfig = config, loadImmediately = true)
    }

    /**
     * The ad slots of one page, one per AdSlotKey. A slot is created and loaded when first filled
     * into an area; after invalidate, each slot loads a new ad when it is next filled. After
     * dispose the screen hands out no slots.
     */
    inner class Screen internal constructor(val name: String) {
        private val mSlots = HashMap<AdSlotKey, BaseAdSlot>()
        private val mStale = HashSet<AdSlotKey>()
        private var mDisposed = false

        internal fun slotFor(key: AdSlotKey): BaseAdSlot? {
            if (mDisposed) return null

            val existing = mSlots[key]
            if (existing == null) {
                val config = AdSlotConfig(key.position, false, false, deviceType())
                config.adUnit = key.adUnit
                val slot = AdaAds.adsInterface.createBannerAdSlot(context, config)
                mSlots[key] = slot
                AdaAds.adsInterface.loadAdSlot(slot)
                return slot
            }
            if (mStale.remove(key)) AdaAds.adsInterface.reloadAdSlot(existing)
            return existing
        }

        fun invalidate() {
            mStale.addAll(mSlots.keys)
        }

        /**
         * Takes every slot out of the area showing it and drops it.
         */
        fun dispose() {
            mDisposed = true
            mSlots.values.forEach { slot -> (slot.parent as? ViewGroup)?.removeView(slot) }
            mSlots.clear()
            mStale.clear()
        }
    }

    private fun deviceType(): DeviceType = when (deviceClass) {
        AdDeviceClass.PHONE -> DeviceType.PHONE
        AdDeviceClass.TABLET -> DeviceType.TABLET
    }
}
