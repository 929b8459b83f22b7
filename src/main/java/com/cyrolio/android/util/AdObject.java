/*
 * Holds one banner slot: an ad view set up with its unit id and allowed sizes, plus the frame it
 * is shown in.
 */
package com.cyrolio.android.util;

import android.content.Context;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

final class AdObject {
    PublisherAdView adView;
    FrameLayout bannerCell;

    AdObject(final Context activity, final String adUnitId, final AdSize[] adSizes) {
        adView = new PublisherAdView(activity);
        adView.setAdSizes(adSizes);
        adView.setAdUnitId(adUnitId);
    }
}
