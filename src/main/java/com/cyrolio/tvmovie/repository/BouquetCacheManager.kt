/*
 * Refreshes the channel bouquet from the EPG service into the local database and serves channel
 * lists from it. Concurrent refresh calls are merged: each subscriber's emitter is queued under a
 * lock, only the first starts a load, and the outcome goes to every queued emitter. A load skips
 * the network when the stored bouquet is younger than maxAge. Otherwise it fetches packages, turns
 * them into deduplicated channel groups, saves them and reports the old and new summaries. The
 * loading flag and the emitter chain are changed only while the lock is held.
 */
package com.cyrolio.tvmovie.repository

import android.util.Log
import com.cyrolio.tvmovie.api.EPGApiService
import com.cyrolio.tvmovie.data.bouquet.Package
import com.cyrolio.tvmovie.domain.Bouquet
import com.cyrolio.tvmovie.domain.Channel
import com.cyrolio.tvmovie.domain.ChannelGroup
import com.cyrolio.tvmovie.domain.Picture
import com.cyrolio.tvmovie.domain.persistence.BouquetSummary
import com.cyrolio.utils.Chain
import com.google.common.collect.ImmutableList
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import java.time.Instant
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

internal class BouquetCacheManager(
    private val database: TVMovieDatabase,
    private val service: EPGApiService
) {
    /**
     * Outcome of one load. Unchanged and Failed both give the stored summary as newState, so
     * callers can read newState.channels in every case.
     */
    sealed interface Result {
        val oldState: BouquetSummary
        val newState: BouquetSummary

        data class Unchanged(override val oldState: BouquetSummary) : Result {
            override val newState: BouquetSummary
                get() = oldState
        }

        data class Refreshed(
            override val oldState: BouquetSummary,
            override val newState: BouquetSummary,
        ) : Result

        data class Failed(override val oldState: BouquetSummary, val error: Throwable) : Result {
            override val newState: BouquetSummary
                get() = oldState
        }

        companion object {
            fun refreshed(old: BouquetSummary, new: BouquetSummary): Result = Refreshed(old, new)

            fun failed(old: BouquetSummary, error: Throwable): Result = Failed(old, error)

            fun unchanged(old: BouquetSummary): Result = Unchanged(old)
        }
    }

    private val lock: Lock = ReentrantLock()

    private var loading: Boolean = false
    private var callbacks: Chain<SingleEmitter<Result>> = Chain.empty

    fun refresh(): Single<Result> {
        return Single.create { emitter ->
            exclusively {
                if (callbacks == null) Log.i("boucaman", "Yow")
                callbacks = Chain.push(callbacks, emitter)
                // If a load is already running, this emitter just waits for its result. Otherwise
                // this call sets loading and returns startLoading. The trailing invoke runs it
                // after the lock is released.
                if (loading) afterwards {}
                else {
                    loading = true
                    afterwards { startLoading() }
                }
            }.invoke()
        }
    }

    /**
     * STALE reuses stored channels when the summary shows any and refreshes otherwise. MISSING
     * reads the table without checking it. CURRENT always goes through refresh, which still
     * returns Unchanged when the stored data is young enough.
     */
    fun channels(allowedDefectLevel: CacheDefectLevel = CacheDefectLevel.CURRENT): Single<List<Channel>> =
        when (allowedDefectLevel) {
            CacheDefectLevel.STALE -> database.bouquet.readSummary().flatMap { summary ->
                if (summary.channels > 0) Single.fromCallable(database.channels::listAll)
                else refreshAndLoadChannels()
            }

            CacheDefectLevel.MISSING -> Single.fromCallable(database.channels::listAll)
            CacheDefectLevel.CURRENT -> refreshAndLoadChannels()
        }

    /**
     * A Failed refresh still carries the old summary, so a failed fetch errors here only when no
     * channels were stored before.
     */
    private fun refreshAndLoadChannels(): Single<List<Channel>> =
        refresh().flatMap { result ->
            if (result.newState.channels > 0) Single
                .fromCallable(database.channels::listAll)
                .subscribeOn(Schedulers.io())
            else Single.error(IllegalStateException("no channels available"))
        }

    private fun finishLoading(result: Result) {
        // The queue is swapped out and loading cleared under the lock, but emitters are notified
        // after the lock is released. A callback that calls refresh therefore starts a new load
        // instead of joining this finished one.
        val out = exclusively {
            val out = callbacks
            callbacks = Chain.empty
            loading = false
            out
        }
        var chain = out
        while (chain.isNotEmpty()) {
            chain.head.onSuccess(result)
            chain = chain.tail
        }
    }

    private fun failLoading(error: Throwable) {
        // Reached only when the outer pipeline errors, such as while reading the summary. Fetch,
        // transform and save errors have already become Failed results.
        val out = exclusively {
            val out = callbacks
            callbacks = Chain.empty
            loading = false
            out
        }
        var chain = out
        while (chain.isNotEmpty()) {
            chain.head.onError(error)
            chain = chain.tail
        }
    }

    private fun startLoading() {
        val loaded = Instant.now()
        val hint = database.bouquet.readSummary().flatMap { oldState ->
            if (oldState.loaded.compareTo(Instant.now().minus(maxAge)) > 0)
                Single.just(Result.unchanged(oldState))
            else
                fetchBouquet()
                    .flatMap { list -> transformBouquet(loaded, list) }
                    .map(this@BouquetCacheManager.database.bouquet::saveSynchronously)
                    .map { Result.refreshed(it.first, it.second) }
                    .onErrorReturn { Result.failed(oldState, it) }
                    .subscribeOn(Schedulers.io())
        }.subscribeOn(Schedulers.io())

        // Nothing keeps this subscription, so disposing a refresh Single does not cancel the load.
        // The load finishes and reports to whichever emitters are queued then.
        val subscription = hint.subscribe(::finishLoading, ::failLoading)

        @Suppress("ReturnValueIgnored")
        subscription.fireAndForget()
    }

    private fun fetchBouquet() =
        service.getResultChannels().timeout(timeout.toMillis(), TimeUnit.MILLISECONDS)

    private fun transformBouquet(
        loaded: Instant,
        packages: List<Package>
    ): Single<Bouquet> {
        val transformed: Observable<ChannelGroup> =
            Observable.just<MutableMap<Long, Channel>>(LinkedHashMap<Long, Channel>())
                .flatMap { channels ->
                    Observable.fromIterable(packages)
                        .flatMap { pkg ->
                            Observable
                                .fromIterable(pkg.channels)
                                .map { ch ->
                                    val id = ch.channelId!!.toLong()
                                    // One map serves all packages of a single call. A channel id
                                    // listed in several packages becomes one Channel object, named
                                    // from its first occurrence. A missing channelId throws here,
                                    // which fails the transform and ends as a Failed result.
                                    channels.getOrPut(id) {
                                        Channel(
                                            id,
                                            ch.channelShortName
                                                ?.trim()
                                                ?: "",
                                            ch.channelLongName
                                                ?.trim()
                                                ?: "",
                                            Picture.Url(ch.getImageUrl())
                                        )
                                    }
                                }
                                .collectIntoImmutableList()
                                .flatMapObservable { list: List<Channel> ->
                                    Observable.just(
                                        ChannelGroup(
                                            pkg.packageId.toLong(),
                                            pkg.packageName?.trim() ?: "",
                                            list
                                        )
                                    )
                                }
                        }
                }

        return transformed
            .collectIntoImmutableList()
            .map { groups ->
                Bouquet(
                    loaded = loaded,
                    groups = groups
                )
            }
            .flatMap {
                // An empty bouquet becomes an error before the save step, so it never replaces
                // stored data.
                if (it.groups.isNotEmpty()) Single.just(it)
                else Single.error(IllegalStateException("server answered with an empty bouquet"))
            }
    }

    private fun <T> exclusively(thunk: () -> T): T =
        lock.withLock(thunk)

    private fun <T> afterwards(thunk: () -> T): () -> T = thunk

    companion object {
        private val missingLogo = Picture.missing

        /**
         * maxAge decides when a stored bouquet is fetched again; timeout bounds the service call
         * in fetchBouquet.
         */
        val maxAge: Duration = Duration.ofHours(12)
        val timeout: Duration = Duration.ofSeconds(60)
    }
}

/**
 * ImmutableList rejects null elements, hence the non-null bound on T.
 */
private fun <T : Any> Observable<T>.collectIntoImmutableList(): Single<List<T>> =
    this.collect({ImmutableList.builder<T>()}, {builder, t -> builder.add(t)}).map { it.build() }

@Suppress("NOTHING_TO_INLINE")
private inline fun Disposable.fireAndForget() {}
