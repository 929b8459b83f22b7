/*
 * Holds an article's content. Empty defaults let a partial payload still build, and Article reads
 * its first teaser, first paragraph and images.
 */
package com.cyrolio.tvmovie.data.news

import java.io.Serializable

data class DocumentData(
    val headline: String = "",
    val paragraphs: List<Paragraph> = emptyList(),
    val teaser: List<Teaser> = emptyList(),
    val images: List<Image> = emptyList(),
    val articleType: String = "",
    val kicker: String? = null,
    val lead: String? = null,
    val subHeadline: String? = null
) : Serializable
