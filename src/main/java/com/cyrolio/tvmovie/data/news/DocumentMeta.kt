/*
 * Taxonomy list, where Article treats index 0 as sub-category and index 1 as main category.
 */
package com.cyrolio.tvmovie.data.news

import java.io.Serializable

data class DocumentMeta(
    val taxonomies: List<Taxonomy> = emptyList(),
) : Serializable
