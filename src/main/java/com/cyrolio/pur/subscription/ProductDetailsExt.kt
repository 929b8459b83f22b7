package com.cyrolio.pur.subscription

import com.android.billingclient.api.ProductDetails

/**
 * The recurring price of the product's first subscription offer, as the store formats it, such as
 * "4,99 €". The recurring price is the offer's last pricing phase; earlier phases are trials or
 * introductory prices. A product without subscription offers gives "".
 */
fun ProductDetails.getFormattedSubscriptionPrice(): String =
    subscriptionOfferDetails?.firstOrNull()
        ?.pricingPhases?.pricingPhaseList?.lastOrNull()
        ?.formattedPrice ?: ""
