/*
 * Serializable paragraph with a required type; the teaser group defaults to null when absent.
 */
package com.cyrolio.tvmovie.scenes.home.data

import kotlinx.serialization.Serializable

@Serializable
data class Paragraph(
    val paragraphType: String,
    val childTagsTeaserGroup: ChildTagsTeaserGroup? = null
)
