/*
 * Holds one broadcast entry as an immutable value that kotlinx.serialization can decode and
 * java.io serialization can also write.
 */
package com.cyrolio.tvmovie.scenes.home.data

import kotlinx.serialization.Serializable

/**
 * When decoding, only the nullable fields with a null default may be missing from the input, and
 * every other field must be present or decoding fails.
 */
@Serializable
data class Broadcast(
    val id: String,
    val channelId: Int,
    val title: String,
    val airTime: String,
    val previewImage: PreviewImage,
    val position: Int,
    val categoryName: String,
    val genreName: String,
    val episode: String? = null,
    val highlightCategory: HighlightCategory? = null,
    val isNew: Boolean,
    val isLive: Boolean,
    val isHd: Boolean,
    val isLastBroadcast: Boolean,
    val subTitle: String? = null,
    val referenceNumber: String,
    val weblink: String,
    val imdbId: String? = null,
    val season: String? = null,
    val movieStarValue: Int? = null,
): java.io.Serializable
