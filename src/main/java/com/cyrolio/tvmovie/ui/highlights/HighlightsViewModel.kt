/*
 * Loads the highlight categories for one selected day. The chosen date is clamped to the guide
 * period and deduplicated, then `switchMap` turns each distinct date into a `LoadResult` LiveData.
 * That LiveData fetches highlights from the repository on the IO scheduler and delivers them on
 * the main thread. A counter shared by all loads tags each request so that only the most recent
 * one publishes.
 */
package com.cyrolio.tvmovie.ui.highlights

import android.annotation.SuppressLint

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap

import com.cyrolio.tvmovie.data.Categories
import com.cyrolio.tvmovie.repository.BroadcastRepository
import com.cyrolio.tvmovie.timeline.Now
import com.cyrolio.utils.livedata.combine

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.time.LocalDate
import java.time.format.DateTimeFormatter

class HighlightsViewModel constructor(
    private val repository: BroadcastRepository,
) : ViewModel() {

    /**
     * Each result carries the counter of the request that produced it.
     */
    sealed interface Result {
        val counter: Long

        data class Ok(
            override val counter: Long,
            val categories: Categories,
        ) : Result

        data class Error(
            override val counter: Long,
            val cause: Throwable,
        ) : Result
    }

    /**
     * Shared by every `LoadResult`; it is incremented once per started load, so a newer load makes
     * any older one stale.
     */
    private var mCounter: Long = 0

    private val mDate = MutableLiveData(Now.epg.today())

    /**
     * Assumes `mDate` is never null. `distinctUntilChanged` stops a reload when clamping maps two
     * selections to the same day.
     */
    val date = combine(mDate, Now.epg.period) { date, p -> p.clamp(date!!) }.distinctUntilChanged()

    /**
     * Each new date creates a fresh `LoadResult`; the previous one loses its observer, goes
     * inactive and disposes its request.
     */
    val results: LiveData<Result> = date.switchMap { LoadResult(it) }

    fun select(date: LocalDate) {
        mDate.value = date
    }

    private inner class LoadResult(val date: LocalDate) : LiveData<Result>() {

        private var mLoaded = false

        private var mTask: Disposable? = null

        /**
         * Cancelling a pending load resets `mLoaded` so the next activation starts again. If the
         * load already finished, `mTask` is null and the loaded value is kept.
         */
        override fun onInactive() {
            mTask?.let {
                mTask = null
                mLoaded = false
                it.dispose()
            }
            super.onInactive()
        }

        @SuppressLint("CheckResult")
        override fun onActive() {
            super.onActive()

            if (!mLoaded) {
                // Captured per request and compared on delivery to drop stale results.
                val counter = ++mCounter
                mLoaded = true
                mTask = repository.getHighlights(yyyyMmDd.format(date))
                    .subscribeOn(Schedulers.io())
                    .map<Result> {
                        Result.Ok(counter, it)
                    }
                    .onErrorReturn {
                        Result.Error(counter, it)
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { result, cause ->
                        // Only the most recent request may publish its result
                        if (mCounter == counter) {
                            // Clearing the task marks completion, so a later `onInactive` keeps
                            // `mLoaded` true.
                            mTask = null
                            if (cause == null) {
                                setValue(result)
                            }
                        }
                    }
            }
        }
    }

    companion object {
        /**
         * Formats as a four-digit year, two-digit month and two-digit day joined by hyphens.
         */
        private val yyyyMmDd = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    }
}
