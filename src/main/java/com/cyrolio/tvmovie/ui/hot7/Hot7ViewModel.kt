/*
 * Exposes the hot-7 screen state: a loading flag from a LoadTracker, the broadcast list and last
 * error split out of one Hot7Broadcasts result, and the ids with trailers. Each new broadcast list
 * maps to a fresh Hot7Trailers, and Hot7Trailers::clear is passed to disposingSwitchMap for the
 * one it replaces.
 */
package com.cyrolio.tvmovie.ui.hot7

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import com.cyrolio.tvmovie.api.IsNotTvApiService
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.repository.Hot7Repository
import com.cyrolio.tvmovie.utils.LoadTracker
import com.cyrolio.tvmovie.utils.disposingSwitchMap
import com.cyrolio.utils.Option
import com.google.common.collect.ImmutableList
import io.reactivex.Observable
import io.reactivex.Single

// Debug hooks; they currently pass the stream through without running the action.
private fun <T> Observable<T>.doDebugOnNext(
    action: (T) -> Unit
) : Observable<T> {
    return this
}
/**
 * Internal rather than private so that Hot7Trailers can wrap its Singles with it.
 */
internal fun <T> Single<T>.doDebugOnSuccess(
    action: (T) -> Unit
) : Single<T> {
    return this
}

class Hot7ViewModel constructor(
    repository: Hot7Repository,
    private val isNotTvService: IsNotTvApiService
) : ViewModel() {
    private val mTracker = LoadTracker("hot7")
    private val mBroadcasts = Hot7Broadcasts(repository, mTracker)
    val isLoading : LiveData<Boolean> = mTracker
    /**
     * Error results become a filled Option and successful ones Option.empty, so a later successful
     * load clears the error.
     */
    val lastError : LiveData<Option<Throwable>> = mBroadcasts.map { broadcasts ->
        broadcasts.fold(
            { exception -> Option(exception) },
            { _ -> Option.empty }
        )
    }
    /**
     * An error result shows as an empty list instead of keeping the previous broadcasts.
     */
    val broadcasts : LiveData<List<Broadcast>> = mBroadcasts.map { broadcasts ->
        broadcasts.fold(
            { _ -> ImmutableList.of() },
            { broadcasts -> broadcasts }
        )
    }
    val trailers : LiveData<Set<String>> = broadcasts.disposingSwitchMap(Hot7Trailers::clear) { broadcasts ->
        Hot7Trailers(broadcasts, isNotTvService)
    }

    fun refresh() {
        // Results come back through mBroadcasts into the LiveData fields above.
        mBroadcasts.load()
    }

    override fun onCleared() {
        mBroadcasts.clear()
        super.onCleared()
    }
}
