package com.cyrolio.tvmovie.util.billing;

/**
 * One purchase the store reported for this user, after IabHelper checked its signature.
 */
public class Purchase {

    /**
     * The old in-app billing numbers callers compare with: 0 purchased, 4 pending.
     */
    private static final int STATE_PURCHASED = 0;
    private static final int STATE_PENDING = 4;

    private final com.android.billingclient.api.Purchase purchase;

    Purchase(com.android.billingclient.api.Purchase purchase) {
        this.purchase = purchase;
    }

    String getToken() {
        return purchase.getPurchaseToken();
    }

    public String getSku() {
        return purchase.getProducts().isEmpty() ? null : purchase.getProducts().get(0);
    }

    /**
     * STATE_PURCHASED only for a completed purchase; a pending or unknown one counts as pending.
     */
    public int getPurchaseState() {
        return purchase.getPurchaseState() == com.android.billingclient.api.Purchase.PurchaseState.PURCHASED
                ? STATE_PURCHASED : STATE_PENDING;
    }
}
