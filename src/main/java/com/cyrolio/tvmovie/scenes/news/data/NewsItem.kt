/*
 * Holds one news entry with an optional image, title, link, time window and ad slot, serializable
 * via kotlinx.serialization and Java serialization.
 */
package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.datetime.LocalDateTime
import kotlinx.serialization.Serializable

/**
 * Only id is required; webUrl defaults to an empty string rather than null, unlike the other
 * optional text fields.
 */
@Serializable
data class NewsItem(
    val imageUrl: String? = null,
    val title: String? = null,
    val id: String,
    val webUrl: String? = "",
    val startTime: LocalDateTime? = null,
    val endTime: LocalDateTime? = null,
    val isAd: Boolean = false,
    val adPosition: Int? = null
):java.io.Serializable
