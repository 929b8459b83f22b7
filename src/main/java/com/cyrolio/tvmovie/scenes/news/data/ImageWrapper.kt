/*
 * Describes one news image as a serializable value whose alt text, mimetype, id and seoName are
 * required, while other details and display flags are optional.
 */
package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.Serializable

/**
 * Decoding fails if a required field is missing; absent optional fields take their defaults.
 */
@Serializable
data class ImageWrapper(
    val imageAltText: String,
    val imageCredit: String? = null,
    val width: Int? = null,
    val height: Int? = null,
    val mimetype: String,
    val imageTitle: String? = null,
    val imageDescription: TextDescription? = null,
    val imageId: String,
    val seoName: String,
    val isPrimary: Boolean? = null,
    val imageCaption: String? = null,
    val externalUrl: String? = null,
    val isFullScreen: Boolean = false,
    // Set on the article's first image paragraph.
    val isFirst: Boolean = false,
)
