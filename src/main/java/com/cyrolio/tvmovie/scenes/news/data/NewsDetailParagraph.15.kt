package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The JSON field paragraphType picks the subclass, so "table" decodes to Table.
 */
@Serializable
@JsonClassDiscriminator("paragraphType")
sealed class NewsDetailParagraph {

    // Optional in the payload; subclasses do not take it in their constructors.
    var id: String = ""

    @Serializable
    data class Summary(
        val title: String,
        val text: String
    ) : NewsDetailParagraph()

    @SerialName("table")
    @Serializable
    data class Table(
        val table: TableWrapper
    ) : NewsDetailParagraph()

    @Serializable
    data class TableWrapper(val tableData: List<List<String>>)

    @Serializable
    data class TableItem(
        val content: String
    )
}
