/*
 * Serializable record of an interline block's text, heading and anchor.
 */
package com.cyrolio.tvmovie.scenes.news.data

import kotlinx.serialization.Serializable

@Serializable
data class InterlineWrapper(
    val text: String,
    val heading: String,
    val anchor: String,
)
