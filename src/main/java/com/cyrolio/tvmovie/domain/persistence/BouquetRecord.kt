package com.cyrolio.tvmovie.domain.persistence

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.time.Instant

/**
 * Representation of a bouquet.
 *
 * @property id identity, just a singleton.
 * @property loaded absolute time when loaded.
 * @property channels number of channels.
 */
@Entity(
    tableName = "v2_bouquet"
)
/**
 * The default id of 1, with every save deleting the table first, keeps at most one row.
 */
data class BouquetRecord(
    @PrimaryKey
    val id: Long = 1,
    val loaded: Instant,
    val channels: Int
)
