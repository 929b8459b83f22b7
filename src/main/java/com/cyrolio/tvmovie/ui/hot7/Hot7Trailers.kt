/*
 * Produces, as LiveData, the set of broadcast ids that have a trailer. The first activation builds
 * one RxJava pipeline over the broadcasts. A known hasTrailer flag decides directly; otherwise a
 * trimmed, non-blank IMDb id is checked through the API service on the io scheduler. The ids that
 * pass are gathered into an ImmutableSet, which is posted once. clear disposes the running
 * pipeline and resets the task so that a later activation starts a new one.
 */
package com.cyrolio.tvmovie.ui.hot7

import android.util.Log
import androidx.lifecycle.LiveData
import com.cyrolio.tvmovie.api.IsNotTvApiService
import com.cyrolio.tvmovie.data.Broadcast
import com.google.common.collect.ImmutableSet
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

internal class Hot7Trailers(
    private val broadcasts: Iterable<Broadcast>,
    private val service: IsNotTvApiService
) : LiveData<Set<String>>() {
    /**
     * Holds the subscription; while it is non-null, repeated onActive calls reuse the running or
     * finished lookup instead of querying again.
     */
    private var mTask: Disposable? = null
    override fun onActive() {
        super.onActive()
        if (mTask == null) {
            val broadcastIds = Observable.fromIterable(broadcasts)
                .flatMap { broadcast ->
                    when {
                        // A stored flag wins over the network, so hasTrailer false yields no id
                        // even when an IMDb id is present.
                        broadcast.hasTrailer != null -> when {
                            broadcast.hasTrailer == true -> Observable.just(broadcast.id)
                            else -> Observable.empty()
                        }
                        else -> when (val imdb = broadcast.imdbId?.trim() ?: "") {
                            "" -> Observable.empty()
                            else -> service.isTrailerAvailable(imdb)
                                .doOnError { e ->
                                    Log.e("hot7", "could not read trailer status " +
                                            "for broadcast ${broadcast.id} '${broadcast.title}' " +
                                            "with ImDB ID ${imdb}", e)
                                }
                                .doDebugOnSuccess { available ->
                                    Log.d("hot7", "result for broadcast ${broadcast.id} " +
                                            "'${broadcast.title}' with ImDB ID ${imdb} is ${available}")
                                }
                                .onErrorReturnItem(false)
                                .subscribeOn(Schedulers.io())
                                .flatMapObservable { available ->
                                    when {
                                        // Only a true result emits the id; a failed lookup has
                                        // already become false and is dropped here.
                                        available -> Observable.just(broadcast.id)
                                        else -> Observable.empty()
                                    }
                                }
                        }
                    }
                }
                .collect({ ImmutableSet.builder<String>() }, ImmutableSet.Builder<String>::add)
                .map(ImmutableSet.Builder<String>::build)
                .doDebugOnSuccess { available ->
                    Log.d("hot7", "broadcasts with trailers are " +
                        "${available}")
                }
                .onErrorReturnItem(ImmutableSet.of())
                .subscribeOn(Schedulers.io())
            // postValue is needed because the set arrives on an io thread; any remaining failure
            // has become an empty set, so observers always get a value.
            mTask = broadcastIds.doOnSuccess(this::postValue).subscribe()
        }
    }
    fun clear() {
        mTask?.also { task ->
            mTask = null
            // mTask is reset before disposing so that the next onActive builds a fresh lookup.
            task.dispose()
        }
    }
}
