package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

/**
 * JSON names the subclass under "paragraphType" instead of the default "type".
 */
@OptIn(ExperimentalUuidApi::class)
@Serializable
@JsonClassDiscriminator("paragraphType")
sealed class NewsDetailParagraph {
    // Random unless set; not part of the subclasses' equality.
    var id: String = Uuid.random().toString()

    data class Ad(
        val adId: String,
        val position: Int
    ) : NewsDetailParagraph()

    /**
     * Equality compares onClick by lambda reference, so only paragraphs sharing the same callback
     * instance are equal.
     */
    @Serializable
    data class Affiliate(
        val roofLine: String,
        val description: String?,
        val price: String?,
        @Polymorphic val onClick: (() -> Unit),
        val imageUrl: String,
    ): Affiliates()

}
