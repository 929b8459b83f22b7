/*
 * Tracks which keys have work in progress and publishes the set of active keys as LiveData. Each
 * key has a reference count in a map guarded by a lock. begin raises the count and hands back a
 * token whose disposal lowers it once. The set is reposted only when a key appears or disappears,
 * so nested work on the same key does not show. The trackActivity extensions tie one count to the
 * lifetime of an Rx subscription.
 */
package com.cyrolio.tvmovie.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.google.common.collect.ImmutableSet

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

import java.util.HashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

object Activities : LiveData<Set<Any>>(ImmutableSet.of()) {
    interface Token : Disposable, AutoCloseable

    private class MutableInt(var value: Int = 1) {
        fun increment() {
            value += 1
        }

        // Returns true once the count has dropped to zero.
        fun decrement(): Boolean {
            // The count never goes below zero. Example: begin("x") twice gives 2. The first
            // dispose leaves 1 and posts nothing. The second reaches 0, removes "x" and posts the
            // smaller set.
            if (value > 0) value -= 1
            return value <= 0
        }
    }

    val isEmpty: LiveData<Boolean> by lazy {
        this.map {
            it.isEmpty()
        }
    }

    val isNotEmpty: LiveData<Boolean> by lazy {
        this.map {
            !it.isEmpty()
        }
    }

    private val mLock = ReentrantLock()
    private val mIndex = HashMap<Any, MutableInt>()

    private class TokenImpl(key: Any) : AtomicReference<Any?>(key), Token {

        override fun isDisposed(): Boolean {
            return get() == null
        }

        override fun dispose() {
            // getAndSet(null) lets only the first dispose or close reach decrement, so disposing
            // one token twice cannot release another holder's count.
            getAndSet(null)?.let {
                decrement(it)
            }
        }

        override fun close() {
            dispose()
        }
    }

    private fun <T> constantly(value: T): (Any) -> T = {value}
    private fun deferBegin(key: Any): () -> Disposable = { begin(key) }

    /**
     * begin runs when the stream is subscribed, not when it is built. The token is disposed when
     * the stream ends or is disposed. With eager set, Rx disposes it before the terminal event
     * goes downstream.
     */
    fun <T> Single<T>.trackActivity(key: Any, eager: Boolean = false): Single<T> =
        Single.using(deferBegin(key), constantly(this), { it.dispose() }, eager)

    fun <T> Observable<T>.trackActivity(key: Any, eager: Boolean = false): Observable<T> =
        Observable.using(deferBegin(key), constantly(this), { it.dispose() }, eager)

    fun Completable.trackActivity(key: Any, eager: Boolean = false): Completable =
        Completable.using(deferBegin(key), constantly(this), { it.dispose() }, eager)

    fun watch(key: Any): LiveData<Boolean> = this.map {
        key in it
    }

    private fun increment(key: Any) {
        mLock.withLock {
            mIndex[key]?.increment() ?: run {
                mIndex[key] = MutableInt(1)
                postValue(ImmutableSet.copyOf(mIndex.keys))
            }
        }
    }

    private fun decrement(key: Any) {
        mLock.withLock {
            mIndex[key]?.decrement()?.let { shouldRemove ->
                if (shouldRemove) {
                    mIndex.remove(key)
                    postValue(ImmutableSet.copyOf(mIndex.keys))
                }
            }
        }
    }

    fun begin(key: Any) : Token {
        increment(key)
        return TokenImpl(key)
    }
}
