package com.cyrolio.tvmovie.scenes.news.data

import com.cyrolio.tvmovie.parser.HTMLParser
import com.cyrolio.tvmovie.scenes.news.views.components.StyleType
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

// A paragraph of a news detail page, serialized polymorphically by its "paragraphType".
@Serializable
@JsonClassDiscriminator("paragraphType")
sealed class NewsDetailParagraph {

    /**
     * Declared outside the constructors, so subclass data-class equality ignores it. Defaults to
     * empty when JSON omits it.
     */
    var id: String = ""

    @Serializable
    data class BulletList(
        val items: List<BulletListItem>
    ) : NewsDetailParagraph()

    /**
     * Not a paragraph subtype. Links and styledParts may be absent.
     */
    @Serializable
    data class BulletListItem(
        val text: String,
        val links: List<HTMLParser.LinkModel>? = null,
        val styledParts: List<Pair<String, StyleType>>? = null
    )

}
