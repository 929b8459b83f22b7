/*
 * A LiveData that reads true while at least one unit of work is open, counted in an atomic
 * counter. begin, run and the track overloads raise the counter and lower it again when a task is
 * disposed, work returns, or an Rx stream ends or is disposed. Changes are posted only while the
 * LiveData has active observers, and onActive posts again so that a new observer sees the current
 * state.
 */
package com.cyrolio.tvmovie.utils

import androidx.lifecycle.LiveData
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

class LoadTracker(val name: String = "") : LiveData<Boolean>(false) {

    private val mCounter = AtomicInteger(0)
    /**
     * The value last posted, so that publish posts only when the busy state actually changes.
     */
    private val mPublished = AtomicBoolean(false)
    /**
     * Counts callers inside publish; a caller arriving while another loops only increments it,
     * which forces the looping caller to run one more pass.
     */
    private val mPublishing = AtomicInteger(0)
    private val mActive = AtomicBoolean(false)

    // Only the first concurrent caller publishes; it keeps looping until the
    // published state matches the counter and no other caller is pending.
    private fun publish() {
        if (mPublishing.incrementAndGet() == 1) {
            while (true) {
                val isBusy = mCounter.get() > 0
                // Reads and updates in one step; e.g. counter 0 to 1 with published false gives
                // getAndSet(true) returning false, so true is posted.
                if (mPublished.getAndSet(isBusy) != isBusy) {
                    postValue(isBusy)
                    continue
                }
                if (mPublishing.decrementAndGet() <= 0) {
                    return
                }
            }
        }
    }

    override fun onActive() {
        super.onActive()
        mActive.set(true)
        publish()
    }

    override fun onInactive() {
        // No posting happens while inactive; onActive brings the value back in line with the
        // counter.
        mActive.set(false)
        super.onInactive()
    }

    override fun toString(): String {
        return this::class.simpleName + "(" + name.ifEmpty { "<Anonymous>" } + ", " + (if (get()) "busy" else "idle") + ")"
    }

    /**
     * Reads the counter directly, so it can be ahead of the value observers last received.
     */
    fun get() = mCounter.get() > 0

    private fun increment() {
        mCounter.incrementAndGet()
        if (mActive.get()) {
            publish()
        }
    }

    /**
     * The compare-and-set loop keeps the counter from going below zero; decrementing at zero
     * throws IllegalStateException.
     */
    private fun decrement() {
        do {
            val counter = mCounter.get()
            if (counter <= 0) {
                throw IllegalStateException()
            }
        } while (!mCounter.compareAndSet(counter, counter - 1))
        if (mActive.get()) {
            publish()
        }
    }

    interface Task : AutoCloseable, Disposable

    /**
     * The flag starts true and getAndSet(false) lets only the first of close or dispose decrement,
     * so repeated calls count once.
     */
    private inner class TaskImpl : AtomicBoolean(true), Task {
        override fun close() = dispose()
        override fun isDisposed() = !get()
        override fun dispose() {
            if (getAndSet(false)) {
                decrement()
            }
        }
    }

    fun begin(): Task {
        increment()
        return TaskImpl()
    }

    /**
     * using opens a task on each subscription and disposes it when the source terminates or the
     * subscription is disposed.
     */
    fun <T> track(observable: Single<T>): Single<T> =
        Single.using({ begin() }, { observable }, { it.dispose() })

    fun <T> track(observable: Observable<T>): Observable<T> =
        Observable.using({ begin()}, { observable }, { it.dispose() })

    fun <T> track(observable: Maybe<T>): Maybe<T> =
        Maybe.using({ begin() }, { observable }, { it.dispose() })

    fun track(observable: Completable): Completable =
        Completable.using({ begin() }, { observable }, { it.dispose() })

    /**
     * The finally block decrements even when work throws.
     */
    fun <T> run(work: () -> T): T {
        increment()
        try {
            return work()
        } finally {
            decrement()
        }
    }
}

/**
 * Lets a reactive chain end with trackedBy(tracker) instead of wrapping it in track.
 */
inline fun <T> Single<T>.trackedBy(tracker: LoadTracker) = tracker.track(this)

inline fun <T> Observable<T>.trackedBy(tracker: LoadTracker) = tracker.track(this)

inline fun <T> Maybe<T>.trackedBy(tracker: LoadTracker) = tracker.track(this)

inline fun Completable.trackedBy(tracker: LoadTracker) = tracker.track(this)
