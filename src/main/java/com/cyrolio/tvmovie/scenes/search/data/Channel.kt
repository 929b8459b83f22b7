/*
 * Serializable channel with a required integer origin id and an optional logo, null by default.
 */
package com.cyrolio.tvmovie.scenes.search.data

import kotlinx.serialization.Serializable

@Serializable
data class Channel(
    val logo: Logo? = null,
    val originId: Int,
)
