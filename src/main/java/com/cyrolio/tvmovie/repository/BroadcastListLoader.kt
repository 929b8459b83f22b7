/*
 * Loads the broadcasts for one date and channel list from the cache manager, filters them unless
 * the filter is the default one, and orders them by start instant, then by the channel's position
 * in the request. connect passes each request of a LiveData through asyncMapLatest and, when a
 * token is given, tracks the load as an activity under that token. A failed load becomes a
 * Response holding a failed Try instead of an error, so every result keeps its request and
 * clientData.
 */
package com.cyrolio.tvmovie.repository

import androidx.lifecycle.LiveData
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.ui.filter.Filter
import com.cyrolio.tvmovie.utils.asyncMapLatest
import com.cyrolio.utils.Try
import com.google.common.collect.ImmutableList
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.time.LocalDate

class BroadcastListLoader(private val broadcastCacheManager: BroadcastCacheManager) {
    fun <T> connect(
        request: LiveData<Request<T>>,
        token: Any? = null
    ): LiveData<Response<T>> {

        return request.asyncMapLatest { request ->
            if (token == null) {
                load(request)
            } else {
                // Activities is brought into scope so that trackActivity can be called on the
                // Single with the caller's token.
                with(Activities) { load(request).trackActivity(token) }
            }
        }
    }

    fun <T> load(request: Request<T>): Single<Response<T>> {
        return broadcastCacheManager.load(request.date, request.channels)
            .observeOn(Schedulers.computation())
            .map { broadcasts ->
                val list = if (request.filter.isDefault) {
                    broadcasts
                        .map {
                            Item(
                                broadcast = it,
                                channelPosition = request.channels.indexOfOrMaxInt(it.channelId?.toLong())
                            )
                        }
                        .sorted()
                        .asSequence()
                        .map { it.broadcast }
                        .toList()
                } else {
                    broadcasts
                        .asSequence()
                        .filter { request.filter.test(it) }
                        .map {
                            Item(
                                broadcast = it,
                                channelPosition = request.channels.indexOfOrMaxInt(it.channelId?.toLong())
                            )
                        }
                        .sorted()
                        .map { it.broadcast }
                        .toList()
                }

                // Copied into an ImmutableList, so callers cannot change the returned list.
                ImmutableList.builder<Broadcast>().addAll(list).build()
            }
            .map { result -> Response(request, Try.success(result)) }
            .onErrorReturn { error -> Response(request, Try.failure(error)) }
    }

    /**
     * With channels [5, 9], key 9 gives 1, while key 7 or null gives Int.MAX_VALUE, so broadcasts
     * from unlisted channels sort after listed ones that start at the same instant.
     */
    private fun List<Long>.indexOfOrMaxInt(key: Long?): Int {
        return key?.let {
            val index = indexOf(key)
            if (index >= 0) {
                index
            } else {
                Int.MAX_VALUE
            }
        }
                ?: Int.MAX_VALUE
    }

    private data class Item(
        val broadcast: Broadcast,
        val channelPosition: Int
    ) : Comparable<Item> {

        override fun compareTo(other: Item): Int {
            var diff = broadcast.startInstant.compareTo(other.broadcast.startInstant)
            if (diff == 0) {
                diff = channelPosition.compareTo(other.channelPosition)
            }
            return diff
        }
    }

    data class Request<T>(
        val clientData: T,
        val date: LocalDate,
        val channels: List<Long>,
        val filter: Filter = Filter.default
    )

    data class Response<T>(
        val request: Request<T>,
        val result: Try<List<Broadcast>>
    ) {
        /**
         * Try.fold takes the failure handler first and the success handler second, hence the order
         * of the lambdas below.
         */
        fun <U> fold(
            onSuccess: (Request<T>, List<Broadcast>) -> U,
            onError: (Request<T>, Throwable) -> U
        ): U {
            return result.fold(
                {
                    onError(request, it)
                },
                {
                    onSuccess.invoke(request, it)
                }
            )
        }
    }
}
