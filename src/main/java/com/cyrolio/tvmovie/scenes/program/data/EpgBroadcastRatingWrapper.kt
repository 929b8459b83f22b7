/*
 * Serializable headline and Rating list; keys absent from input decode to an empty string and
 * empty list.
 */
package com.cyrolio.tvmovie.scenes.program.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EpgBroadcastRatingWrapper (
    @SerialName("headline")
    val headline: String? = "",

    @SerialName("ratings")
    val ratings: List<Rating>? = emptyList()
)
