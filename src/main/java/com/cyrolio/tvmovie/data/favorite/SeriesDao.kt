/*
 * Room access to favorite_series, where insertOrUpdate wraps the REPLACE insert so that saving
 * again never moves a series' last loaded day backwards.
 */
package com.cyrolio.tvmovie.data.favorite

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SeriesDao {
    @Query("SELECT * FROM favorite_series")
    fun all(): LiveData<List<Series>>

    @Query("SELECT * FROM favorite_series WHERE id = :id")
    fun find(id: Int): Series?

    @Query("DELETE FROM favorite_series WHERE id = :id")
    fun delete(id: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(series: Series): Long

    /**
     * Returns the row id as an Int. For example, if the stored day is the 10th and the incoming
     * day is the 8th, the row is rewritten with the 10th.
     */
    fun insertOrUpdate(series: Series): Int {
        val rowId = when (series.id) {
            0 -> insert(series)
            else -> {
                val existingSeries = find(series.id)
                if (existingSeries == null) {
                    // The copy has id 0, so a missing row is inserted under a newly generated id.
                    insert(series.copy())
                } else {
                    // Store the new series, keeping the later of the two last loaded days
                    val newSeries = series.copy(lastLoadedDay = if (series.lastLoadedDay < existingSeries.lastLoadedDay) existingSeries.lastLoadedDay else series.lastLoadedDay)
                    // Set again because copy() does not carry id, which is declared outside the
                    // constructor.
                    newSeries.id = series.id
                    insert(newSeries)
                }
            }
        }
        return rowId.toInt()
    }
}
