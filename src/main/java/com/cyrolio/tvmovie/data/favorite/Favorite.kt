/*
 * Room entity for a favorited broadcast, storing the Broadcast's fields as columns of
 * favorite_list beside its id.
 */
package com.cyrolio.tvmovie.data.favorite

import androidx.room.ColumnInfo
import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.cyrolio.tvmovie.data.Broadcast

@Entity(
        tableName = "favorite_list",
        indices = [(Index(value = ["series_id"], unique = false))]
)
data class Favorite(
        @PrimaryKey @ColumnInfo(name = "id") val id: String,
        @Embedded val broadcast: Broadcast,
        @ColumnInfo(name = "series_id") val seriesId: Int? = null
)
