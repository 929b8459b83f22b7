/*
 * Places one channel at a position inside one group. The composite key allows each channel at most
 * once per group. Deleting or changing the id of a group or channel cascades to its links, and
 * both checks are deferred until the transaction commits.
 */
package com.cyrolio.tvmovie.domain.persistence

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index

/**
 * Link between a group and a channel.
 */
@Entity(
    tableName = "v2_channel_group_link",
    primaryKeys = ["group", "channel"],
    foreignKeys = [
        ForeignKey(
            childColumns = ["group"],
            entity = ChannelGroupRecord::class,
            parentColumns = ["id"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
            deferred = true
        ),
        ForeignKey(
            childColumns = ["channel"],
            entity = ChannelRecord::class,
            parentColumns = ["id"],
            onDelete = ForeignKey.CASCADE,
            onUpdate = ForeignKey.CASCADE,
            deferred = true
        )

    ],
    indices = [
        Index("position"),
        Index("channel")
    ]
)
/**
 * position is the channel's index within its group, and the store's join query orders by it.
 */
data class ChannelGroupLinkRecord(
    val group: Long,
    val position: Int,
    val channel: Long
)
