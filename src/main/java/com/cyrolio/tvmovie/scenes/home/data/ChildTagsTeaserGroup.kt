/*
 * Serializable wrapper whose single field is a list of teasers.
 */
package com.cyrolio.tvmovie.scenes.home.data

import kotlinx.serialization.Serializable

@Serializable
data class ChildTagsTeaserGroup(
    val teasers: List<Teaser>
)
