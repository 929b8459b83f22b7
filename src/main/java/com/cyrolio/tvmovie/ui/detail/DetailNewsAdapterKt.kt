/*
 * Returns the URL of the first usage whose brand is tvmovie, or null if there is none.
 */
package com.cyrolio.tvmovie.ui.detail

import com.cyrolio.tvmovie.data.news.Article

fun Article.contentUrl(): String? {
    return publicationMeta.usages?.asSequence()?.map { it.usage }
            ?.filter { it?.brand == "tvmovie" }
            ?.map { it?.url }
            ?.filter { it != null }
            ?.firstOrNull()
}
