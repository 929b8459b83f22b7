/*
 * Wraps the CHANNEL_SELECTION setting with LiveData, Rx and blocking access. The Rx methods
 * subscribe on the io scheduler; update fires and forgets, while write hands back the Completable.
 */
package com.cyrolio.tvmovie.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import com.cyrolio.tvmovie.utils.Settings
import com.google.common.collect.ImmutableSortedSet
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ChannelSelection(private val settings: Settings) {
    val live: LiveData<List<Long>> = settings.CHANNEL_SELECTION

    /**
     * copyOf sorts ascending and drops duplicates, so [5, 2, 5] becomes {2, 5}.
     */
    val liveSet: LiveData<Set<Long>> = live.map { list ->
        ImmutableSortedSet.copyOf(list)
    }

    fun update(value: List<Long>) {
        settings.CHANNEL_SELECTION.write(value).subscribeOn(Schedulers.io()).subscribe()
    }

    fun read(): Single<List<Long>> {
        return settings.CHANNEL_SELECTION.read().subscribeOn(Schedulers.io())
    }

    fun write(value: List<Long>): Completable {
        return settings.CHANNEL_SELECTION.write(value).subscribeOn(Schedulers.io())
    }

    /**
     * Blocks the calling thread until the value is read.
     */
    fun readSynchronously(): List<Long> {
        return settings.CHANNEL_SELECTION.readSynchronously()
    }

    fun writeSynchronously(value: List<Long>) {
        settings.CHANNEL_SELECTION.writeSynchronously(value)
    }
}
