// Stand-in for AdAlliance's ads interface: its slots load nothing and report empty.
package io.adalliance.androidads

import android.content.Context
import io.adalliance.androidads.adslots.AdSlotConfig
import io.adalliance.androidads.adslots.AdSlotManagerConfig
import io.adalliance.androidads.adslots.BaseAdSlot
import io.adalliance.androidads.adslots.interstitial.InterstitialConfig

/**
 * Builds bare slots whose loads and reloads, even at creation, only post onAdEmpty to listeners.
 */
class AdsInterface internal constructor() {
    fun enableConsentManager() {}

    fun setup(config: AdSlotManagerConfig) {}

    fun createBannerAdSlot(context: Context, adSlotConfig: AdSlotConfig): BaseAdSlot =
        BaseAdSlot(context).also { if (adSlotConfig.load) loadAdSlot(it) }

    fun createInterstitialAdSlot(
        context: Context,
        interstitialConfig: InterstitialConfig,
        loadImmediately: Boolean
    ): BaseAdSlot = BaseAdSlot(context).also { if (loadImmediately) loadAdSlot(it) }

    fun loadAdSlot(adSlot: BaseAdSlot) = adSlot.reportEmpty()

    fun reloadAdSlot(adSlot: BaseAdSlot) = adSlot.reportEmpty()
}
