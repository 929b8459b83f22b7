/*
 * Holds one news text both as HTML markup and as plain text.
 */
package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.Serializable

@Serializable
data class TextDescription(
    val html: String,
    val plain: String,
)
