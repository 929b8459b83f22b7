/*
 * Models one teaser record for kotlinx.serialization, carrying flags, optional asset and image
 * metadata, croppings, and long and short title and text variants.
 */
package com.cyrolio.tvmovie.scenes.home.data

import kotlinx.serialization.Serializable

/**
 * Fields defaulting to null may be absent from the input, but hasDownload, assetType and
 * hasAutoPlay have no default, so decoding fails when any of them is missing.
 */
@Serializable
data class Teaser(
    val hasDownload: Boolean,
    val assetId: String? = null,
    val assetType: String,
    val url: String? = null,
    val hasAutoPlay: Boolean,
    val imageId: String? = null,
    val mimetype: String? = null,
    val seoName: String? = null,
    val imageCredit: String? = null,
    val imageAltText: String? = null,
    val croppings: Croppings? = null,
    val target: String? = null,
    val titleLong: String? = null,
    val titleShort: String? = null,
    val textLong: String? = null,
    val textShort: String? = null,
    val advertorial: Boolean? = null,
)
