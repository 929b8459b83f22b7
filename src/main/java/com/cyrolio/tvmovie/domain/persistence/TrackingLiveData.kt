/*
 * Keeps a LiveData value in step with the given tables: while active it registers an invalidation
 * observer, and both activation and each invalidation request a reload. Loads run on the RxJava io
 * scheduler, and two counters make sure only one load loop runs at a time and that a load
 * overlapped by a change is redone before its value is posted.
 */
package com.cyrolio.tvmovie.domain.persistence

import androidx.lifecycle.LiveData
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicInteger

/** Live data that observes a set of tables for changes and reloads its value when a change is
 * detected. */
internal class TrackingLiveData<T>(
    private val database: RoomDatabase,
    private val load: () -> T,
    vararg tables: String
) : LiveData<T>()
{

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) {
            refresh()
        }
    }

    private val scheduler: Scheduler = Schedulers.io()

    /**
     * changes counts invalidations since the last posted load; running counts reload requests not
     * yet consumed, and its step from 0 to 1 is what starts the loop.
     */
    private val changes: AtomicInteger = AtomicInteger(0)
    private val running: AtomicInteger = AtomicInteger(0)

    private fun doRefresh() {
        while (true) {
            val expected = changes.get()
            val updatedValue = try {
                load()
            } catch (e: Throwable) {
                // Release the pending requests so that a later change can schedule a new load.
                running.set(0)
                throw e
            }
            // If a change arrived during load, the result is dropped and loaded again without
            // consuming a request. For example, two refreshes before the first load ends leave
            // changes at 2 and running at 2; the load posts, running falls to 1, and one more load
            // runs.
            if (changes.compareAndSet(expected, 0)) {
                postValue(updatedValue)
                if (running.decrementAndGet() <= 0) break
            }
        }
    }

    internal fun refresh() {
        changes.incrementAndGet()
        if (running.incrementAndGet() == 1) {
            scheduler.scheduleDirect {
                doRefresh()
            }
        }
    }

    override fun onActive() {
        super.onActive()
        database.invalidationTracker.addObserver(observer)
        refresh()
    }

    override fun onInactive() {
        database.invalidationTracker.removeObserver(observer)
        super.onInactive()
    }

}
