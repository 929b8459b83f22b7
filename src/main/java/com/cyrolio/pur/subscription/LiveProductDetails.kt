package com.cyrolio.pur.subscription

import android.util.Log
import androidx.lifecycle.LiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.google.common.collect.ImmutableList

/**
 * The store's details of the subscription products with the given ids. It holds an empty list
 * until the first query succeeds; a failed query keeps the previous list.
 */
internal class LiveProductDetails(
    private val mClient: PlayStoreConnection,
    productIds: Set<String>
) : LiveData<List<ProductDetails>>(ImmutableList.of()) {

    private val mParameters = QueryProductDetailsParams.newBuilder()
        .setProductList(productIds.map {
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(it)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
        })
        .build()

    fun refresh() {
        mClient()
            .flatMap { queryProductDetailsAsync(it, mParameters) }
            .subscribe(
                { postValue(ImmutableList.copyOf(it)) },
                { Log.e("subscriptions", "failed to read product details: $it") })
    }
}
