/*
 * Serializable content body: a headline, its paragraphs and main structure path entries.
 */
package com.cyrolio.tvmovie.scenes.home.data

import kotlinx.serialization.Serializable

@Serializable
data class Body(
    val headline: String,
    val paragraphs: List<Paragraph>,
    val mainStructurePath: List<MainStructurePath>
)
