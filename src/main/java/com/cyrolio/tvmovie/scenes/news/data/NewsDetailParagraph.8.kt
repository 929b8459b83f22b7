package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Subtypes are chosen by the "paragraphType" key instead of the default "type".
 */
@Serializable
@JsonClassDiscriminator("paragraphType")
sealed class NewsDetailParagraph {
    /**
     * A third-party embed, carrying its raw embed value.
     *
     * @param baseUrl some base url, differs for providers.
     */
    @Serializable
    @JsonClassDiscriminator("embedType")
    sealed class EmbedWrapper {
        abstract val baseUrl: String
        abstract val raw: String

        /**
         * Chosen when the JSON "embedType" key is "twitter"; baseUrl keeps this default only when
         * the JSON omits it.
         */
        @Serializable
        @SerialName("twitter")
        data class Twitter(override val raw: String, override val baseUrl: String = "https://www.x.com") : EmbedWrapper()

        @Serializable
        @SerialName("youtube")
        data class YouTube(override val raw: String, override val baseUrl: String = "https://www.youtube.com") : EmbedWrapper()
    }
}
