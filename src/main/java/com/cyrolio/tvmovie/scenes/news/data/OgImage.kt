/*
 * Image width and height with an id and url; a missing id or url deserializes as an empty string.
 */
package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.Serializable

@Serializable
data class OgImage(
    val width: Int,
    val height: Int,
    val imageId: String = "",
    val url: String = "",
) : java.io.Serializable
