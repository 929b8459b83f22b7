/*
 * Serializable holder of optional badges and metadata; missing keys decode as null.
 */
package com.cyrolio.tvmovie.scenes.program.data

import kotlinx.serialization.Serializable

@Serializable
data class AdditionalHeaders(
    val badges: Badges? = null,
    val metadata: AdditionalMetadata? = null,
)
