/*
 * Acknowledges billing purchases in sequence. Calling add enqueues a purchase unless its order id
 * is already pending, and it posts processNext to the handler only when that add leaves exactly
 * one item queued. Each step gets the client from the connection, acknowledges the purchase on the
 * io scheduler, then drops the order id and posts another step if items remain. The queue and the
 * id set are shared between the caller and the io thread, so every access to them goes through the
 * lock.
 */
package com.cyrolio.pur.subscription

import android.os.Handler
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.Purchase
import io.reactivex.schedulers.Schedulers
import java.util.HashSet
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class AcknowledgementQueue(private val mClient: PlayStoreConnection,
                          private val mHandler: Handler) {

    private val mLock: Lock = ReentrantLock()
    private val mQueue: Queue<Purchase> = LinkedList()
    /**
     * Holds the order ids of purchases that are queued or being acknowledged, and is used to skip
     * duplicates. A purchase with a null order id is never recorded, so it is never filtered.
     */
    private val mOrders: MutableSet<String> = HashSet()

    private inline fun <T> exclusively(block: () -> T) = mLock.withLock(block)

    // Acknowledges one queued purchase at a time; the next one is scheduled once the current one completes.
    private fun processNext() {
        exclusively { mQueue.poll() }?.let { purchase ->
            val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
            mClient()
                    .observeOn(Schedulers.io())
                    .flatMapCompletable { acknowledgePurchase(it, params) }
                    .doOnError { error -> Log.e("subscriptions", "failed to acknowledge purchase: $error") }
                    .onErrorComplete()
                    .doOnComplete {
                        exclusively {
                            mOrders.remove(purchase.orderId)
                            mQueue.isEmpty()
                        }.also { empty -> if (!empty) { mHandler.post { processNext() } } }
                    }
                    .subscribe()
        }
    }

    fun add(purchase: Purchase) {
        exclusively {
            when {
                mOrders.contains(purchase.orderId) -> false
                else -> {
                    purchase.orderId?.let { orderId -> mOrders.add(orderId) }
                    mQueue.add(purchase)
                    // True only when this add made the queue go from empty to one item, which is
                    // the case that kicks off processing.
                    mQueue.size == 1
                }
            }
        }.also { startProcessing -> if (startProcessing) { mHandler.post { processNext() } } }
    }
}
