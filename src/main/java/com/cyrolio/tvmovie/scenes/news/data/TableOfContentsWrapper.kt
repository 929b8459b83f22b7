/*
 * Serializable titled list of table-of-contents entries.
 */
package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.Serializable

@Serializable
data class TableOfContentsWrapper(
    val title: String,
    val items: List<TableOfContentsItem>
) {
    /**
     * The items print through each entry's toString, so only their texts appear, not their hrefs.
     */
    override fun toString(): String {
        return "TableOfContentsWrapper(title=$title, items=$items)"
    }
}
