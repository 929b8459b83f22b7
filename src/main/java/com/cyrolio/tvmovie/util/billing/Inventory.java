package com.cyrolio.tvmovie.util.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * What one inventory query found: the listed products and the user's checked purchases, by
 * product id.
 */
public class Inventory {

    private final Map<String, SkuDetails> skuMap = new HashMap<String, SkuDetails>();
    private final Map<String, Purchase> purchaseMap = new HashMap<String, Purchase>();

    void addSkuDetails(String sku, SkuDetails details) {
        skuMap.put(sku, details);
    }

    void addPurchase(String sku, Purchase purchase) {
        purchaseMap.put(sku, purchase);
    }

    /**
     * Null when the store does not list the product.
     */
    public SkuDetails getSkuDetails(String sku) {
        return skuMap.get(sku);
    }

    /**
     * Null when the user has no purchase of the product that passed the signature check.
     */
    public Purchase getPurchase(String sku) {
        return purchaseMap.get(sku);
    }
}
