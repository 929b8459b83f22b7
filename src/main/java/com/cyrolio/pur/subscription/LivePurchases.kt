/*
 * Keeps a live map from product id to the current subscription purchases, filled by full refreshes
 * from the billing client and by single purchase updates. refresh bumps a generation counter and
 * streams each queried purchase through process, which stores it under the current generation and
 * queues unacknowledged ones. When the refresh completes, publish drops orders older than that
 * refresh and posts the rest. One reentrant lock guards the shared state: the refreshing flag, the
 * generation and the order table. While a refresh runs, updates are stored but not published, and
 * the refresh's completion posts them.
 */
package com.cyrolio.pur.subscription

import android.os.Handler
import android.util.Log
import androidx.lifecycle.LiveData
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class LivePurchases(
    private val mClient: PlayStoreConnection,
    private val mProductIds: Set<String>,
    private val mHandler: Handler
) : LiveData<Map<String, List<Purchase>>>(null) {
    private val mAcknowledgementQueue = AcknowledgementQueue(mClient, mHandler, )
    internal val mParameters = QueryPurchasesParams.newBuilder()
        .setProductType(BillingClient.ProductType.SUBS)
        .build()
    private val mLock: Lock = ReentrantLock()
    private var mRefreshing: Boolean = false
    private var mGeneration: Long = 0
    /**
     * Maps an order id to the generation at which the purchase was last seen, plus the purchase; a
     * null order id is stored under "".
     */
    private val mOrders = HashMap<String, Pair<Long, Purchase>>()

    fun refresh() {
        val function = mLock.withLock {
            // A refresh already in progress is not restarted; an empty block is returned instead.
            if (mRefreshing)
                afterwards {

                }
            else {
                // Example: with generation 3, oldGeneration is 3 and purchases seen by this
                // refresh are stamped 4, so completion prunes everything stamped 3 or lower.
                val oldGeneration = mGeneration++

                mRefreshing = true
                afterwards {
                    mClient().flatMap {
                        queryPurchasesAsync(it, mParameters)
                    }.observeOn(Schedulers.computation())
                        .flatMapObservable {
                            Observable.fromIterable(it)
                        }
                        .doOnNext {
                            process(it)
                        }
                        .doOnError {
                            // Generations start at 0 and only grow, so an error ends refreshing
                            // and publishes without pruning anything.
                            publish(Long.MIN_VALUE, true)
                        }
                        .doOnComplete {
                            publish(oldGeneration, true)
                        }
                        .doOnError {
                            // The empty error handler passed to subscribe below keeps RxJava from
                            // treating the error as unhandled; logging happens here.
                            Log.e(TAG, "failed to read purchases: $it")
                        }
                        .subscribe({

                        }) {

                        }
                }
            }
        }

        // The query chain starts only after the lock is released, so the lock covers just the flag
        // and generation change.
        function()
    }

    private inline fun <T> exclusively(block: () -> T) = mLock.withLock(block)

    // hands the block back so it runs once the lock has been released
    private fun <T> afterwards(block: () -> T): () -> T = block

    internal fun publish(oldGenerationLimit: Long, endsRefreshing: Boolean) {
        val orders = exclusively {
            // Publishing is skipped while a refresh runs unless this call ends it, so single
            // updates do not post a half-built result.
            if (!mRefreshing || endsRefreshing) {
                mRefreshing = false
                val it = mOrders.entries.iterator()
                while (it.hasNext()) if (it.next().value.first <= oldGenerationLimit)
                    it.remove()

                mOrders.values.asSequence()
                    .map { order -> order.second }
                    .flatMap {
                        val id: Purchase = it
                        // A purchase covering several products appears under each listed product
                        // id found in mProductIds.
                        it.products.asSequence()
                            .filter {
                                mProductIds.contains(it)
                            }
                            .map {
                                it to id
                            }.asIterable()
                    }.sortedWith { a, b ->
                        // by product id, then newest purchase first, then by order id
                        a.first.compareTo(b.first).ifEqual {
                            b.second.purchaseTime.compareTo(a.second.purchaseTime).ifEqual {
                                (a.second.orderId ?: "").compareTo(b.second.orderId ?: "")
                            }
                        }
                    }.fold(LinkedHashMap<String, MutableList<Purchase>>()) { map, (productId, purchase) ->
                        map.getOrPut(productId) { ArrayList() }.add(purchase)
                        map
                    }
            } else null
        }

        if (orders != null)
            // postValue is used because this is also reached from the computation thread.
            postValue(orders)
    }

    private inline fun Int.ifEqual(block: () -> Int) =  this.ifZero { block() }

    /**
     * Returns this unless it is zero; only then is the tie-break block evaluated.
     */
    private inline fun Int.ifZero(block: () -> Int) =  if (this != 0) this else block()

    internal fun process(purchase: Purchase): Boolean {
        if (isPurchased(purchase) && isOfferedProduct(purchase, mProductIds)) {
            exclusively {
                // A purchase with the same order id replaces the earlier entry and takes the
                // current generation, which keeps it through the next prune.
                mOrders[purchase.orderId ?: ""] = mGeneration to purchase
            }
            if (!purchase.isAcknowledged)
                mAcknowledgementQueue.add(purchase)

            return true
        } else {
            return false
        }

    }

    fun noteUpdate(purchase: Purchase) {
        if (process(purchase))
            // Long.MIN_VALUE prunes nothing, and false leaves publishing to a running refresh.
            publish(Long.MIN_VALUE, false)
    }

    private companion object {
        const val TAG: String = "subscriptions"
    }
}
