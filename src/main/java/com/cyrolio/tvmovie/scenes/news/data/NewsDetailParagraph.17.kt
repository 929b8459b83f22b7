package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

// Base paragraph type; its variants, such as Teaser and TeaserList, are serialized with a
// paragraph type discriminator.
@JsonClassDiscriminator("paragraphType")
@Serializable
sealed class NewsDetailParagraph {
    private var id: String = ""

    /**
     * The property type is fully qualified because this nested class shadows the package's Teaser.
     */
    @Serializable
    @SerialName("teaser")
    data class Teaser(
        val teaser: com.cyrolio.tvmovie.scenes.news.data.Teaser
    ) : NewsDetailParagraph()

    @Serializable
    data class TeaserList(
        val items: List<Teaser>
    ) : NewsDetailParagraph()
}
