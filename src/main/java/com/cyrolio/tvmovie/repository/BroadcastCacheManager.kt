/*
 * Keeps track, per day, of which channels' broadcasts have been fetched from the EPG service into
 * the local database, so that reads for a date only go to the network for channels not yet stored.
 * A single lock guards the day index and the cached period. Each locked block only builds a thunk,
 * and the thunk runs after the lock is released, so emitters are signalled and network or database
 * work starts outside the lock. ensure moves requested channels through three stages per day
 * (available, loading, pending): while a fetch for a date is running, further channels are queued
 * as pending instead of starting a second request. fetchAndEncacheBroadcasts stores the results,
 * and afterLoadComplete then promotes the pending stage and completes the waiting emitters.
 */
package com.cyrolio.tvmovie.repository

import android.util.Log
import com.cyrolio.tvmovie.api.EPGApiService
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.timeline.LocalDateRange
import com.cyrolio.tvmovie.timeline.Now
import com.cyrolio.tvmovie.timeline.toDatabaseTimestamp
import com.cyrolio.tvmovie.timeline.toServiceTimestamp
import com.cyrolio.utils.Chain
import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableSet
import io.reactivex.Completable
import io.reactivex.CompletableEmitter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

class BroadcastCacheManager(val database: TVMovieDatabase, private val service: EPGApiService) {
    /**
     * Guards mIndex and mPeriod, and nothing else. It is never held while an emitter is called or
     * a subscription is made.
     */
    private val mLock: Lock = ReentrantLock()

    /**
     * Each entry is removed when its load finishes and is put back with updated state. It is
     * dropped for good when its date leaves the period.
     */
    private val mIndex: MutableMap<LocalDate, Day> = mutableMapOf()

    /**
     * Fourteen days starting from Now.epg.today(). ensure fails for any date outside this range.
     */
    private var mPeriod = LocalDateRange(Now.epg.today(), days = 14)
    var period: LocalDateRange
        get() = mLock.use { mPeriod }
        set(value) {
            val thunk = mLock.use {
                if (mPeriod == value) {
                    afterwards {}
                } else if (value.contains(mPeriod)) {
                    mPeriod = value
                    afterwards {}
                } else {
                    mPeriod = value

                    val cancelChains: MutableList<Chain<CompletableEmitter>> = mutableListOf()

                    val cacheItr = mIndex.entries.iterator()
                    while (cacheItr.hasNext()) {
                        val (date, day) = cacheItr.next()
                        if (!value.contains(date)) {
                            cacheItr.remove()
                            // Both loading and pending emitters are failed. The fetch still in
                            // flight for that date runs on, and afterLoadComplete then finds no
                            // entry and does nothing.
                            if (day.loadingCallbacks.isNotEmpty()) cancelChains += day.loadingCallbacks
                            if (day.pendingCallbacks.isNotEmpty()) cancelChains += day.pendingCallbacks
                        }
                    }

                    afterwards {
                        val error = IllegalStateException("day is no longer in the cached period")
                        for (chain: Chain<CompletableEmitter> in cancelChains)
                            signalError(chain, error)

                        // Fire-and-forget: passes midnight of the new first day to
                        // deleteOldEntries on the io scheduler, and ignores any error it raises.
                        Single.just(value.start
                                .atTime(LocalTime.MIDNIGHT)
                                .toDatabaseTimestamp())
                                .map(database.programDao::deleteOldEntries)
                                .ignoreElement()
                                .subscribeOn(Schedulers.io())
                                .onErrorComplete()
                                .subscribe()
                    }
                }
            }
            thunk()
        }

    /**
     * Waits for ensure, then reads the stored rows for the half-open span from this midnight to
     * the next. Channel ids are narrowed to Int and de-duplicated, so [5, 5, 7] queries [5, 7].
     */
    fun load(date: LocalDate, channels: Collection<Long>) : Single<List<Broadcast>> {
        val startTime = date.atTime(LocalTime.MIDNIGHT).toDatabaseTimestamp()
        val endTime = date.plusDays(1).atTime(LocalTime.MIDNIGHT).toDatabaseTimestamp()
        val channelIds : ImmutableList<Int> = channels.map(Long::toInt).distinct()
                .let { ImmutableList.copyOf(it) }

        // The query is subscribed only after ensure completes, so it sees freshly inserted rows.
        // An ensure error skips the query and reaches the caller.
        return ensure(date, channels).andThen(database.programDao.getBroadcasts(
                channelIds, startTime, endTime).subscribeOn(Schedulers.io()))
    }

