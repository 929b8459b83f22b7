/*
 * Serializable logo reference: the image id defaults to null, and the size defaults to 1920 by
 * 1080.
 */
package com.cyrolio.tvmovie.scenes.search.data

import kotlinx.serialization.Serializable

@Serializable
data class Logo(
    val imageId: String? = null,
    val width: Int? = 1920,
    val height: Int? = 1080,
)
