/*
 * Describes a page by page count, id, type and url; only articleType may be omitted, defaulting to
 * null.
 */
package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.Serializable

@Serializable
data class PageMeta(
    val numPages: Int,
    val id: String,
    val pageType: String,
    val articleType: String? = null,
    val url: String
) : java.io.Serializable
