package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Polymorphic JSON picks the subtype from the "paragraphType" field, not the default "type" key.
 */
@Serializable
@JsonClassDiscriminator("paragraphType")
sealed class NewsDetailParagraph {
    @Serializable
    data class ManualContent(
        val price: Int,
        val rel: String? = null,
        val url: String,
        val roofLine: String,
        val title: String? = null,
        val image: OgImage,
    )

    @Serializable
    data class ListOfSourcesWrapper(
        val sources: List<TextDescription>,
        val title: String
    )

    companion object {
        private val cachedSerializer: KSerializer<Any>
            get() = cachedSerializerDelegate.value as KSerializer<Any>

        /**
         * Each call returns the same cached serializer, cast without a runtime check.
         */
        fun serializer(): KSerializer<NewsDetailParagraph> = cachedSerializer as KSerializer<NewsDetailParagraph>
    }
}
