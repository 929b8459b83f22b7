/*
 * Serializable metadata record in which every field is nullable and defaults to null, so decoding
 * tolerates any absent key.
 */
package com.cyrolio.tvmovie.scenes.program.data

import com.cyrolio.tvmovie.scenes.news.data.OgImage
import kotlinx.serialization.Serializable

@Serializable
data class MetaData(
    val ogImage: OgImage? = null,
    val hasVideo: Boolean? = null,
    val affiliateContent: Boolean? = null,
    val isContentCommerce: Boolean? = null,
    val teaser: Teaser? = null,
    val canonical: String? = null
)
