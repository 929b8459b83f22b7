/*
 * Exposes bookmarked broadcasts and series to the UI as LiveData read from two DAOs, and re-arms
 * reminders through an alarm manager that is loaded on demand. A refresh loads the manager first,
 * then streams every favorite on the io scheduler, cancelling and then scheduling each broadcast's
 * reminder, and fails if any step fails.
 */
package com.cyrolio.tvmovie.ui.bookmark

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewmodel.CreationExtras
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.data.favorite.Favorite
import com.cyrolio.tvmovie.data.favorite.FavoriteDao
import com.cyrolio.tvmovie.data.favorite.Series
import com.cyrolio.tvmovie.data.favorite.SeriesDao
import com.cyrolio.tvmovie.utils.AlarmManager
import com.google.common.collect.ImmutableSet
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

class BookmarkViewModel private constructor(
    private val mAlarmManager: AlarmManager.Provider,
    private val mFavoritesDao: FavoriteDao,
    private val mSeriesDao: SeriesDao
):
    ViewModel() {

    /**
     * Each lazy query is issued only on first access, and later reads return the same LiveData
     * instance.
     */
    val favorites: LiveData<List<Favorite>> by lazy { mFavoritesDao.queryAll() }
    val series: LiveData<List<Series>> by lazy { mSeriesDao.all() }
    /**
     * Built from favorites, so it emits whenever that list does and shares its single query.
     */
    val broadcasts: LiveData<List<Broadcast>> by lazy { favorites.map { list -> list.map { it.broadcast } } }
    /**
     * Duplicate ids collapse in first-seen order, so ["a","b","a"] becomes {a, b}.
     */
    val broadcastIds: LiveData<Set<String>> by lazy { mFavoritesDao.liveIds().map { list: List<String> -> ImmutableSet.copyOf(list) } }

    // Cancels and re-schedules the reminder of every bookmarked broadcast.
    fun refreshNotifications(): Completable = mAlarmManager.load()
            .flatMapCompletable { alarmManager ->
                mFavoritesDao.enumerateAll().subscribeOn(Schedulers.io())
                        .map { it.broadcast }
                        .flatMapCompletable { broadcast ->
                            alarmManager.cancelReminder(broadcast).andThen(alarmManager.scheduleReminder(broadcast))}}

    class Factory(
        private val mAlarmManager: AlarmManager.Provider,
        private val mFavoritesDao: FavoriteDao,
        private val mSeriesDao: SeriesDao
    ): ViewModelProvider.Factory {

        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
            // modelClass only serves the cast, which throws if the requested class can't hold a
            // BookmarkViewModel; extras are ignored.
            return modelClass.cast(BookmarkViewModel(mAlarmManager, mFavoritesDao, mSeriesDao))!!
        }
    }
}
