/*
 * Serializable usage record of brand, date string, tags, url and year, all nullable and none
 * defaulted.
 */
package com.cyrolio.tvmovie.data.news

import java.io.Serializable

data class UsageX(
    val brand: String?,
    val publicationDate: String?,
    val publicationTags: List<String>?,
    val url: String?,
    val year: Int?
) : Serializable
