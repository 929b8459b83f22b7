/*
 * Implements SubscriptionControl for debugging. Product details come through a real Play Store
 * connection whose purchase callback does nothing, while the subscription state is changed by
 * timed posts to the main looper. recognizedProducts exposes all loaded details, and
 * offeredProducts keeps only those with offered ids.
 */
package com.cyrolio.pur.subscription

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.android.billingclient.api.ProductDetails
import com.cyrolio.pur.Subscription
import com.google.common.collect.ImmutableSet

class DebugSubscriptionRepository(productIds: Set<String>,
                                  offeredProductIds: Set<String>,
                                  context: Context): SubscriptionControl {

    /**
     * Copied so that later changes to the caller's set cannot alter the filtering.
     */
    private val mOfferedProductIds: Set<String> = ImmutableSet.copyOf(offeredProductIds)

    private val mConnection = PlayStoreConnection(context) { _, _ -> }

    private val mProductDetails = LiveProductDetails(mConnection, productIds)

    override fun refresh() { mProductDetails.refresh() }

    override val recognizedProducts: LiveData<List<ProductDetails>> = mProductDetails
    override val offeredProducts: LiveData<List<ProductDetails>>
        get() = mProductDetails.map {
            it.filter { mOfferedProductIds.contains(it.productId) }
        }

    private val mSubscription = MutableLiveData(Subscription.UNKNOWN)

    // Simulates the subscription status becoming known after a short delay.
    init {
        // This fires 1500 ms after construction, but a purchase posts 5000 ms after its own call.
        // A SUBSCRIBED state is therefore never overwritten by this UNSUBSCRIBED value.
        Handler(Looper.getMainLooper()).postDelayed({ mSubscription.value = Subscription.UNSUBSCRIBED }, 1500)
    }

    override val subscription: LiveData<Subscription> = mSubscription

    // Simulates a successful purchase after a delay.
    override fun launchBillingFlow(activity: Activity, product: ProductDetails) {
        // The activity and product are ignored, so any call marks the state subscribed, and each
        // repeated call posts again.
        Handler(Looper.getMainLooper()).postDelayed({ mSubscription.value = Subscription.SUBSCRIBED }, 5000)
    }
}
