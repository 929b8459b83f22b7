/*
 * Adapts a Google Mobile Ads custom-event banner request into a Taboola widget. requestBannerAd
 * builds a property map from the extras bundle and the JSON label, configures the widget and
 * starts fetching. It then wraps the widget in a LinearLayout. The widget reports back through the
 * MediationEventListener methods, and each one forwards to the banner listener stored by
 * requestBannerAd. requestBannerAd must run before any callback, because it sets both the listener
 * and the container that onAdLoaded hands over.
 */
package com.taboola.android.mediation;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.taboola.android.TaboolaWidget;
import com.taboola.android.listeners.MediationEventListener;
import com.taboola.android.utils.Logger;
import com.taboola.android.utils.MediationUtils;

import java.util.HashMap;

public class DfpCustomEventBanner implements CustomEventBanner, MediationEventListener {

    private static final String TAG = DfpCustomEventBanner.class.getSimpleName();
    private LinearLayout mTaboolaContainer;
    /**
     * Set in requestBannerAd; every widget callback forwards to it.
     */
    private CustomEventBannerListener mCustomEventBannerListener;


    @Override
    public void requestBannerAd(final Context context,
                                final CustomEventBannerListener customEventBannerListener,
                                final String label,
                                final AdSize adSize,
                                final MediationAdRequest mediationAdRequest,
                                final Bundle customEventExtras) {

        Logger.d(TAG,"requestBannerAd :: creating ad view");
        mCustomEventBannerListener = customEventBannerListener;
        // Bundle entries go in first and label entries are put afterwards, so the label wins on a
        // shared key. For example, extras mode=a with label {"mode":"b"} ends as mode=b.
        HashMap<String, String> properties = new HashMap<>();
        if(customEventExtras != null) {
            for (String key : customEventExtras.keySet()) {
                String value = customEventExtras.getString(key);
                // A key whose value is not a String reads as null here and is left out of the map.
                if (value != null) {
                    properties.put(key, value);
                }
            }
        }else {
            Logger.d(TAG,"requestBannerAd :: Bundle is null");
        }

        MediationUtils.parseJsonToProperties(label,properties);

        TaboolaWidget taboolaWidget = new TaboolaWidget(context);
        taboolaWidget.setMediationEventListener(this);
        taboolaWidget.setMediatedVia("dfp");
        // fillProperties removes the keys it applies, so pushCommands receives only the remaining,
        // unrecognised entries.
        MediationUtils.fillProperties(taboolaWidget, properties);
        taboolaWidget.pushCommands(properties);
        taboolaWidget.fetchContent();

        Logger.d(TAG,"requestBannerAd :: ad view created, waiting to load");

        // The caller receives this wrapper rather than the widget itself, sized to wrap the
        // widget's content.
        mTaboolaContainer = new LinearLayout(context);
        mTaboolaContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        mTaboolaContainer.addView(taboolaWidget);
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onAdLoaded() {
        Logger.d(TAG, "ad successfully loaded");
        mCustomEventBannerListener.onAdLoaded(mTaboolaContainer);
    }

    @Override
    public void onAdFailedToLoad(String message) {
        Logger.e(TAG, "Failed to load Taboola ad. reason: " + message);
        // The failure message is only logged; the listener always receives the same fixed code.
        mCustomEventBannerListener.onAdFailedToLoad(-1);
    }

    @Override
    public void onAdClicked() {
        mCustomEventBannerListener.onAdClicked();
    }

    @Override
    public void onAdOpened() {
        mCustomEventBannerListener.onAdOpened();
    }

    @Override
    public void onAdClosed() {
        mCustomEventBannerListener.onAdClosed();
    }

    @Override
    public void onAdLeftApplication() {
        mCustomEventBannerListener.onAdLeftApplication();
    }

}
