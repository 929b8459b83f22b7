package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The JSON field "paragraphType", not the default "type", selects the subclass.
 */
@Serializable
@JsonClassDiscriminator("paragraphType")
sealed class NewsDetailParagraph {

    /**
     * Decoding fails if affiliateUrl or image is missing.
     */
    @Serializable
    data class AmazonContent(
        val lowestNewPrice: Int? = null,
        val listPrice: Int? = null,
        val title: String? = null,
        val affiliateUrl: String,
        val saving: Int? = null,
        val isEligibleForPrime: Boolean? = null,
        val image: OgImage
    )
}
