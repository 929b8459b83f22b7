package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Serializable model for news detail paragraphs; the concrete type is chosen by "paragraphType".
 */
@Serializable
@JsonClassDiscriminator("paragraphType")
public sealed class NewsDetailParagraph {

        // Optional in the serialized form.
        private var id: String = ""


        /**
         * Selected by paragraphType "interline"; the content sits under its own "interline" key.
         */
        @Serializable
        @SerialName("interline")
        public data class Interline(
                public val interline: InterlineWrapper,
        ) : NewsDetailParagraph()


        @Serializable
        public data class Link(
                public val title: String = "",
                public val articles: List<com.cyrolio.tvmovie.scenes.news.data.LinkArticle>,
        ) : NewsDetailParagraph()


        @Serializable
        @SerialName("listOfSources")
        public data class ListOfSources(
                public val listOfSources: ListOfSourcesWrapper,
        ) : NewsDetailParagraph()

}
