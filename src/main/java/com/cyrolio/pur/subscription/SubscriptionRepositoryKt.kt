/*
 * Adapts callback-based BillingClient calls into RxJava Single and Completable values so callers
 * can chain them. Each wrapper checks the response code: OK completes or emits the result, and any
 * other code becomes an error. Nothing is emitted once the subscriber has disposed. Two small
 * predicates test a purchase's state and whether it names one of the given product ids.
 */
@file:JvmName("SubscriptionRepositoryKt")

package com.cyrolio.pur.subscription

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.Completable
import io.reactivex.Single
import java.io.IOException

/**
 * Completes when the billing flow was launched, not when the purchase ends, so the purchase
 * outcome is not reported here. launchBillingFlow returns its result directly, so the call runs on
 * the subscribing thread.
 */
internal fun startBillingFlow(client: BillingClient, activity: Activity, parameters: BillingFlowParams): Completable {
    return Completable.create { emitter ->
        val result = client.launchBillingFlow(activity, parameters)
        if (!emitter.isDisposed) {
            if (result.responseCode == BillingResponseCode.OK) {
                emitter.onComplete()
            } else {
                emitter.onError(IllegalStateException("could not start the billing flow: $result"))
            }
        }
    }
}

internal fun queryPurchasesAsync(client: BillingClient, query: QueryPurchasesParams): Single<List<Purchase>> {
    return Single.create { emitter ->
        client.queryPurchasesAsync(query) { result, p ->
            if (!emitter.isDisposed) {
                // A failed query becomes an IOException that carries the billing result in its
                // message. On success the callback's list is copied with toList.
                if (result.responseCode != BillingResponseCode.OK) {
                    emitter.onError(IOException("could not load purchases ($result)"))
                } else {
                    emitter.onSuccess(p.toList())
                }
            }
        }
    }
}

internal fun queryProductDetailsAsync(client: BillingClient, query: QueryProductDetailsParams): Single<List<ProductDetails>> {
    return Single.create { emitter ->
        client.queryProductDetailsAsync(query) { result, p ->
            if (!emitter.isDisposed) {
                // Follows the same pattern as the purchase query, turning non-OK codes into an
                // IOException and copying the list otherwise.
                if (result.responseCode != BillingResponseCode.OK) {
                    emitter.onError(IOException("could not load product information ($result)"))
                } else {
                    emitter.onSuccess(p.toList())
                }
            }
        }
    }
}

internal fun acknowledgePurchase(client: BillingClient, params: AcknowledgePurchaseParams): Completable {
    return Completable.create { emitter ->
        client.acknowledgePurchase(params) { result ->
            if (!emitter.isDisposed) {
                // Completes only once Play reports the acknowledgement as OK; any other code fails
                // with the result in the message.
                if (result.responseCode == BillingResponseCode.OK) {
                    emitter.onComplete()
                } else {
                    emitter.onError(IOException("could not acknowledge purchase ($result)"))
                }
            }
        }
    }
}

internal fun isPurchased(purchase: Purchase): Boolean {
    // Pending and unspecified purchase states count as not purchased.
    return purchase.purchaseState == Purchase.PurchaseState.PURCHASED
}

internal fun isOfferedProduct(purchase: Purchase, ids: Set<String>): Boolean {
    // True if any product of the purchase is in ids. For example, a purchase listing products A
    // and B matches ids {B}. An empty ids set never matches.
    return purchase.products.any { p -> ids.contains(p) }
}
