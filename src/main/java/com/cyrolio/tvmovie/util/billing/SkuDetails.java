package com.cyrolio.tvmovie.util.billing;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

/**
 * The store's listing of one product, read from the billing library's ProductDetails.
 */
public class SkuDetails {

    private final ProductDetails productDetails;

    SkuDetails(ProductDetails productDetails) {
        this.productDetails = productDetails;
    }

    ProductDetails getProductDetails() {
        return productDetails;
    }

    /**
     * The price as the store formats it, e.g. "2,99 €". A subscription gives the recurring price:
     * the last pricing phase of its first offer, the one IabHelper buys.
     */
    public String getPrice() {
        ProductDetails.OneTimePurchaseOfferDetails oneTimeOffer = productDetails.getOneTimePurchaseOfferDetails();
        if (oneTimeOffer != null) {
            return oneTimeOffer.getFormattedPrice();
        }
        List<ProductDetails.SubscriptionOfferDetails> offers = productDetails.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) {
            return null;
        }
        List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
        return phases.get(phases.size() - 1).getFormattedPrice();
    }
}
