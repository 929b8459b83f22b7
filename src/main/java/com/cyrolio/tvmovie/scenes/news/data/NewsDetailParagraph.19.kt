package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The JSON field paragraphType selects the subclass by serial name, so changing a serial name
 * changes the wire format.
 */
@OptIn(ExperimentalSerializationApi::class)
@Serializable
@JsonClassDiscriminator("paragraphType")
sealed class NewsDetailParagraph {

    // Optional in the serialized form; serialized for every paragraph type
    private var id: String = ""

    @Serializable
    @SerialName("video")
    data class Video(
        val video: VideoWrapper
    ) : NewsDetailParagraph()

    @Serializable
    data class VideoWrapper(
        val autoPlay: Boolean,
        val jwId: String
    )

    @Serializable
    data class Vote(
        val title: String,
        val upVotes: Int,
        val downVotes: Int
    ) : NewsDetailParagraph()
}
