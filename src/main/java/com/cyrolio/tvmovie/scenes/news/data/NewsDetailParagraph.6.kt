package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * "paragraphType" picks the subclass by its SerialName.
 */
@Serializable
@JsonClassDiscriminator("paragraphType")
sealed class NewsDetailParagraph {
    /**
     * Declared in the body with a default, so JSON without an id still decodes, leaving an empty
     * string.
     */
    var id: String = ""

    /**
     * Paragraph holding embedded third-party content
     */
    @Serializable
    @SerialName("embed")
    data class Embed(
        val embed: EmbedWrapper
    ) : NewsDetailParagraph()

    /**
     * Embedded content, told apart by "embedType"
     */
    @Serializable
    @JsonClassDiscriminator("embedType")
    sealed class EmbedWrapper {
        abstract val raw: String
        abstract val baseUrl: String

        /**
         * When "baseUrl" is absent, the Facebook root is used.
         */
        @Serializable
        @SerialName("facebook")
        data class Facebook(
            override val raw: String,
            override val baseUrl: String = "https://www.facebook.com"
        ) : EmbedWrapper()
    }
}
