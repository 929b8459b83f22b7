/*
 * Holds one page of broadcast search results along with paging counts.
 */
package com.cyrolio.tvmovie.data.search

import com.cyrolio.tvmovie.data.Broadcast

data class Search(
        val pages: Int,
        val page: Int,
        val items: Int?,
        val querySuggestion: String?,
        val results: List<Broadcast>
)
