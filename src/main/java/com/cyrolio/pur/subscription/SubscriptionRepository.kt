/*
 * Exposes Play Store subscription state and product details as LiveData and starts purchases. The
 * connection passes purchase updates to onPurchaseResultUpdated, which forwards each purchase from
 * an OK update to mPurchases. subscription is derived from that purchase list, and both product
 * lists come from mProductDetails. refresh reloads product details first and then purchases.
 */
package com.cyrolio.pur.subscription

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.cyrolio.pur.Subscription
import com.google.common.collect.ImmutableSet

/**
 * Implements a subscription repository which works with the Google PlayStore.
 */
internal class SubscriptionRepository(
        recognizedProductIds: Set<String>,
        offeredProductIds: Set<String>,
        context: Context
) : SubscriptionControl {
    private val mOfferedProductIds = ImmutableSet.copyOf(offeredProductIds)
    private val mRecognizedProductIds = ImmutableSet.copyOf(recognizedProductIds.toSet())
    private val mHandler = Handler(Looper.getMainLooper())
    private val mConnection = PlayStoreConnection(context) { r, s -> onPurchaseResultUpdated(r, s) }
    private val mPurchases = LivePurchases(mConnection, mRecognizedProductIds, mHandler)
    private val mProductDetails = LiveProductDetails(mConnection, recognizedProductIds)
    /**
     * A null purchase list means nothing has loaded yet and maps to UNKNOWN. An empty list maps to
     * UNSUBSCRIBED. A list with one or more purchases maps to SUBSCRIBED.
     */
    override val subscription: LiveData<Subscription> = mPurchases.map {
        if (it == null) Subscription.UNKNOWN
        else if (it.isEmpty()) Subscription.UNSUBSCRIBED
        else Subscription.SUBSCRIBED
    }

    private fun onPurchaseResultUpdated(result: BillingResult, purchases: List<Purchase>) {
        // Updates with any other response code, such as a user cancel, are ignored, so the
        // purchase list keeps its last value.
        if (result.responseCode == BillingResponseCode.OK) {
            purchases.forEach { mPurchases.noteUpdate(it) }
        }
    }

    override fun refresh() {
        mProductDetails.refresh()
        mPurchases.refresh()
    }

    override val recognizedProducts: LiveData<List<ProductDetails>> get() = mProductDetails

    /**
     * Keeps only recognized products whose id is also in the offered set. The getter builds a new
     * mapped LiveData on each access.
     */
    override val offeredProducts: LiveData<List<ProductDetails>> get() = mProductDetails.map { products ->
        products.filter { mOfferedProductIds.contains(it.productId) }
    }

    override fun launchBillingFlow(activity: Activity, product: ProductDetails) {
        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(product)
                .setOfferToken(product.subscriptionOfferDetails?.first()?.offerToken ?: "")
                .build()

        val parameters = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(listOf(productDetailsParams))
                .build();

        // Launch failures are only logged, and onErrorComplete turns them into completion, so
        // callers never see an error.
        mConnection()
                .flatMapCompletable { startBillingFlow(it, activity, parameters) }
                .doOnError { Log.e("subscriptions", "could not start the billing flow: $it") }
                .onErrorComplete()
                .subscribe()
    }
}
