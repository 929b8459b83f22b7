package com.cyrolio.tvmovie.util.billing;

import com.android.billingclient.api.BillingClient;

/**
 * Outcome of one billing operation, as a BillingClient.BillingResponseCode. Without a Play Store on
 * the device every operation ends in BILLING_UNAVAILABLE or SERVICE_UNAVAILABLE.
 */
public class IabResult {

    private final int response;

    IabResult(int response) {
        this.response = response;
    }

    public boolean isSuccess() {
        return response == BillingClient.BillingResponseCode.OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }
}
