/*
 * Room entity for a followed series, unique per title, air time and channel, recording the last
 * day whose broadcasts were loaded.
 */
package com.cyrolio.tvmovie.data.favorite

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

@Entity(
        tableName = "favorite_series",
        indices = [(Index(value = ["title", "broadcast_time", "channel"], unique = true))]
)
data class Series(
        @ColumnInfo(name = "title") val title: String,
        @ColumnInfo(name = "channel") val channel: Int,
        @ColumnInfo(name = "broadcast_time") val airTime: String,
        @ColumnInfo(name = "last_loaded_day") var lastLoadedDay: Date
) {
    // Zero means not stored yet, and Room generates an id on insert.
    @PrimaryKey(autoGenerate = true)
    var id = 0
}
