/*
 * Serializable term entry whose name is non-null and defaults to an empty string.
 */
package com.cyrolio.tvmovie.data.news

import java.io.Serializable

data class Term(
    val externalId: String?,
    val name: String = "",
    val url: String?
): Serializable
