/*
 * Serializable episode texts and image URL; absent fields become empty strings, while explicit
 * nulls stay null.
 */
package com.cyrolio.tvmovie.scenes.program.data

import kotlinx.serialization.Serializable

@Serializable
data class Episode (
    val title: String? = "",
    val subtitle: String? = "",
    val description: String? = "",
    val imageUrl: String? = ""
)
