/*
 * Holds optional country, year and genre, each null when absent from the JSON.
 */
package com.cyrolio.tvmovie.scenes.program.data

import kotlinx.serialization.Serializable

@Serializable
data class BottomMeta(
    val country: String? = null,
    val year: Int? = null,
    val genre: String? = null,
)
