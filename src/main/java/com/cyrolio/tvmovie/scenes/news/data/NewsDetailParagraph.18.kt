package com.cyrolio.tvmovie.scenes.news.data

import com.cyrolio.tvmovie.parser.HTMLParser
import com.cyrolio.tvmovie.scenes.news.views.components.StyleType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The JSON field "paragraphType" picks the subclass, so renaming a serial name breaks parsing.
 */
@Serializable
@JsonClassDiscriminator("paragraphType")
sealed class NewsDetailParagraph {
    private var id: String = ""

    @Serializable
    @SerialName("text")
    data class Text(
        val text: String,
        val isStyled: Boolean = false,
        val isAffiliate: Boolean? = null,
        val links: List<HTMLParser.LinkModel>? = null,
        val styledParts: List<Pair<String, StyleType>>? = null,
    ) : NewsDetailParagraph()

    @Serializable
    data class Title(
        val text: String,
        val href: String? = null,
    ) : NewsDetailParagraph()
}
