package com.cyrolio.pur.subscription

import android.content.Context
import android.util.Log
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.IOException
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * The billing client of the Play Store, connected on demand. Purchases the store reports on its
 * own, such as those of a billing flow, are passed to onPurchasesUpdated.
 */
internal class PlayStoreConnection(
    context: Context,
    onPurchasesUpdated: (BillingResult, List<Purchase>) -> Unit
) {
    private val mClient: BillingClient = BillingClient.newBuilder(context.applicationContext)
        .setListener { result, purchases -> onPurchasesUpdated(result, purchases ?: emptyList()) }
        .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
        .build()

    private val mLock: Lock = ReentrantLock()
    private var mConnecting = false
    private val mWaiting = ArrayList<SingleEmitter<BillingClient>>()

    /**
     * The client once it is connected. A connection that is already being set up is joined rather
     * than started again. Without a store, or when the store refuses, this fails with an
     * IOException, and the next call tries again.
     */
    operator fun invoke(): Single<BillingClient> = Single.create { emitter ->
        val start = mLock.withLock {
            if (mClient.isReady) {
                null
            } else {
                mWaiting.add(emitter)
                (!mConnecting).also { mConnecting = true }
            }
        }
        when (start) {
            null -> emitter.onSuccess(mClient)
            true -> connect()
            false -> Unit
        }
    }

    private fun connect() {
        mClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {
                val waiting = takeWaiting()
                if (result.responseCode == BillingResponseCode.OK) {
                    waiting.forEach { it.onSuccess(mClient) }
                } else {
                    val error = IOException("could not connect to the store ($result)")
                    waiting.forEach { it.tryOnError(error) }
                }
            }

            override fun onBillingServiceDisconnected() {
                Log.i("subscriptions", "disconnected from the store")
                val error = IOException("disconnected from the store")
                takeWaiting().forEach { it.tryOnError(error) }
            }
        })
    }

    private fun takeWaiting(): List<SingleEmitter<BillingClient>> = mLock.withLock {
        mConnecting = false
        ArrayList(mWaiting).also { mWaiting.clear() }
    }
}
