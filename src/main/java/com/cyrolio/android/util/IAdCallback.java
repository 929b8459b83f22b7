package com.cyrolio.android.util;

/**
 * Delegate to inform that an ad has been shown.
 *
 */
public interface IAdCallback {
    /**
     * On ad shown.
     */
    void onAdShown();
}