    /**
     * Completes once every requested channel is stored for the date, and fails if the date is
     * outside the period or the fetch fails.
     */
    fun ensure(date: LocalDate, channels: Collection<Long>) : Completable {
        val missingChannels = HashSet(channels)
        return Completable.create { e ->
            val thunk = mLock.use {
                if (!mPeriod.contains(date)) {
                    afterwards {
                        val err = IllegalArgumentException("requested date $date is outside " +
                                "of the cached period")
                        e.onError(err)
                    }
                } else {
                    val day = mIndex[date]

                    // Example: with available {1,2} and loading {3}, a request for {1,3} reduces
                    // to {} after removing loading channels and waits on the current fetch. A
                    // request for {3,4} leaves {4}, which is queued as pending.
                    if (day != null) {
                        missingChannels -= day.availableChannels
                        if (missingChannels.isEmpty()) {
                            return@use afterwards(e::onComplete)
                        }

                        missingChannels -= day.loadingChannels
                        if (missingChannels.isEmpty()) {
                            // This emitter is completed when the fetch now in flight finishes.
                            mIndex[date] = day.copy(loadingCallbacks = Chain.push(day.loadingCallbacks, e))
                            return@use afterwards {}
                        }

                        missingChannels -= day.pendingChannels
                        if (missingChannels.isEmpty()) {
                            // Pending callbacks become loading callbacks when the current fetch
                            // succeeds, so this emitter completes only after the following fetch.
                            mIndex[date] = day.copy(pendingCallbacks = Chain.push(day.pendingCallbacks, e))
                            return@use afterwards {}
                        }

                        if (day.loadingChannels.isNotEmpty()) {
                            mIndex[date] = day.copy(pendingChannels = union(day.pendingChannels, missingChannels),
                                                    pendingCallbacks = Chain.push(day.pendingCallbacks, e))
                            return@use afterwards {}
                        }
                    }

                    // Reached when no entry exists or nothing is loading. A new fetch starts for
                    // just the missing channels, and the already available channels are kept.
                    val missingChannelsImmutable = ImmutableSet.copyOf(missingChannels)

                    mIndex[date] = Day(availableChannels = day?.availableChannels ?: ImmutableSet.of(),
                                       loadingChannels = missingChannelsImmutable,
                                       loadingCallbacks = Chain(e),
                                       pendingChannels = ImmutableSet.of(),
                                       pendingCallbacks = Chain.empty)

                    afterwards { fetchAndEncacheBroadcasts(date, missingChannelsImmutable) }
                }
            }
            thunk()
        }
    }

    /**
     * Called from the fetch subscription on a computation thread. It removes the entry first, so
     * every branch below decides from a single snapshot.
     */
    private fun afterLoadComplete(date: LocalDate, error: Throwable?) {
        val thunk = mLock.use {
            val status = mIndex.remove(date)
            if (status == null) {
                afterwards {}
            } else if (!mPeriod.contains(date)) {
                afterwards {
                    val cause = IllegalArgumentException("date $date outside of cached " +
                                                         "period")
                    signalError(status.loadingCallbacks, cause)
                    signalError(status.pendingCallbacks, cause)
                }
            } else if (error != null) {
                // revert also drops pending channels, so both groups of waiters fail with the same
                // error, and later ensure calls will request those channels again.
                mIndex.put(date, status.revert())
                afterwards {
                    signalError(status.loadingCallbacks, error)
                    signalError(status.pendingCallbacks, error)
                }
            } else {
                // Example: available {1,2}, loading {3}, pending {4} becomes available {1,2,3},
                // loading {4}. Only the old loading callbacks complete here; the promoted ones
                // wait for the fetch started for {4}.
                val advanced = status.advance()
                mIndex.put(date, advanced)
                afterwards {
                    if (advanced.loadingChannels.isNotEmpty()) {
                        fetchAndEncacheBroadcasts(date, advanced.loadingChannels)
                    }
                    signalSuccess(status.loadingCallbacks)
                }
            }
        }
        thunk()
    }

