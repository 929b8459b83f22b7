/*
 * Pairs an ad id and two targeting lists with a Yieldlove view and an Ad Manager view, both
 * initially null.
 */
package com.cyrolio.tvmovie.utils

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.yieldlove.adIntegration.YieldloveAdView

class AdObject(val id: String, val targetingAf: List<String>, val targetingAs: List<String>) {
    var bannerCell: YieldloveAdView? = null
    var adView: AdManagerAdView? = null
}
