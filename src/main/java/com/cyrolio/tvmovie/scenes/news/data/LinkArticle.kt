/*
 * Serializable title-and-id pair whose string form is just its title.
 */
package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.Serializable

@Serializable
data class LinkArticle(
    val title: String,
    val id: String,
) {
    override fun toString(): String = this.title
}
