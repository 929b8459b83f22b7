/*
 * Extension operators on LiveData, each built on a MediatorLiveData that registers the receiver as
 * a source, so upstream values flow only while the result is active. State such as the current
 * inner source, pending subscription, generation counter or running total lives in locals captured
 * per returned LiveData.
 */
package com.cyrolio.tvmovie.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

fun <T, U, R : LiveData<U>> LiveData<T>.disposingSwitchMap(dispose: (src: R) -> Unit, transform: (T) -> R): LiveData<U> {
    val result = MediatorLiveData<U>()
    var source: R? = null
    result.addSource(this) { v ->
        val newLiveData = transform(v)
        val oldLiveData = source
        // Identity comparison keeps an unchanged inner LiveData subscribed; the old source is
        // removed before dispose runs, so it cannot emit afterwards.
        if (newLiveData !== oldLiveData) {
            oldLiveData?.let { result.removeSource(it) }
            source = newLiveData
            newLiveData?.let { result.addSource(it) { t -> result.value = t } }
            if (oldLiveData != null) dispose(oldLiveData)
        }
    }
    return result
}

fun <T, U> LiveData<T>.asyncMapLatest(transformation: (input: T) -> Single<U>): LiveData<U> {
    val mediator = MediatorLiveData<U>()
    var generation = Long.MIN_VALUE
    var disposable: Disposable? = null
    mediator.addSource(this) {
        disposable?.let {
            disposable = null
            it.dispose()
        }
        // Each input gets a fresh tag: inputs A then B become MIN_VALUE+1 and MIN_VALUE+2, so a
        // late result for A fails the check below.
        generation++
        disposable = Single.just(generation to it)
                .flatMap { pair ->
                    transformation(pair.second)
                            .map { pair.first to it }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { (gen, value) ->
                    // Results of superseded inputs are dropped
                    if (gen == generation) {
                        disposable = null
                        mediator.value = value
                    }
                }.subscribe({ }, { })
    }
    return mediator
}

fun <T, M> LiveData<T>.scan(seed: M, skipSeed: Boolean = false, mapper: (acc: M, value: T) -> M): LiveData<M> {
    val result = MediatorLiveData<M>()
    var last = seed
    result.addSource(this) {
        last = mapper(last, it)
        result.value = last
    }
    // With seed 0, a summing mapper and inputs 2 and 3, observers see 0, 2, 5.
    if (!skipSeed) {
        result.value = seed
    }
    return result
}
