/*
 * Keeps stored favorites and their reminders in step: adding a bookmark inserts a Favorite through
 * the database's favorite DAO while scheduling a reminder for the same broadcast, and removing one
 * deletes the row while cancelling the reminder. Each step is a lazy Completable subscribed on the
 * IO scheduler, so nothing runs until the caller subscribes. refreshReminders walks every stored
 * favorite to reschedule its reminder. Instances come only from the nested Provider, which pairs
 * an AlarmManager it obtains with the database.
 */
package com.cyrolio.tvmovie.utils

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.data.favorite.Favorite
import com.cyrolio.tvmovie.repository.TVMovieDatabase
import com.google.common.collect.ImmutableList

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class BookmarkManager
private constructor(
        private val alarmManager: AlarmManager,
        private val database: TVMovieDatabase
) {
    // The Favorite is built when this is called, from the broadcast's id, the broadcast and the
    // optional seriesId, but the insert runs only on subscription, on an IO thread.
    private fun saveBookmarkOnIO(broadcast: Broadcast, seriesId: Int?): Completable {
        val dao = database.favoriteDao
        return Single.just(Favorite(broadcast.id, broadcast, seriesId))
            .doOnSuccess { dao.insert(it) }
            .ignoreElement()
            .subscribeOn(Schedulers.io())
    }

    private fun deleteBookmarkOnIO(id: String): Completable {
        val dao = database.favoriteDao
        return Single.just(id)
            .doOnSuccess { dao.delete(it) }
            .ignoreElement()
            .subscribeOn(Schedulers.io())
    }

    private fun scheduleReminderOnIO(broadcast: Broadcast): Completable {
        return Single.just(broadcast)
            .flatMapCompletable { alarmManager.scheduleReminder(it) }
            .subscribeOn(Schedulers.io())
    }

    // The String id is parsed to Int first, so a non-numeric id makes the Completable fail with
    // NumberFormatException and nothing is cancelled.
    private fun cancelReminderOnIO(id: String): Completable {
        return Single.just(id)
            .map { it.toInt() }
            .flatMapCompletable { alarmManager.cancelReminder(it) }
            .subscribeOn(Schedulers.io())
    }

    // mergeWith subscribes to the save and the reminder at once, so they run with no set order;
    // the result completes when both do and fails if either fails.
    fun addBookmark(broadcast: Broadcast, seriesId: Int? = null): Completable =
            saveBookmarkOnIO(broadcast, seriesId)
            .mergeWith(scheduleReminderOnIO(broadcast))

    // The input is copied at call time, and Guava's copy throws on null elements; every broadcast
    // is then bookmarked concurrently with the same seriesId.
    fun addBookmarks(broadcasts: Iterable<Broadcast>, seriesId: Int? = null): Completable =
            Observable.fromIterable(ImmutableList.copyOf(broadcasts))
            .flatMapCompletable { addBookmark(it, seriesId) }

    fun removeBookmark(id: String): Completable =
            deleteBookmarkOnIO(id)
            .mergeWith(cancelReminderOnIO(id))

    fun refreshReminders(): Completable =
            database
            .favoriteDao
            .enumerateAll()
            .map { it.broadcast }
            .flatMapCompletable {
                // andThen starts scheduling only after the cancel for the same broadcast
                // completes.
                alarmManager
                    .cancelReminder(it)
                    .andThen(alarmManager.scheduleReminder(it))
            }
            .subscribeOn(Schedulers.io())

    class Provider(
            private val alarmManager: AlarmManager.Provider,
            private val database: TVMovieDatabase
    ) {
        // Emits a new BookmarkManager each time the alarm manager LiveData changes, while load
        // gives a one-shot Single of the same construction.
        val value: LiveData<BookmarkManager> =
                alarmManager.value.map(this::make)

        fun make(alarmManager: AlarmManager) =
                BookmarkManager(alarmManager, database)

        fun load(): Single<BookmarkManager> =
                alarmManager.load().map(this::make)
    }
}
