/*
 * Guava-backed helpers that build immutable sets and lists from any Iterable, plus shortcuts for
 * empty lists and for subscribing to RxJava Completables without keeping the result. The set
 * builders keep the first occurrence of each element, in the receiver's iteration order.
 */
package com.cyrolio.tvmovie.utils

import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableSet

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Keeps receiver elements found in set, in receiver order; for example [3, 1, 3, 2] with {1, 3}
 * gives {3, 1}.
 */
fun <T : Any> Iterable<T>.copySetRetainingAll(set: Set<T>): ImmutableSet<T> =
        ImmutableSet.builder<T>().run {
            for (e in this@copySetRetainingAll) if (e in set) add(e)
            build()
        }

fun <T : Any> Iterable<T>.copySetRemovingAll(set: Set<T>): ImmutableSet<T> =
        ImmutableSet.builder<T>().run {
            for (e in this@copySetRemovingAll) if (e !in set) add(e)
            build()
        }

fun <T : Any> Iterable<T>.copySetRemoving(elt: T): ImmutableSet<T> {
    val builder = ImmutableSet.builder<T>()
    for (e in this) if (e != elt) builder.add(e)
    return builder.build()
}

/**
 * Receiver elements come first, then new ones from set; [1, 2] adding [2, 3] gives {1, 2, 3}.
 */
fun <T : Any> Iterable<T>.copySetAddingAll(set: Iterable<T>) =
        ImmutableSet.builder<T>().apply {
            addAll(this@copySetAddingAll)
            addAll(set)
        }.build()!!

fun <T : Any> Iterable<T>.copySetAdding(elt: T): ImmutableSet<T> {
    val builder = ImmutableSet.builder<T>()
    builder.addAll(this)
    builder.add(elt)
    return builder.build()
}

fun <T : Any> Iterable<T>.copyToImmutableSet(): ImmutableSet<T> =
        ImmutableSet.copyOf(this)!!

fun <T : Any> Iterable<T>.copyToImmutableList(): ImmutableList<T> =
        ImmutableList.copyOf(this)!!

/**
 * block runs only when the list is empty; otherwise the same list is returned.
 */
fun <T> List<T>.ifEmpty(block: () -> List<T>): List<T> =
        when (isEmpty()) { true -> block(); false -> this }

/**
 * No error handler is passed, so a failure goes to RxJava's global error handler, and the dropped
 * Disposable means the work cannot be cancelled.
 */
fun Completable.fireAndForget() {
    this.subscribe()
}

/**
 * Same, but the subscription starts on an IO thread.
 */
fun Completable.fireAndForgetOnIo() {
    this.subscribeOn(Schedulers.io()).subscribe()
}
