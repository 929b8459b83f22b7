/*
 * Room queries over favorite_list. Reads return LiveData or RxJava types, inserts replace rows
 * with the same id, and deletes work by id, age or series.
 */
package com.cyrolio.tvmovie.data.favorite

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.reactivex.Observable
import io.reactivex.Single

@Dao
interface FavoriteDao {
    /**
     * Sorted by channel, then time, with the best rating first on ties, then by title ignoring
     * case.
     */
    @Query("SELECT * FROM favorite_list ORDER BY timestampChannel ASC, timestampTime ASC, ratingValue DESC, title COLLATE NOCASE ASC")
    fun queryAll(): LiveData<List<Favorite>>

    @Query("SELECT * FROM favorite_list")
    fun getAll(): Single<List<Favorite>>

    @Query("SELECT id FROM favorite_list")
    fun liveIds(): LiveData<List<String>>

    @Query("SELECT * FROM favorite_list WHERE id=:id")
    fun get(id: String): Single<Favorite>

    /**
     * REPLACE overwrites a stored favorite with the same id instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(favorite: Favorite)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMultiple(favorites: List<Favorite>)

    @Query("DELETE FROM favorite_list WHERE id=:id")
    fun delete(id: String)

    @Query("DELETE FROM favorite_list WHERE id IN (:ids)")
    fun deleteMultiple(ids: List<String>)

    @Query("DELETE FROM favorite_list WHERE timestampTime < :time")
    fun deleteOld(time: String)

    /**
     * Emits each favorite as its own item rather than one list.
     */
    @Query("SELECT * FROM favorite_list")
    fun enumerateAll(): Observable<Favorite>

    /**
     * Returns only the ids of favorites linked to this series.
     */
    @Query("SELECT id FROM favorite_list WHERE series_id = :seriesId")
    fun getBySeriesId(seriesId: Int) : Single<List<String>>

    // Cleanups
    @Query("DELETE FROM favorite_list WHERE series_id = :id")
    fun deleteFavoritesFromSeries(id: Int)

    /**
     * Removes only series-linked favorites with this title and channel that aired before the given
     * time; favorites with a null series_id are kept.
     */
    @Query("DELETE FROM favorite_list WHERE title = :title AND timestampTime < :time AND timestampChannel = :channel AND series_id IS NOT NULL")
    fun deleteFavoritesFromSeries(title: String, time: String, channel: Int)
}
