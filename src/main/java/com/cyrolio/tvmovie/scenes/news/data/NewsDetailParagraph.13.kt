package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The JSON field "paragraphType" picks the subclass by matching its value against each subclass's
 * SerialName.
 */
@OptIn(ExperimentalSerializationApi::class)
@JsonClassDiscriminator(discriminator = "paragraphType")
@Serializable()
sealed class NewsDetailParagraph {

    /**
     * The paragraph's ID. It is optional in the JSON input.
     */
    private var id: String = ""

    @SerialName("productGroup")
    @Serializable
    data class ProductGroup(val productGroup: ProductGroupWrapper) : NewsDetailParagraph()

    /**
     * Not a subclass, so no "paragraphType" value decodes to it.
     */
    @Serializable
    data class ProductAutoComparisonWrapper(
        val showRanking: Boolean,
        val products: List<Product>,
    )

}
