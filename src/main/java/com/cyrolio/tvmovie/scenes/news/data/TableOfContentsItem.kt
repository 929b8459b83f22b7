/*
 * Serializable table-of-contents entry holding display text and an href; toString returns only the
 * text.
 */
package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.Serializable

@Serializable
data class TableOfContentsItem(
    val text: String,
    val href: String
) {
    override fun toString(): String {
        return text
    }
}
