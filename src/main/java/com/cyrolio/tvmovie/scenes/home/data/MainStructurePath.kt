/*
 * Serializable name and URL pair; decoding fails if either field is missing.
 */
package com.cyrolio.tvmovie.scenes.home.data

import kotlinx.serialization.Serializable

@Serializable
data class MainStructurePath(
    val name: String,
    val url: String
)
