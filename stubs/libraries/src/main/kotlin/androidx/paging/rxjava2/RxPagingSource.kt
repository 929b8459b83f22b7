// Stand-in for androidx.paging:paging-rxjava2's RxPagingSource (not served): the same adapter over the served Paging runtime.
package androidx.paging.rxjava2

import androidx.paging.PagingSource
import io.reactivex.Single
import kotlinx.coroutines.rx2.await

/**
 * A PagingSource whose pages are loaded by an RxJava 2 Single.
 */
abstract class RxPagingSource<Key : Any, Value : Any> : PagingSource<Key, Value>() {

    abstract fun loadSingle(params: LoadParams<Key>): Single<LoadResult<Key, Value>>

    /**
     * Subscribes to loadSingle's Single and suspends until it emits; cancelling the load disposes
     * the subscription.
     */
    final override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> =
        loadSingle(params).await()
}
