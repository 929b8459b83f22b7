package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("paragraphType")
sealed class NewsDetailParagraph {

    @Serializable
    @JsonClassDiscriminator("embedType")
    sealed class EmbedWrapper {

        @Serializable
        @SerialName("instagram")
        data class Instagram(
            override val raw: String,
            override val baseUrl: String = "https://www.instagram.com",
        ) : EmbedWrapper()

        @Serializable
        @SerialName("tiktok")
        data class TikTok(
            override val raw: String,
            override val baseUrl: String = "https://www.tiktok.com/",
        ) : EmbedWrapper()
    }
}
