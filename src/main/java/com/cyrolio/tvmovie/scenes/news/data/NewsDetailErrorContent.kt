/*
 * Decodable error payload; kotlinx serialization treats all four fields as required.
 */
package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.Serializable

@Serializable
data class NewsDetailErrorContent(
    val status: Int,
    val message: String,
    val code: String,
    val customInfo: NewsDetailErrorCustomInfo
)
