/*
 * Tracks a one-week special offer as an absolute expiry timestamp in milliseconds, stored in the
 * default shared preferences and cached in a static field. Enabling writes now plus one week only
 * if no positive timestamp is stored, and disabling removes the stored value. Either change then
 * clears the cache so the next query rereads the preferences. The query methods report whether a
 * timestamp exists and how many seconds remain, and openFreemiumSpecialPage uses the first to pick
 * the special or the regular freemium settings page.
 */
package com.cyrolio.tvmovie.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.cyrolio.tvmovie.app.HybridItemSelectedCallback;
import com.cyrolio.tvmovie.app.SettingsActivity;
import com.cyrolio.tvmovie.app.SettingsFreemiumActivity;
import com.cyrolio.tvmovie.app.SettingsSpecialFreemiumActivity;
import com.cyrolio.tvmovie.app.TVMovieActivity;

/**
 * helper to manage launch freemium special
 */
public class FreemiumSpecialUtils {
    private static final String TAG = FreemiumSpecialUtils.class.getCanonicalName();
    private static final String PREFERENCE_KEY_EXPITRATION_MS = FreemiumSpecialUtils.class.getName() + "_expirationMs";
    /**
     * 60 * 60 * 24 * 7 = 604,800 seconds, one week.
     */
    private static final int EXPIRATION_DURATION_SEC = 60 * 60 * 24 * 7;
    /**
     * -1 means not yet read from preferences; it stays -1 while no positive value is stored, so
     * every query then rereads them.
     */
    private static long expiresMs = -1;

    public static boolean isSpecialOfferEnabled(Context context) {
        // True whenever a positive timestamp is stored, even after that moment has passed; only
        // getSpecialExpirationDurationSec drops to 0 then.
        return getExpiresMs(context) > 0;
    }

    public static int getSpecialExpirationDurationSec(Context context) {
        long startExpiresMs = getExpiresMs(context);
        if ( startExpiresMs <= 0 ) {
            return 0;
        }
        long nowMs = System.currentTimeMillis();
        long diffMs = startExpiresMs - nowMs;
        if (diffMs <= 0) {
            return 0;
        }
        // Integer division truncates, e.g. 90,500 ms left gives 90 seconds; the value fits an int
        // because a fresh window is at most 604,800 seconds.
        return (int) (diffMs / 1000);
    }

    public static void enableSpecialOffer(Context context) {
        enOrDisableSpecialOffer(context, true);
    }

    public static void disableSpecialOffer(Context context) {
        enOrDisableSpecialOffer(context, false);
    }

    public static void openFreemiumSpecialPage(TVMovieActivity baseActivity) {
        Bundle extras = new Bundle();
        Class freemiumClass;
        if (FreemiumSpecialUtils.isSpecialOfferEnabled(baseActivity)) {
            freemiumClass = SettingsSpecialFreemiumActivity.class;
        } else {
            freemiumClass = SettingsFreemiumActivity.class;
        }
        extras.putInt("openDetailPage", 4);
        String.format("openFreemiumSpecialPage, class: %s", freemiumClass.getName());
        HybridItemSelectedCallback.openAwayDetailPage(baseActivity, freemiumClass, null, SettingsActivity.class, extras);
    }

    private static void retrieveExpiresSec(Context context) {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        long storedExpiresMs = sharedPref.getLong(PREFERENCE_KEY_EXPITRATION_MS, 0);
        if ( storedExpiresMs > 0 ) {
            expiresMs = storedExpiresMs;
        }
    }

    private static long getExpiresMs(Context context) {
        if ( expiresMs == -1 ) {
            retrieveExpiresSec(context);
        }
        return expiresMs;
    }

    private static void enOrDisableSpecialOffer(Context context, boolean enabled) {
        long startExpiresMs = getExpiresMs(context);
        boolean hasChanged = false;
        if ( enabled && (startExpiresMs <= 0)) {
            long nowMs = System.currentTimeMillis();
            // The product 604,800,000 is computed in int arithmetic and stays below
            // Integer.MAX_VALUE before it is widened to long.
            long tagEntMs = nowMs + (EXPIRATION_DURATION_SEC * 1000);
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putLong(PREFERENCE_KEY_EXPITRATION_MS, tagEntMs);
            editor.apply();
            hasChanged = true;
        } else if ( !enabled && (startExpiresMs > 0)) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.remove(PREFERENCE_KEY_EXPITRATION_MS);
            editor.apply();
            hasChanged = true;
        }
        if ( hasChanged ) {
            // Only a real change clears the cache; a repeated enable keeps the first expiry, so
            // calling it again never extends the window.
            expiresMs = -1;
        }
    }
}
