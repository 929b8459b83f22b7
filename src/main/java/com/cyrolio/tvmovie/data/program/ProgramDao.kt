/*
 * Room data access for the broadcasts and dailyTip tables. Reads and bulk inserts are wrapped in
 * RxJava Single or Completable, while single-row writes and the daily tip calls run synchronously
 * on the calling thread. Every time window compares fullDateUZ as text, so those strings must sort
 * in time order.
 */
package com.cyrolio.tvmovie.data.program

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.cyrolio.tvmovie.data.Broadcast
import com.cyrolio.tvmovie.data.Categories

import io.reactivex.Completable
import io.reactivex.Single

@Dao
interface ProgramDao {

    @Query("SELECT * FROM broadcasts")
    fun getBroadcasts(): Single<List<Broadcast>>

    /**
     * Room's Single fails with EmptyResultSetException when no broadcast has this servusTVId,
     * instead of emitting null.
     */
    @Query("SELECT * FROM broadcasts WHERE servusTVId = :id")
    fun getBroadcast(id: String): Single<Broadcast>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(broadcasts: List<Broadcast>): Completable

    /**
     * This inserts with REPLACE, so a broadcast with a new key is added and one with an existing
     * key is overwritten.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun update(broadcast: Broadcast)

    /**
     * Only rows whose primary key already exists are changed, and the others are skipped.
     */
    @Update
    fun updateAll(broadcasts: List<Broadcast>)

    @Delete
    fun delete(broadcast: Broadcast)

    @Delete
    fun deleteAll(broadcasts: List<Broadcast>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(broadcast: Broadcast): Completable

    /*************************************  PROGRAM ********************************************/
    @Query("SELECT * FROM broadcasts WHERE channelId = :channelId AND fullDateUZ >= :dayStart AND fullDateUZ < :dayEnd ORDER BY date")
    fun getBroadcastsForChannel(channelId: Int, dayStart: String, dayEnd: String): Single<List<Broadcast>>

    /**
     * The window is half-open, so a broadcast starting exactly at dayEnd belongs to the next day's
     * query.
     */
    @Query("SELECT * FROM broadcasts WHERE channelId in (:channels) AND fullDateUZ >= :dayStart AND fullDateUZ < :dayEnd ORDER BY date")
    fun getBroadcasts(channels: List<Int>, dayStart: String, dayEnd: String): Single<List<Broadcast>>

    /**
     * A broadcast is kept if its rating is 4 or more, or if liveTip is 0. For example, rating 2
     * with liveTip 1 is dropped.
     */
    @Query("SELECT * FROM broadcasts WHERE channelId = :channelId AND fullDateUZ >= :dayStart AND fullDateUZ < :dayEnd AND  (rating >= 4 OR liveTip = 0) ORDER BY date")
    fun getBroadcastsForChannelFiltered(channelId: Int, dayStart: String, dayEnd: String): Single<List<Broadcast>>

    /*************************************  CURRENT ********************************************/
    @Query("SELECT * FROM broadcasts where channelId = :channelId AND fullDateUZ >= :airTime ORDER BY fullDateUZ LIMIT 2")
    fun getBroadcastAtTimeAndNext(channelId: Int, airTime: String): Single<List<Broadcast>>

    /**
     * Both current-time queries return at most two rows, starting from the first broadcast at or
     * after the given time. Fewer rows come back near the end of the stored data.
     */
    @Query("SELECT * FROM broadcasts WHERE channelId = :channelId AND fullDateUZ >= :airTimeEnd ORDER BY fullDateUZ LIMIT 2")
    fun getBroadcastCurrentAndNext(channelId: Int, airTimeEnd: String): Single<List<Broadcast>>

    /*************************************  TIP OF THE DAY ********************************************/
    @Query("SELECT * FROM dailyTip WHERE day = :date")
    fun getDailyTip(date: String): Categories?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertDailyTip(dailyTip: Categories)

    /**
     * Returns the number of rows removed, which is 0 when nothing is older than timeNow.
     */
    @Query("DELETE FROM broadcasts WHERE fullDateUZ < :timeNow")
    fun deleteOldEntries(timeNow: String): Int
}
