/*
 * Room DAO that saves packages in bulk and reads back only those flagged as the user's bouquet.
 */
package com.cyrolio.tvmovie.data.bouquet

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.reactivex.Single

@Dao
interface BouquetDao {

    /**
     * A row whose primary key already exists is overwritten instead of causing a failure.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(packages: List<Package>)

    /**
     * Emits an empty list when no row matches.
     */
    @Query("SELECT * FROM table_bouquet WHERE isMyBouquet is 1")
    fun getBouquet(): Single<List<Package>>

}
