package com.cyrolio.tvmovie.repository

import com.google.common.collect.ImmutableList

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * A fresh builder is made per subscription, so subscribers never share a list.
 */
private fun <T> Observable<T>.collectIntoImmutableList(): Single<List<T>> =
    this.collect({ImmutableList.builder<T>()}, {builder, t -> builder.add(t)}).map { it.build() }

@Suppress("NOTHING_TO_INLINE")
private inline fun Disposable.fireAndForget() {}
