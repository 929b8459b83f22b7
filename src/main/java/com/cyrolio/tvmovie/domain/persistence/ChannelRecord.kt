package com.cyrolio.tvmovie.domain.persistence

import com.cyrolio.tvmovie.domain.Picture

/**
 * One channel row; the logo is required and can never be null.
 */
data class ChannelRecord(
        val id: Long,
        val label: String,
        val name: String,
        val logo: Picture
)
