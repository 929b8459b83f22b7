/*
 * Pairs a logo's image id with its alt text, serializable by both kotlinx.serialization and Java.
 */
package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.Serializable

@Serializable
data class ChannelLogo(
    val imageId: String,
    val imageAltText: String
) : java.io.Serializable
