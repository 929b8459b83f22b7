/*
 * Serializable video reference with a nullable id, tags and autoplay flag, none of which have
 * defaults.
 */
package com.cyrolio.tvmovie.data.news

import java.io.Serializable

data class Video(
    val autoPlay: Boolean?,
    val videoId: String?,
    val tags: List<String>?,
): Serializable
