/*
 * Holds a redirect URL and integer code, serializable with kotlinx.serialization.
 */
package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.Serializable

@Serializable
data class NewsDetailErrorCustomInfo(
    val redirectUrl: String,
    val redirectCode: Int
)
