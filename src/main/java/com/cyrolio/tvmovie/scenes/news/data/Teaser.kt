/*
 * Holds one news teaser as an immutable record that kotlinx.serialization can decode and that Java
 * serialization can also write.
 */
package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.Serializable

/**
 * Decoding fails if any of the seven properties without a default are absent, such as assetId or
 * titleShort, while every nullable property may be missing. Java serialization also needs a
 * non-null channelLogo to be Serializable itself.
 */
@Serializable
data class Teaser(
    val hasDownload: Boolean? = null,
    val assetId: String,
    val assetType: String,
    val url: String,
    val articleType: String? = null,
    val advertorial: Boolean? = false,
    val hasAutoPlay: Boolean? = null,
    val imageId: String,
    val mimetype: String? = null,
    val seoName: String? = null,
    val imageCredit: String? = null,
    val imageAltText: String? = null,
    val target: String,
    val titleLong: String,
    val titleShort: String,
    val textLong: String? = null,
    val textShort: String? = null,
    val airTime: String? = null,
    val airTimeEnd: String? = null,
    val roofline: String? = null,
    val videoMediaId: String? = null,
    val channelLogo: ChannelLogo? = null
) : java.io.Serializable
