/*
 * Models one news paragraph as a JSON-polymorphic sealed type: decoding reads the paragraphType
 * field and picks the subclass whose SerialName matches, and each subclass holds one
 * TeaserWrapper.
 */
package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@JsonClassDiscriminator("paragraphType")
sealed class NewsParagraph : java.io.Serializable {
    @Serializable
    @SerialName("teaserGroup")
    data class TeaserGroup(
        val teaserGroup: TeaserWrapper
    ) : NewsParagraph()

    @Serializable
    @SerialName("pageableTeaserGroup")
    data class PageableTeaserGroup(
        val pageableTeaserGroup: TeaserWrapper
    ) : NewsParagraph()

    @Serializable
    @SerialName("vodEpgTeaserGroup")
    data class VodEpgTeaserGroup(
        val vodEpgTeaserGroup: TeaserWrapper
    ) : NewsParagraph()

    @Serializable
    @SerialName("childTagsTeaserGroup")
    data class ChildTagsTeaserGroup(
        val childTagsTeaserGroup: TeaserWrapper
    ) : NewsParagraph()
}
