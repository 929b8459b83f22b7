/*
 * Serializable named grouping of Term entries, whose list is non-null and defaults to empty.
 */
package com.cyrolio.tvmovie.data.news

import java.io.Serializable

data class Taxonomy(
    val externalId: String?,
    val name: String?,
    val terms: List<Term> = emptyList()
): Serializable
