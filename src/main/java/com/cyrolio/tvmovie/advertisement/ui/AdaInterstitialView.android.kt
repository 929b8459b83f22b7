/*
 * Creates and immediately loads an interstitial ad for non-subscribers once per ad unit ID, and on
 * load tells InterstitialAdManager the ad was shown.
 */
package com.cyrolio.tvmovie.advertisement.ui

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.cyrolio.bauermobileshared.managers.InterstitialAdManager
import com.cyrolio.bauermobileshared.managers.SubscriptionManager
import com.cyrolio.tvmovie.advertisement.data.SingleAdUnit
import io.adalliance.androidads.AdaAds
import io.adalliance.androidads.adslots.AdSlotListener
import io.adalliance.androidads.adslots.interstitial.InterstitialConfig

@Composable
fun AdaInterstitalView(context: Context, adUnit: SingleAdUnit) {
    if (!SubscriptionManager.hasSubscribed.value) {
        // Keyed by adUnitId, so the slot is created again only when that ID changes, not on every
        // recomposition.
        LaunchedEffect(adUnit.adUnitId) {
        val interstitialAd = AdaAds.adsInterface.createInterstitialAdSlot(
            context = context,
            interstitialConfig = InterstitialConfig(false).apply {
                this.adUnit = adUnit.adUnitId
            },
            loadImmediately = true
        )

        interstitialAd.addListener(object : AdSlotListener {
            override fun onAdLoaded() {
                // The ad counts as shown as soon as it loads, before it is opened.
                InterstitialAdManager.markAdAsShown()
            }

            // Empty, failed, opened, closed and clicked events are ignored.
            override fun onAdEmpty() {

            }

            override fun onAdFailedToLoad(error: String) {

            }

            override fun onAdOpened() {

            }

            override fun onAdClosed() {

            }

            override fun onAdClicked() {


            }


        })
        }

    }
}