    /**
     * Channel ids are joined with commas, for example {3, 4} becomes "3,4". Times are in the
     * service's timestamp format rather than the database's.
     */
    internal fun fetchAndEncacheBroadcasts(date: LocalDate, channels: Set<Long>) {
        val startTime = date.atTime(LocalTime.MIDNIGHT).toServiceTimestamp()
        val endTime = date.plusDays(1).atTime(LocalTime.MIDNIGHT).toServiceTimestamp()
        val chStr = channels.joinToString(",")

        // Responses are flattened from channels to broadcasts and stored with a single insertAll.
        // Success and every error, including the 60-second timeout, end in afterLoadComplete.
        service.getResultBroadcasts(chStr, startTime, endTime)
                .timeout(timeout.toMillis(), TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .flatMap { Observable.fromIterable(it.channels) }
                .flatMap { Observable.fromIterable(it.broadcasts) }
                .collect({ ImmutableList.builder<Broadcast>() },
                         { builder: ImmutableList.Builder<Broadcast>, broadcast: Broadcast -> builder.add(broadcast) })
                .map{ it.build() }
                .flatMapCompletable { broadcasts ->
                    database.programDao
                            .insertAll(broadcasts)
                            .subscribeOn(Schedulers.io())
                }.observeOn(Schedulers.computation())
                .subscribe ({ afterLoadComplete(date, null) }, { afterLoadComplete(date, it)})
        // Logged right after subscribing, not when the fetch ends.
        Log.i("brocachemgr", "fetching $date, $channels")
    }

    /**
     * Holds one date's state. availableChannels are stored. loadingChannels are in the current
     * fetch, with loadingCallbacks waiting on it. pendingChannels are queued for the next fetch,
     * with pendingCallbacks waiting on them.
     */
    internal data class Day(val availableChannels: Set<Long>,
                      val loadingChannels: Set<Long>,
                      val loadingCallbacks: Chain<CompletableEmitter>,
                      val pendingChannels: Set<Long>,
                      val pendingCallbacks: Chain<CompletableEmitter>) {
        fun advance() =
            copy(availableChannels = union(availableChannels, loadingChannels),
                    loadingChannels = pendingChannels, loadingCallbacks = pendingCallbacks,
                    pendingChannels = ImmutableSet.of(), pendingCallbacks = Chain.empty)
        /**
         * Keeps availableChannels and clears the loading and pending stages, channels and
         * callbacks alike.
         */
        fun revert() =
            copy(loadingChannels = ImmutableSet.of(), loadingCallbacks = Chain.empty,
                    pendingChannels = ImmutableSet.of(), pendingCallbacks = Chain.empty)
    }

    internal companion object {
        /**
         * Applied to the service call in fetchAndEncacheBroadcasts.
         */
        private val timeout: Duration = Duration.ofSeconds(60)

        /**
         * Unlocks even if the block throws. In this class every block returns a thunk that is run
         * later.
         */
        private inline fun <T> Lock.use(thunk: () -> T): T {
            lock()
            try {
                return thunk()
            } finally {
                unlock()
            }
        }

        // returns the thunk unchanged so it can be run once the lock is released
        private fun <T> afterwards(thunk: () -> T): () -> T = thunk

        /**
         * Keeps the order in which elements were added, set1 first; a duplicate is kept once.
         */
        private fun <T : Any> union(set1: Set<T>, set2: Set<T>): ImmutableSet<T> {
            val builder = ImmutableSet.builder<T>()
            builder.addAll(set1)
            builder.addAll(set2)
            return builder.build()
        }

        /**
         * Keeps the items of universe that are not in exceptions, in universe's iteration order.
         */
        private fun <T : Any> difference(universe: Set<T>, exceptions: Set<T>): ImmutableSet<T> {
            val builder = ImmutableSet.builder<T>()
            for (item in universe)
                if (item !in exceptions)
                    builder.add(item)
            return builder.build()
        }

        /**
         * Walks the chain from head to tail and calls onError on each emitter. Callers invoke it
         * only from thunks, after the lock is released.
         */
        internal fun signalError(chain: Chain<out CompletableEmitter>, cause: Throwable) {
            var curChain: Chain<out CompletableEmitter> = chain
            while (curChain.isNotEmpty()) {
                curChain.head.onError(cause)
                curChain = curChain.tail
            }
        }

        /**
         * Same walk as signalError, but calls onComplete on each emitter.
         */
        internal fun signalSuccess(chain: Chain<out CompletableEmitter>) {
            var curChain: Chain<out CompletableEmitter> = chain
            while (curChain.isNotEmpty()) {
                curChain.head.onComplete()
                curChain = curChain.tail
            }
        }
    }
}
