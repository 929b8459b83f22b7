package com.cyrolio.tvmovie.data.hot7

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import io.reactivex.Single

@Dao
interface Hot7Dao {

    /**
     * In insertion order, which is the order of the last Hot 7 list stored.
     */
    @Query("SELECT * FROM hot7 ORDER BY _id ASC")
    fun getBroadcasts(): Single<List<BroadcastHot7>>

    /**
     * Each row gets a fresh _id, so inserting the same broadcast twice stores it twice.
     */
    @Insert
    fun insertAll(broadcasts: List<BroadcastHot7>)

    @Query("DELETE FROM hot7")
    fun deleteAll()
}
