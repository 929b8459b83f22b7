/*
 * Optional metadata for a news detail, with every field nullable and defaulting to null, readable
 * through kotlinx.serialization and also Java-serializable.
 */
package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.Serializable

@Serializable
data class NewsDetailMetaData(
    val ogImage: OgImage? = null,
    val hasVideo: Boolean? = null,
    val hasGallery: Boolean? = null,
    val affiliateContent: Boolean? = null,
    val isContentCommerce: Boolean? = null,
    val showAffiliateDisclaimer: Boolean? = null,
    val IVWTag: String? = null
) : java.io.Serializable
