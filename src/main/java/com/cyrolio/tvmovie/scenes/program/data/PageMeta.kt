/*
 * Serializable page metadata whose fields default to empty strings but also accept null.
 */
package com.cyrolio.tvmovie.scenes.program.data

import kotlinx.serialization.Serializable

@Serializable
data class PageMeta(
    val pageType: String? = "",
    val articleType: String? = "",
    val url: String? = "",
    val baseUrl: String? = "",
    val id: String? = "",
)
