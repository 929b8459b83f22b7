package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The JSON field "paragraphType" picks the subclass; "image" maps to Image.
 */
@Serializable
@JsonClassDiscriminator("paragraphType")
sealed class NewsDetailParagraph {

    @Serializable
    @SerialName("image")
    data class Image(val image: ImageWrapper) : NewsDetailParagraph()

    @Serializable
    data class Gallery(val credits: String, val images: List<Image>) : NewsDetailParagraph()

    @Serializable
    data class Info(val info: BulletList) : NewsDetailParagraph()

    /**
     * Every subclass inherits id, and JSON without it decodes using this default.
     */
    var id: String = ""

}
