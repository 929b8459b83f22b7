/*
 * Models program-detail content as a sealed set of paragraph kinds decoded from JSON, where the
 * "paragraphType" field picks the subclass through each SerialName.
 */
package com.cyrolio.tvmovie.scenes.program.data

import com.cyrolio.tvmovie.scenes.news.data.ImageWrapper
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("paragraphType")
sealed class ProgramDetailParagraph {
    @OptIn(ExperimentalUuidApi::class)
    var id = Uuid.random().toString()

    @Serializable
    @SerialName("text")
    data class Text(var text: String? = null) : ProgramDetailParagraph()

    @Serializable
    @SerialName("epgBroadcastRating")
    data class EpgBroadcastRating(val epgBroadcastRating: EpgBroadcastRatingWrapper) :
        ProgramDetailParagraph()

    @Serializable
    @SerialName("image")
    data class Image(val image: ImageWrapper) : ProgramDetailParagraph()

    @Serializable
    @SerialName("tabbedInfo")
    data class TabbedInfo(val tabbedInfo: TabbedInfoWrapper) : ProgramDetailParagraph()

    /**
     * Not a paragraph kind itself; it only holds the payload nested under the "iframe" key of
     * IframeParagraph.
     */
    @Serializable
    data class Iframe(
        val url: String,
        val customAspectRatio: String,
        val height: Int
    )

    @Serializable
    @SerialName("iframe")
    data class IframeParagraph(val iframe: Iframe) : ProgramDetailParagraph()
}
