package com.cyrolio.tvmovie.domain.persistence

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Representation of a channel group.
 *
 * With:
 * @property id unique key.
 * @property name of the group.
 * @property position of group.
 */
@Entity(
    tableName = "v2_channel_group",
    indices = [
        Index(value = ["position"])
    ]
)
/**
 * Position is the group's index in the saved bouquet and orders groups on load; gaps are allowed.
 */
data class ChannelGroupRecord(
    @PrimaryKey
    val id: Long,
    val name: String,
    val position: Int
)
