package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * JSON objects carry their concrete subclass name under the "paragraphType" key rather than the
 * default "type".
 */
@Serializable
@JsonClassDiscriminator("paragraphType")
sealed class NewsDetailParagraph {

    /**
     * Declared in the sealed base so every subclass inherits it without repeating it in its
     * constructor.
     */
    var id: String = ""

    @Serializable
    data class AmazonWidget(
        val lowestNewPrice: String?,
        val listPrice: String?,
        val title: String?,
        val saving: Int?,
        val isEligibleForPrime: Boolean?,
        val imageUrl: String,
        // Function types have no built-in serializer, so this is serialized polymorphically.
        val onClick: () -> Unit,
    ) : Affiliates()


}
