package com.cyrolio.tvmovie.domain.persistence

import java.time.Instant

/**
 * Summary of a bouquet.
 */
data class BouquetSummary(
    val loaded: Instant,
    val channels: Int
)
