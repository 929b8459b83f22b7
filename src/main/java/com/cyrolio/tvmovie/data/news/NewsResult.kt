/*
 * One page of articles plus paging and timing counts, zero by default.
 */
package com.cyrolio.tvmovie.data.news

data class NewsResult(
    val limit: Int = 0,
    val offset: Int = 0,
    val results: List<Article> = emptyList(),
    val took: Int = 0,
    val took_es: Int = 0,
    val total: Int = 0
)
