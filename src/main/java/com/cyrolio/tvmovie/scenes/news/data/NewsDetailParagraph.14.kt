package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("paragraphType")
sealed class NewsDetailParagraph {
    /**
     * Defaulted, so JSON without "id" still decodes.
     */
    var id: String = ""

    /**
     * Decoded when the JSON "paragraphType" field equals "quote".
     */
    @SerialName("quote")
    @Serializable
    data class Quote(val quote: QuoteWrapper) : NewsDetailParagraph()

    @Serializable
    data class QuoteWrapper(val text: String, val author: String)

    @Serializable
    data class ProductGroupWrapper(
        val label: String = "",
        val productGroupType: String,
        val products: List<Product>,
    )
}
