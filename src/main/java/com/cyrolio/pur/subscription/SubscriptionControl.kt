package com.cyrolio.pur.subscription

import android.app.Activity
import androidx.lifecycle.LiveData
import com.android.billingclient.api.ProductDetails
import com.cyrolio.pur.Subscription

/**
 * The user's subscription and the products that can be subscribed to.
 */
interface SubscriptionControl {
    /**
     * Loads the product details and the purchases again.
     */
    fun refresh()

    val recognizedProducts: LiveData<List<ProductDetails>>

    /**
     * The recognized products that are offered for sale.
     */
    val offeredProducts: LiveData<List<ProductDetails>>

    val subscription: LiveData<Subscription>

    /**
     * Starts the store's purchase flow for product; the outcome arrives through subscription.
     */
    fun launchBillingFlow(activity: Activity, product: ProductDetails)
}
