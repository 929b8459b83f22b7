/*
 * Publishes the hot-7 broadcast list as LiveData, fetched on the IO scheduler whenever it gains an
 * observer or load() is called. Errors are posted as failures instead of ending the chain. Only
 * the first outstanding load() starts a fetch chain, and later calls make that chain fetch again.
 */
package com.cyrolio.tvmovie.ui.hot7

import androidx.lifecycle.LiveData

import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.repository.Hot7Repository
import com.cyrolio.tvmovie.utils.LoadTracker
import com.cyrolio.tvmovie.utils.trackedBy
import com.cyrolio.utils.Try

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.atomic.AtomicInteger

internal class Hot7Broadcasts(
    private val repository: Hot7Repository,
    private val loadTracker: LoadTracker
) : LiveData<Try<List<Broadcast>>>() {
    /**
     * mPending counts load() calls that no fetch covers yet, and mLoading counts calls whose chain
     * has not finished.
     */
    private val mPending = AtomicInteger(0)
    private val mLoading = AtomicInteger(0)

    private var mTask: Disposable? = null

    private fun fetch(): Completable {
        // The snapshot is taken when this fetch starts. If two loads happen before the first
        // result, pending is at 2, so compareAndSet(1, 0) fails and that result is dropped for a
        // new fetch.
        val pending = mPending.get()

        return repository.getHot7()
            .map { Try.success(it) }
            .onErrorReturn { Try.failure(it) }
            .subscribeOn(Schedulers.io())
            .flatMapCompletable {
                //Fetch again if load() was called meanwhile
                if (!mPending.compareAndSet(pending, 0))
                    fetch()
                else {
                    postValue(it)
                    when { //Schedule other tasks
                        mLoading.decrementAndGet() > 0 -> fetch()
                        else -> Completable.complete()
                    }
                }
            }
    }

    override fun onActive() {
        super.onActive()
        load()
    }

    fun load() {
        mPending.incrementAndGet()
        if (mLoading.incrementAndGet() == 1) //No fetch is running yet
            mTask = fetch().trackedBy(loadTracker).subscribe()
    }

    fun clear() {
        mTask?.let {
            mTask = null
            it.dispose()
        }
    }
}
