/*
 * Shows a cached banner ad in Compose for users without a subscription or Bauer Plus who accepted
 * all consents. AdSlotCache, keyed by identifierKey and position, supplies the ad view and stores
 * whether it was loaded and when it last reloaded. The slot loads once at first layout, then a
 * coroutine reloads it each time 20 seconds pass since the stored time.
 */
package com.cyrolio.tvmovie.advertisement.ui

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import android.widget.FrameLayout
import com.cyrolio.bauermobileshared.managers.SubscriptionManager
import com.cyrolio.tvmovie.advertisement.data.SingleAdUnit
import com.cyrolio.tvmovie.consents.ConsentManager
import io.adalliance.androidads.AdaAds
import io.adalliance.androidads.adslots.BaseAdSlot
import kotlinx.coroutines.delay
import org.koin.compose.koinInject

@Composable
fun AdaBannerView(
    adUnit: SingleAdUnit,
    identifierKey: String,
    position: Int,
    backgroundColor: Color
) {
    val consentManager: ConsentManager = koinInject()
    val context = koinInject<Context>()

    if (!SubscriptionManager.hasSubscribed.value &&
        !SubscriptionManager.isBauerPlus.value &&
        consentManager.hasAcceptedAllConsents.value
    ) {
        val identifier = remember { identifierKey to position }
        // Kept without keys for this composition; the pair's first element is the ad View.
        val adPair = remember {
            AdSlotCache.getOrCreateAdSlot(adUnit, context, identifier)
        }

        LaunchedEffect(identifier) {
            while (true) {
                val currentTime = System.currentTimeMillis()
                // A missing time counts as 0, so the first pass reloads at once.
                val lastReloadTime = AdSlotCache.getLastReloadTime(identifier) ?: 0L
                // Example: loaded at 1000 ms, reloaded at the 21000 ms check; checks a second
                // apart can lag by up to a second.
                if (currentTime - lastReloadTime >= 20000L) { // 20 seconds
                    AdaAds.adsInterface.reloadAdSlot(adPair.first as BaseAdSlot)
                    AdSlotCache.updateLastReloadTime(identifier, currentTime)
                }
                delay(1000L) // Check every second
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth().defaultMinSize(minHeight = 1.dp).background(backgroundColor)
                .onGloballyPositioned { coordinates ->
                    if (!AdSlotCache.isAdWithIdentifierLoaded(identifier)) {
                        // Layout callbacks repeat, so the loaded flag limits the first load to
                        // once per identifier and starts the reload clock.
                        AdaAds.adsInterface.loadAdSlot(adPair.first as BaseAdSlot)
                        AdSlotCache.setAdLoaded(identifier)
                        AdSlotCache.updateLastReloadTime(identifier, System.currentTimeMillis())
                    }
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        )
        {
            // A View can have only one parent, so the cached view is detached from any earlier
            // layout before being added to the new FrameLayout.
            AndroidView(
                factory = {
                    val layout = FrameLayout(it)
                    val view = adPair.first
                    (view.parent as? ViewGroup)?.removeView(view)
                    layout.addView(view)
                    layout
                },
            )

        }


    }
}
