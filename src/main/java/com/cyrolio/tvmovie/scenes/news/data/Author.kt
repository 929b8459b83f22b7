/*
 * Holds one author entry as a kotlinx.serialization data class, so it can be encoded or decoded by
 * that library.
 */
package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.Serializable

/**
 * Properties with a default, such as advertorial or textShort, can be left out of the input and
 * then take that default.
 */
@Serializable
data class Author(
    val assetId: String,
    val assetType: String,
    val url: String,
    val advertorial: Boolean? = null,
    val hasAutoPlay: Boolean,
    val imageId: String,
    val mimetype: String?,
    val imageCredit: String? = null,
    val imageAltText: String?,
    val target: String,
    val titleLong: String,
    val titleShort: String,
    val textLong: String?,
    val textShort: String? = null
)
