package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The JSON field "paragraphType" picks the subclass, so "tableOfContents" decodes as
 * TableOfContents.
 */
@Serializable
@JsonClassDiscriminator("paragraphType")
sealed class NewsDetailParagraph {

    /**
     * Stays empty when the JSON has no id.
     */
    var id: String = ""

    @Serializable
    @SerialName("tableOfContents")
    data class TableOfContents(val tableOfContents: TableOfContentsWrapper) : NewsDetailParagraph()

    @Serializable
    data class TableWrapper(
        val title: String,
        val head: List<String>,
        val body: List<List<TableItem>>
    )
}
