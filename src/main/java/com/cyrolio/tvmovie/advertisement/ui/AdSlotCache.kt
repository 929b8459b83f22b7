/*
 * Keeps one banner ad view for each key of ad unit string and position, together with a loaded
 * flag, and keeps last reload times in a separate map. getOrCreateAdSlot builds the slot through
 * AdaAds on the first request for a key and returns the cached pair on later requests. setAdLoaded
 * flips the flag, and a listener attached at creation adjusts padding and logs the outcome. A
 * coroutine on the main dispatcher collects stale notices and evicts every slot of a flagged unit,
 * so the next request builds a fresh one.
 */
package com.cyrolio.tvmovie.advertisement.ui

import android.content.Context
import android.view.View

import com.cyrolio.bauermobileshared.cache.AdaStaleManager
import com.cyrolio.bauermobileshared.managers.LoggerManager
import com.cyrolio.tvmovie.advertisement.data.SingleAdUnit

import io.adalliance.androidads.AdaAds
import io.adalliance.androidads.adslots.AdSizeGroup
import io.adalliance.androidads.adslots.AdSlotConfig
import io.adalliance.androidads.adslots.AdSlotListener
import io.adalliance.androidads.adslots.DeviceType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AdSlotCache {
    /**
     * The Boolean is false when a slot is created and becomes true only through setAdLoaded.
     */
    private val adSlots = mutableMapOf<Pair<String, Int>, Pair<View, Boolean>>()
    /**
     * Reload times are not cleared when stale eviction removes a slot, so a rebuilt slot still
     * sees the earlier timestamp.
     */
    private val lastReloadTimes: MutableMap<Pair<String, Int>, Long> = mutableMapOf()

    init {
        // Drop cached slots whose ad unit has been marked stale
        CoroutineScope(Dispatchers.Main).launch {
            AdaStaleManager.cache.collect {
                for (staleCacheKey in it) {
                    // Only entries whose second element is true evict anything, and matching uses
                    // only the unit string, so every position of that unit is dropped.
                    if (staleCacheKey.second) {
                        // filter first copies the matching keys into a list, so removals do not
                        // change the key set while it is still being iterated.
                        adSlots.keys.filter { key -> key.first == staleCacheKey.first }
                            .forEach { key -> adSlots.remove(key) }
                        AdaStaleManager.removeStaleEntries()
                    }
                }
            }
        }
    }

    fun updateLastReloadTime(key: Pair<String, Int>, timestamp: Long) {
        lastReloadTimes[key] = timestamp
    }

    fun getLastReloadTime(key: Pair<String, Int>): Long? {
        return lastReloadTimes[key]
    }

    fun setAdLoaded(key: Pair<String, Int>) {
        // Keys without a cached slot are ignored, so this never creates an entry.
        if (adSlots[key]?.first != null) {
            adSlots[key] = Pair(adSlots[key]?.first!!, true)
        }
    }

    fun isAdWithIdentifierLoaded(identifier: Pair<String, Int>): Boolean {
        // A key with no cached slot reports true, just like a loaded one.
        return if (adSlots[identifier] != null) {
            adSlots[identifier]?.second == true
        } else {
            true
        }
    }

    fun getOrCreateAdSlot(
        adUnit: SingleAdUnit,
        context: Context,
        identifierKey: Pair<String, Int>,
    ): Pair<View, Boolean> {
        // Positions above 10 are clamped, so a key with position 14 builds a config for position
        // 10, while the cache key and the log messages still use 14. Zero or negative positions
        // match no branch below, so no sizes are excluded for them.
        var position = identifierKey.second
        if (position > 10) position = 10
        return adSlots.getOrPut(identifierKey) {
            val adSlotConfig =
                AdSlotConfig(position, true, false, DeviceType.PHONE)
            adSlotConfig.load = false
            adSlotConfig.adUnit = adUnit.adUnitId

            when (position) {
                1 -> {
                    adSlotConfig.excludeAdSizes(arrayOf(AdSizeGroup.OUTSTREAM, AdSizeGroup.NOT_AUTONATIVE, AdSizeGroup.MOBILE_HALFPAGEAD, AdSizeGroup.MOBILE_PREMIUM_RECTANGLE))
                }
                // This branch differs from the others only by still allowing
                // MOBILE_PREMIUM_RECTANGLE.
                2 -> {

                    adSlotConfig.excludeAdSizes(
                        arrayOf(AdSizeGroup.OUTSTREAM, AdSizeGroup.NOT_AUTONATIVE, AdSizeGroup.MOBILE_HALFPAGEAD))
                }
                in 3..9 -> {

                    adSlotConfig.excludeAdSizes(arrayOf(AdSizeGroup.OUTSTREAM, AdSizeGroup.NOT_AUTONATIVE, AdSizeGroup.MOBILE_HALFPAGEAD, AdSizeGroup.MOBILE_PREMIUM_RECTANGLE))
                }
                10 -> {
                    adSlotConfig.excludeAdSizes(arrayOf(AdSizeGroup.OUTSTREAM, AdSizeGroup.NOT_AUTONATIVE, AdSizeGroup.MOBILE_HALFPAGEAD, AdSizeGroup.MOBILE_PREMIUM_RECTANGLE))
                }
            }

            val adSlot = AdaAds.adsInterface.createBannerAdSlot(context, adSlotConfig)

            adSlot.addListener(
                (object : AdSlotListener {
                    override fun onAdOpened() {
                    }

                    override fun onAdClosed() {

                    }

                    override fun onAdFailedToLoad(error: String) {
                        LoggerManager.log("AdAlliance: could not get ad for position ${identifierKey.second}" +
                                "; the ad slot will remain locked: $error")
                    }

                    override fun onAdLoaded() {
                        LoggerManager.log("AdAlliance: Ad loaded for position ${identifierKey.second}")
                        // This vertical padding of 20 stays on the view until onAdEmpty resets it
                        // to 0.
                        adSlot.setPadding(0, 20, 0, 20)
                    }

                    /**
                     *  Clears the padding and content of the slot when no ad was delivered
                     */
                    override fun onAdEmpty() {
                        LoggerManager.log("AdAlliance: got an empty ad for position ${identifierKey.second}" +
                                "; the ad slot will remain locked")
                        adSlot.setPadding(0, 0, 0, 0)
                        adSlot.removeAllViews()
                    }

                    override fun onAdClicked() {
                    }
                })
            )
            LoggerManager.log("+++++++++++++++++++++ Created ad slot: ${adSlotConfig.position}")
            // getOrPut stores this pair, so later calls return the same view until eviction
            // removes it.
            Pair(adSlot, false)
        }
    }
}
