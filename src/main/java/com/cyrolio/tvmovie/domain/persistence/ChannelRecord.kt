/*
 * Room entity for one stored channel, kept in table v2_channel and keyed by its id.
 */
package com.cyrolio.tvmovie.domain.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.cyrolio.tvmovie.domain.Picture

@Entity(
    tableName = "v2_channel"
)
data class ChannelRecord(
        @PrimaryKey
        val id: Long,
        val label: String,
        val name: String,
        val logo: Picture
)
