package com.cyrolio.bauermobileshared.managers

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.cyrolio.bauermobileshared.base.mainActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The ad-free subscription, bought and checked through Google Play Billing. Without a reachable
 * Play Store billing never connects, so hasSubscribed stays false.
 */
object SubscriptionManager : KoinComponent {
    private val context: Context by inject()

    private var billingClient: BillingClient? = null
    private var productId: String = ""
    private var skus: List<String> = emptyList()
    private var productDetails: ProductDetails? = null

    private val _hasSubscribed = mutableStateOf(false)
    private val _subscriptionPrice = mutableStateOf("")

    /**
     * True while Play Billing reports a purchased subscription to one of the skus.
     */
    val hasSubscribed: State<Boolean> = _hasSubscribed

    /**
     * Set by the Bauer Plus sign-in; like hasSubscribed it turns off banners and Taboola.
     */
    val isBauerPlus: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Kept in step with the consent choice by ConsentManager.
     */
    val userAcceptedAllConsents: MutableState<Boolean> = mutableStateOf(false)

    /**
     * The store's formatted price of the offered product, empty until it is known.
     */
    val subscriptionPrice: State<String> = _subscriptionPrice

    /**
     * productId is the product offered by buySubscription; a purchase of any of skus counts as
     * subscribed. Only the first call connects to the store.
     */
    fun initialize(productId: String, skus: List<String>) {
        this.productId = productId
        this.skus = skus
        if (billingClient != null) return

        val client = BillingClient.newBuilder(context)
            .setListener { result, purchases ->
                // Purchases from a finished billing flow; cancellations and errors change nothing.
                if (result.responseCode == BillingResponseCode.OK) {
                    onPurchases(purchases.orEmpty())
                }
            }
            .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
            .build()
        billingClient = client

        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                if (result.responseCode != BillingResponseCode.OK) {
                    LoggerManager.log("Billing unavailable: $result")
                    return
                }
                queryPurchases(client)
                queryProductDetails(client)
            }

            override fun onBillingServiceDisconnected() {
                LoggerManager.log("Billing service disconnected")
            }
        })
    }

    /**
     * Starts the store's purchase flow for the offered product. The result arrives through the
     * purchases listener; until the store knows the product nothing is started.
     */
    fun buySubscription() {
        val client = billingClient
        val details = productDetails
        if (client == null || details == null) {
            LoggerManager.log("Subscription product not available")
            return
        }

        val productDetailsParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(details)
            .setOfferToken(details.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: "")
            .build()
        val parameters = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(productDetailsParams))
            .build()

        val result = client.launchBillingFlow(mainActivity, parameters)
        if (result.responseCode != BillingResponseCode.OK) {
            LoggerManager.log("could not start the billing flow: $result")
        }
    }

    private fun queryPurchases(client: BillingClient) {
        val parameters = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        client.queryPurchasesAsync(parameters) { result, purchases ->
            if (result.responseCode == BillingResponseCode.OK) {
                onPurchases(purchases)
            } else {
                LoggerManager.log("could not load purchases ($result)")
            }
        }
    }

    private fun queryProductDetails(client: BillingClient) {
        val product = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(productId)
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        val parameters = QueryProductDetailsParams.newBuilder()
            .setProductList(listOf(product))
            .build()
        client.queryProductDetailsAsync(parameters) { result, details ->
            if (result.responseCode != BillingResponseCode.OK) {
                LoggerManager.log("could not load product information ($result)")
                return@queryProductDetailsAsync
            }
            productDetails = details.firstOrNull()
            _subscriptionPrice.value = productDetails?.subscriptionOfferDetails?.firstOrNull()
                ?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice ?: ""
        }
    }

    private fun onPurchases(purchases: List<Purchase>) {
        // Pending purchases do not count; a purchase can cover several products, one sku is enough.
        val subscriptions = purchases.filter {
            it.purchaseState == Purchase.PurchaseState.PURCHASED && it.products.any { product -> skus.contains(product) }
        }
        _hasSubscribed.value = subscriptions.isNotEmpty()

        // The store refunds purchases that are not acknowledged within three days.
        subscriptions.filterNot { it.isAcknowledged }.forEach { purchase ->
            val parameters = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()
            billingClient?.acknowledgePurchase(parameters) { result ->
                if (result.responseCode != BillingResponseCode.OK) {
                    LoggerManager.log("could not acknowledge purchase ($result)")
                }
            }
        }
    }
}
